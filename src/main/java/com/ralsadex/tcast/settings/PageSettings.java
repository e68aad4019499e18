/*
 * Lets the user pick one of four fixed pages (home, category, applications, me) and stores the
 * chosen page's localized title in PreferenceStore under a fixed key. On create, the stored title
 * is matched against the list to find which row starts highlighted, and the adapter draws that row
 * as selected. A tap then clears the old row's highlight, saves the new title, updates the
 * adapter's selected position and highlights the new row directly on the visible views.
 */
package com.ralsadex.tcast.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.connection.view.ConSelectItem;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.PreferenceStore;

public class PageSettings extends BaseActivity {

	private static final String TAG = "PageSettings";
	
	private ListView listView;

	private PageAdapter adapter;

	private ArrayList<String> pages;

	/**
	 * getChildAt takes an index among the rows currently on screen. It matches the adapter
	 * position only while the list shows from position 0, and a null result (the row is not on
	 * screen) is skipped.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			ConSelectItem old = (ConSelectItem) listView.getChildAt(adapter.getSelectedPosition());
			if (old != null)
				old.setSelectedItem(false);

			// The saved value is the title text shown in the row, not its position, so
			// getCurrentPageIndex must match it by string equality.
			PreferenceStore.putString("com.ralsadex.globalnscreen.settings.mypage", pages
									.get(position));
			// Keeping the adapter's position current means rows rebuilt later by getView show the
			// same selection as the directly toggled views.
			adapter.setSelectedPosition(position);

			ConSelectItem select = (ConSelectItem) listView.getChildAt(position);
			if (select != null)
				select.setSelectedItem(true);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		setContentView(R.layout.activity_pages_settings);
		TitleItem pageSettingTitle = (TitleItem) this.findViewById(R.id.page_settings_title);
		pageSettingTitle.setOnBackBtnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.pages_listView);
		listView.setOnItemClickListener(itemClickListener);

		initPage();
	}

	private void initPage() {
		Log.i(TAG, "initPage");
		pages = getPages();
		Log.i(TAG, "initPage1");
		adapter = new PageAdapter(pages, PageSettings.this, getCurrentPageIndex());
		Log.i(TAG, "initPage2");
		listView.setAdapter(adapter);
	}

	/**
	 * Scans pages for the stored title. If none matches, the loop runs to the end and returns
	 * pages.size(), e.g. 4, which equals no row index, so no row starts highlighted.
	 */
	private int getCurrentPageIndex() {
		String currentPage = PreferenceStore
				.getString("com.ralsadex.globalnscreen.settings.mypage");
		Log.i(TAG, "getShareStringData currentPage = " + currentPage);
		if (pages == null || pages.size() <= 0)
			pages = getPages();
		int index;
		for (index = 0; index < pages.size(); index++) {
			if (currentPage.equals(pages.get(index))) {
				break;
			}
		}
		return index;
	}

	/**
	 * The array order here fixes positions 0 to 3, which both the stored-title lookup and the
	 * highlight depend on.
	 */
	public ArrayList<String> getPages() {
		String[] pageStrs = {
				getString(R.string.home_title),
				getString(R.string.category),
				getString(R.string.title_applications),
				getString(R.string.title_me) };
		Log.v(TAG, "getPagesList()");
		ArrayList<String> pagesList = new ArrayList<String>();
		Collections.addAll(pagesList, pageStrs);
		return pagesList;
	}

	/**
	 * getItem and getItemId return fixed values, so callers can identify rows only by position.
	 * Selection comes from selectedPosition alone.
	 */
	class PageAdapter extends BaseAdapter {

		private ArrayList<String> pages;
		private Context context;
		private int selectedPosition;

		int getSelectedPosition() {
			return selectedPosition;
		}

		void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		PageAdapter(ArrayList<String> pages,
				Context context, int selectedPosition) {
			this.pages = pages;
			this.context = context;
			this.selectedPosition = selectedPosition;
			Log.i(TAG, "selectedPosition = " + selectedPosition);
		}

		@Override
		public int getCount() {
			if (pages == null)
				return 0;
			return pages.size();
		}

		@Override
		public Object getItem(int index) {
			return null;
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		@Override
		public View getView(int index, View view, ViewGroup arg2) {
			// The recycled view argument is never reused, so each call builds a fresh row, and
			// only the selected index is marked.
			ConSelectItem selectItem = new ConSelectItem(context);
			selectItem.setTitle(pages.get(index));
			if (index == selectedPosition) {
				selectItem.setSelectedItem(true);
			}
			return selectItem;
		}
	}

}
