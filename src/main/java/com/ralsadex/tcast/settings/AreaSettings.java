/*
 * Lets the user choose one of three area codes, stores the choice in shared data, and restarts the
 * app after a short loading dialog. The stored code is read on create and marks the current row.
 * Picking a row moves the check mark, saves the code, clears the stored "source_config" value, and
 * schedules the restart.
 */
package com.ralsadex.tcast.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.List;

public class AreaSettings extends BaseActivity {
    private static final String TAG = "AreaSettings";
    public static final String CHINA = "CN";
    public static final String OVERSEA_YOUTUBE = "US";
    public static final String OVERSEA_KODI = "DE";
    /**
     * Key under which the chosen area code is stored in ShareData.
     */
    public static final String AREA_PREFERENCE_KEY = "com.ralsadex.tcast.settings.countrycode";
    /**
     * Three seconds, in milliseconds, before the app restarts.
     */
    private static final int DELAY_DURATION = 3 * 1000;

    private TitleItem titleItem;
    private ListView area_listView;
    private LanguageAdapter adapter;
    private ArrayList<String> languages;
    private String currentArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_settings);
        titleItem = (TitleItem) findViewById(R.id.area_settings_title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        area_listView = (ListView) findViewById(R.id.area_listView);
        area_listView.setOnItemClickListener(listener);
        initLanguage();
    }

    /**
     * The dialog cannot be closed by tapping outside it and is never dismissed here. It stays
     * until the delayed restart.
     */
    private void showLoading() {
        TclProgressDialog dialog = new TclProgressDialog(this, R.style.Dialog);
        dialog.setMessage(getString(R.string.area_loading));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getChildAt takes an index among the rows currently laid out and returns null when
            // the index is out of range, for example -1 when no row was selected, so there is
            // nothing to clear.
            ConSelectItem item = (ConSelectItem) area_listView.getChildAt(adapter.getSelectedPosition());
            if (item != null) {
                item.setSelectedItem(false);
            }
            // Saving the code also starts the loading dialog and the restart timer before the
            // check mark moves.
            setLanguage(languages.get(position));
            adapter.setSelectedPosition(position);
            item = (ConSelectItem) area_listView.getChildAt(position);
            item.setSelectedItem(true);
        }
    };

    private void setLanguage(String lgg) {
        ShareData.setShareStringData(AREA_PREFERENCE_KEY, lgg);
        ShareData.setShareStringData("source_config", "");

        showLoading();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                CommonUtil.restart(AreaSettings.this);
            }
        }, DELAY_DURATION);
    }

    private void initLanguage() {
        ShareData.init(getApplicationContext());
        currentArea = ShareData.getShareStringData(AREA_PREFERENCE_KEY);
        // An empty stored value means no choice yet, and is treated as CN.
        if ("".equals(currentArea)) {
            currentArea = CHINA;
        }
        languages = new ArrayList<String>();
        languages.add(CHINA);
        languages.add(OVERSEA_YOUTUBE);
        languages.add(OVERSEA_KODI);
        // A stored code outside the three gives indexOf -1, so no row is marked.
        adapter = new LanguageAdapter(languages, this, languages.indexOf(currentArea));
        area_listView.setAdapter(adapter);
    }

    private class LanguageAdapter extends BaseAdapter {

        private List<String> datas;
        private Context mContext;
        private int selectedPosition = -1;

        public LanguageAdapter(List<String> datas, Context c, int pos) {
            this.datas = datas;
            this.mContext = c;
            this.selectedPosition = pos;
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
            // Builds a new row on every call and ignores convertView, so the check mark always
            // matches selectedPosition.
            ConSelectItem item = new ConSelectItem(mContext);
            item.setTitle(datas.get(position));
            if (position == selectedPosition) {
                item.setSelectedItem(true);
            }
            return item;
        }

    }
}
