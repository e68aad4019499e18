/*
 * Lets the user pick one of four start pages from a list and saves the pick under
 * PAGE_PREFERENCE_KEY through ShareData. onCreate wires the back button and the row listener, then
 * initLanguage builds the page titles, looks up the saved title's index and hands both to
 * PagesAdapter. On a tap, the listener writes the chosen title and moves the adapter's selected
 * position. It then flips the selection mark on the old and new row views directly, without
 * rebuilding the list.
 */
package com.ralsadex.tcast.me.defaultpage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.connection.view.ConSelectItem;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.Collections;

public class PageSettings extends BaseActivity {
    private static final String TAG = PageSettings.class.getSimpleName();
    private ListView pages_listView;
    private PagesAdapter adapter;
    /**
     * The stored value is the page's display title as read from string resources, not an index, so
     * a saved pick is found again only while the resource text reads the same, which can differ
     * between locales.
     */
    public static final String  PAGE_PREFERENCE_KEY = "com.ralsadex.globalnscreen.settings.mypage";
    private ArrayList<String> pagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_settings);

        TitleItem title = (TitleItem) findViewById(R.id.page_settings_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pages_listView = (ListView) findViewById(R.id.pages_listView);
        pages_listView.setOnItemClickListener(listener);

        initLanguage();
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            // Clears the mark on the view at the previously selected index; getChildAt returns
            // null for an index with no child, such as the out-of-range start index from
            // getCurrentLanguageIndex, and the null check then skips it.
            ConSelectItem selectItem = (ConSelectItem) pages_listView.getChildAt(adapter.getSelectedPosition());
            if (selectItem != null) {
                selectItem.setSelectedItem(false);
            }
            // The title is saved first, then the adapter's position is updated so that later
            // getView calls mark the same row.
            ShareData.setShareStringData(PAGE_PREFERENCE_KEY, pagesList.get(pos));
            adapter.setSelectedPosition(pos);
            selectItem = (ConSelectItem) pages_listView.getChildAt(pos);
            if (selectItem != null) {
                selectItem.setSelectedItem(true);
            }
        }
    };

    private void initLanguage() {
        // pagesList must be assigned before getCurrentLanguageIndex runs because that method
        // searches it; the rebuild inside that method is only a fallback for a null or empty list.
        pagesList = getPagesList();
        adapter = new PagesAdapter(pagesList, this, getCurrentLanguageIndex());
        pages_listView.setAdapter(adapter);
    }

    /**
     * Returns the saved title's index in pagesList, or pagesList.size() when nothing matches; with
     * four pages an unknown value gives 4, a position no row has, so getView marks no row.
     */
    private int getCurrentLanguageIndex() {
        String currentPage = ShareData.getShareStringData(PAGE_PREFERENCE_KEY);
        LogUtils.i(TAG, "getShareStringData currentPage = " + currentPage);
        if(pagesList==null||pagesList.size()<=0){
            pagesList = getPagesList();
        }
        for (int i = 0; i < pagesList.size(); ++i) {
            if (currentPage.equals(pagesList.get(i))) {
                return i;
            }
        }
        return pagesList.size();
    }

    public ArrayList<String> getPagesList() {
        // The array order fixes the row positions: 0 home, 1 category, 2 applications, 3 me.
        String[] pagesArray = new String[]{getString(R.string.home_title), getString(R.string.category), getString(R.string.title_applications), getString(R.string.title_me)};
        LogUtils.v(TAG, "getPagesList()");
        ArrayList<String> pagesList = new ArrayList<String>();
        Collections.addAll(pagesList, pagesArray);
        return pagesList;
    }

    /**
     * Holds the row titles and one selected position; getView marks only the row whose position
     * equals selectedPosition.
     */
    private class PagesAdapter extends BaseAdapter {
        int getSelectedPosition() {
            return selectedPosition;
        }

        void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        PagesAdapter(ArrayList<String> datas, Context context, int selectedPosition) {
            this.datas = datas;
            mContext = context;
            this.selectedPosition = selectedPosition;
            LogUtils.i(TAG, "selectedPosition = " + this.selectedPosition);
        }

        private Context mContext;
        private ArrayList<String> datas;
        private int selectedPosition;

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused, so each call builds a fresh unmarked view; a row
            // therefore never keeps the mark of a row it showed before, and no
            // setSelectedItem(false) is needed here.
            ConSelectItem item = new ConSelectItem(mContext);
            item.setTitle(datas.get(position));
            if (position == selectedPosition) {
                item.setSelectedItem(true);
            }
            return item;
        }

    }
}
