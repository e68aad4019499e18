/*
 * Lets the user pick the app's display language from a fixed two-entry list and applies it by
 * rewriting the resource configuration and then restarting through CommonUtil.restart. onCreate
 * wires the back button and the row click listener, then initLanguage builds the language maps and
 * an adapter marked at the index from getCurrentLanguageIndex. A row tap goes through the
 * listener, which moves the mark between visible rows and hands the row's Locale to setLanguage.
 * setLanguage stores the chosen language code under LANGUAGE_PREFERENCE_KEY, and
 * getCurrentLanguageIndex reads it back the next time the screen opens.
 */
package com.ralsadex.tcast.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.connection.view.ConSelectItem;
import com.ralsadex.tcast.view.TclProgressDialog;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageSettings extends BaseActivity{
	private static final String TAG = "LanguageSettings";
	/**
	 * Map keys for each language entry: NAME holds the localized label shown in the row, LOCALE
	 * holds the Locale object that setLanguage applies.
	 */
	public static final String LOCALE = "locale";
	public static final String NAME = "name";
    /**
     * Holds a bare language code from Locale.getLanguage, such as "en" or "zh", not a full locale
     * tag, and getCurrentLanguageIndex compares against that code.
     */
    public static final String LANGUAGE_PREFERENCE_KEY = "com.ralsadex.globalnscreen.settings.mylanguage";
	private ArrayList<HashMap<String, Object>> languagesList;

	private ListView language_listView;
	private LanguageAdapter adapter;
	/**
	 * Milliseconds between applying the new configuration and calling the restart, while the
	 * loading dialog is up.
	 */
	private static final int DELAY_DURATION = 3000;

	
	private TitleItem titleItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("shenzy", "onCreate");
		setContentView(R.layout.activity_language_settings);
		
		titleItem = (TitleItem)findViewById(R.id.language_settings_title);
		titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		language_listView = (ListView)findViewById(R.id.language_listView);
		language_listView.setOnItemClickListener(listener);
		initLanguage();
	}
	
	/**
	 * The dialog is not stored in a field and outside touches do not close it; it covers the
	 * DELAY_DURATION wait that setLanguage schedules right after showing it.
	 */
	private void showLoading() {
		
		TclProgressDialog loading = new TclProgressDialog(LanguageSettings.this, R.style.Dialog);
		loading.setMessage(getString(R.string.language_loading));
		loading.setCanceledOnTouchOutside(false);
		loading.show();
		
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Page_Language"); //统计页面
		super.onResume();
	}
	
	@Override
	protected void onPause() {	
		MobclickAgent.onPageEnd("Page_Language"); 
		super.onPause();
	}
	
	private void setLanguage(Locale locale) {
		Resources resources = getResources();
		
		Configuration config = getResources().getConfiguration();		
        DisplayMetrics dm = resources.getDisplayMetrics();

        
        // Languages are compared by display name rather than by Locale equality, so any locale
        // with the same language counts as already active; picking Locale.ENGLISH while the
        // configuration is en_US only logs and saves nothing.
        if (config.locale.getDisplayLanguage().equals(locale.getDisplayLanguage())) {
        	Log.d("shenzy", "config.locale.getDisplayLanguage() = " + config.locale.getDisplayLanguage());
        	Log.d("shenzy", "locale.getDisplayLanguage() = " + locale.getDisplayLanguage());
        } else {
        	
        	showLoading();
    		// The saved code drops the country, e.g. "zh" for SIMPLIFIED_CHINESE, which is the
    		// form getCurrentLanguageIndex matches against.
    		ShareData.setShareStringData(LANGUAGE_PREFERENCE_KEY, locale.getLanguage());
        	
    		config.locale = locale;  
            // The new locale is applied with the existing display metrics, and flushLayoutCache
            // drops cached layouts built under the old locale.
            resources.updateConfiguration(config, dm); 
            resources.flushLayoutCache();
            
            // The Handler is bound to the calling thread's looper, here the UI thread of the click
            // callback, so the restart runs there 3000 ms later; the Runnable keeps a reference to
            // this activity until then.
            Handler handler = new Handler(); 
            handler.postDelayed(new Runnable(){ 
            @Override
            public void run() { 
            		CommonUtil.restart(LanguageSettings.this);
            	}
            }, DELAY_DURATION); 

            
        }
        
	}
	
	/**
	 * languagesList must be filled before getCurrentLanguageIndex runs, since the index it returns
	 * is a position in this same list that the adapter marks.
	 */
	private void initLanguage() {
		Log.i("shenzy", "initLanguage");
		languagesList = getSystemLanguageList(LanguageSettings.this);
		Log.i("shenzy", "initLanguage1");
		adapter = new LanguageAdapter(languagesList, LanguageSettings.this, getCurrentLanguageIndex());
		Log.i("shenzy", "initLanguage2");
		
		language_listView.setAdapter(adapter);
	}
	/**
	 * A fresh ConSelectItem is built on every getView call and convertView is never reused. Only the
	 * row at selectedPosition is marked.
	 */
	private class LanguageAdapter extends BaseAdapter{

		private ArrayList<HashMap<String, Object>> datas;
		private Context mContext;
		/**
		 * -1 marks no row; getView compares each position against this value, so anything outside
		 * 0..getCount()-1 also marks nothing.
		 */
		private int selectedPosition = -1;
		
		public LanguageAdapter(ArrayList<HashMap<String, Object>> datas, Context mContext , int selectedPosition) {
			this.datas = datas;
			this.mContext = mContext;
			this.selectedPosition = selectedPosition;
			Log.i("shenzy", "selectedPosition = " + selectedPosition);
		}
		
		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getCount() {
			// A null list gives an empty adapter instead of a NullPointerException.
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are resolved through languagesList directly in the click listener, so getItem
			// and getItemId are not used for lookups.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  

            ConSelectItem item = new ConSelectItem(mContext);
            
            // The cast relies on NAME holding a String, which getSystemLanguageList guarantees for
            // every entry it builds.
            item.setTitle((String)datas.get(position).get(NAME));
            if(position == selectedPosition) {
                item.setSelectedItem(true);
            }
            return item;
			
		}  
	}
	
	
	
	/**
	 * Updates the marks on the visible row views directly instead of calling notifyDataSetChanged,
	 * and switches the language between unmarking the old row and marking the new one.
	 */
	private android.widget.AdapterView.OnItemClickListener listener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
        	
        	// getChildAt counts from the first visible row, so the adapter position is taken
        	// back to a visible-row index. A null child is skipped.
        	ConSelectItem item = (ConSelectItem)language_listView.getChildAt(adapter.getSelectedPosition() - language_listView.getFirstVisiblePosition());
        	if(item != null) {
        		item.setSelectedItem(false);
        	}
        	
			// setLanguage only schedules the restart, so the marking below still runs immediately.
			setLanguage((Locale)languagesList.get(position).get(LOCALE));
			
			// Updating selectedPosition keeps rows that getView rebuilds later, e.g. after
			// scrolling, in step with the mark set directly here.
			adapter.setSelectedPosition(position);
			item = (ConSelectItem) language_listView.getChildAt(position - language_listView.getFirstVisiblePosition());
			if(item != null) {
        		item.setSelectedItem(true);
        	}
			
        }

    };
    
    /**
     * The stored preference code wins; a null or empty value falls back to the language of the
     * current resource configuration.
     */
    private int getCurrentLanguageIndex() {
    	
    	Log.d("shenzy", "getCurrentLanguageIndex");
		
    	String currentLanguage = ShareData.getShareStringData(LANGUAGE_PREFERENCE_KEY);
    	Log.i("shenzy", "getShareStringData currentLanguage = " + currentLanguage);
    	if(currentLanguage == null || "".equals(currentLanguage)) {
    		Locale locale = getResources().getConfiguration().locale;
    		currentLanguage = locale.getLanguage();
    	}
		
		Log.i("shenzy", "getLanguage currentLanguage = " + currentLanguage);
		
		int index;
		// Refills the list if it is empty, so the method also works when called before
		// initLanguage has set languagesList.
		if(languagesList == null || languagesList.size() <= 0) {
			languagesList = getSystemLanguageList(LanguageSettings.this);	
		}
		
		// A stored "en" stops the loop at index 1; a code with no entry, e.g. "fr", ends with
		// index equal to the list size, 2, which getView never matches, so no row is marked.
		for(index = 0; index < languagesList.size(); index ++) {
			
			Locale locale = (Locale)languagesList.get(index).get(LOCALE);

			if(currentLanguage.equals(locale.getLanguage())) {
				break;
			}
			
		}
		
		return index;
	}
    
    /**
     * Public and static, needing only a Context; entries are in fixed order, Simplified Chinese at
     * 0 and English at 1, and labels come from string resources, so their text follows the locale
     * Resources currently uses.
     */
    public static ArrayList<HashMap<String, Object>> getSystemLanguageList(Context mContext) {
    	Log.v(TAG, "getSystemLanguageList()");

		ArrayList<HashMap<String, Object>> languagesList = new ArrayList<HashMap<String, Object>>();
		
		HashMap<String, Object> temp = new HashMap<String, Object>();
		
		
		 	Locale locale;
		
	        locale = Locale.SIMPLIFIED_CHINESE;
	        
	        temp.put(NAME, mContext.getResources().getString(R.string.language_chinese));
	        temp.put(LOCALE, locale);
	        languagesList.add(temp);
	        
	        // A new map per entry is needed; reusing temp would leave both list slots pointing at
	        // the same map, both showing English.
	        temp = new HashMap<String, Object>();
	        locale = Locale.ENGLISH;
	        temp.put(NAME, mContext.getResources().getString(R.string.language_english));
	        temp.put(LOCALE, locale);
	        languagesList.add(temp);
	        
	        
        return languagesList;
    	
		
    }

}
