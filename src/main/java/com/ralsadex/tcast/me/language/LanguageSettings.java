/*
 * Lets the user pick an app language from a list and applies it by saving the choice and
 * restarting the app. onCreate wires the back button and the list click handler, then initLanguage
 * loads the locale list, finds the row matching the saved country and hands both to
 * LanguageAdapter, which highlights that row. A click moves the highlight and calls setLanguage,
 * which does nothing when the country already matches. Otherwise it shows a loading dialog, stores
 * the country and language in LanguagePreference and, after a delay, relaunches WelcomeActivity
 * and kills the current process.
 */
package com.ralsadex.tcast.me.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.middleware.data.preference.LanguagePreference;
import com.ralsadex.tcast.connection.view.ConSelectItem;
import com.ralsadex.tcast.view.TclProgressDialog;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageSettings extends BaseActivity {

    private final static String TAG = "LanguageSettings";

    private TitleItem titleItem;

    private ListView language_listView;

    /**
     * Each map holds a Locale under "locale" and a display string under "name". The click listener
     * and the adapter both read these keys and index this same list.
     */
    private ArrayList<HashMap<String, Object>> languagesList;//语言列表

    private final static int DELAY_DURATION = 3000;

    private LanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("devtag", "onCreate");
        setContentView(R.layout.activity_language_settings);
        titleItem = findViewById(R.id.language_settings_title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        language_listView = findViewById(R.id.language_listView);
        language_listView.setOnItemClickListener(listener);
        // Must run after language_listView is assigned, since initLanguage sets its adapter.
        initLanguage();
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
            ConSelectItem csi;
            // getChildAt takes an index among the visible child views, so the adapter position is
            // shifted by the first visible position. A row scrolled off screen gives null, and so
            // does a selection left at the list size when no country matched, hence the null
            // check.
            csi = (ConSelectItem) language_listView.getChildAt(adapter.getSelectedPosition() - language_listView.getFirstVisiblePosition());
            if (csi != null) {
                csi.setSelectedItem(false);
            }

            Locale locale = (Locale) languagesList.get(index).get("locale");
            Log.d(TAG, "onItemClick: locale = " + locale.getCountry());
            setLanguage(locale);
            adapter.setSelectedPosition(index);
            csi = (ConSelectItem) language_listView.getChildAt(index - language_listView.getFirstVisiblePosition());
            if (csi != null) {
                csi.setSelectedItem(true);
            }
        }
    };

    private void showLoading() {
        TclProgressDialog mTclProgressDialog = new TclProgressDialog(this, R.style.Dialog);
        mTclProgressDialog.setMessage(getString(R.string.language_loading));
        mTclProgressDialog.setCanceledOnTouchOutside(false);
        mTclProgressDialog.show();
    }

    private void setLanguage(Locale locale) {
        Resources resources = getResources();
        Configuration config = getResources().getConfiguration();
        resources.getDisplayMetrics();
        Log.d(TAG, "setLanguage: locale = " + locale.getCountry() + " " + config.locale.getCountry());
        // Only country codes are compared. When they match, the method returns before any dialog,
        // preference write or restart.
        if (config.locale.getCountry().equals(locale.getCountry())) {
            return;
        }
        showLoading();
        // getCurrentLanguageIndex reads this stored country back to pick the highlighted row.
        LanguagePreference.getInstance().putCountry(locale.getCountry());
        LanguagePreference.getInstance().putLanguage(locale.getLanguage());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // NEW_TASK with CLEAR_TASK starts WelcomeActivity as the root of a fresh task and
                // drops this activity's stack. The process is then killed, so nothing from the old
                // process stays in memory.
                Intent it = new Intent(LanguageSettings.this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }, DELAY_DURATION);//延迟3秒跳转到欢迎界面
    }

    private void initLanguage() {
        LogUtils.i("devtag", "initLanguage");
        languagesList = com.ralsadex.tcast.settings.LanguageSettings.getSystemLanguageList(this);
        LogUtils.i("devtag", "initLanguage1");
        int index = getCurrentLanguageIndex();
        adapter = new LanguageAdapter(languagesList, this, index);
        LogUtils.i("devtag", "initLanguage2");
        language_listView.setAdapter(adapter);
    }

    /**
     * Returns the position whose Locale country equals the saved country, falling back to the
     * current configuration's country when none is saved, and the first match wins. With no match
     * the loop runs out and returns the list size, a position no row has, so nothing is
     * highlighted: a five-entry list with no match gives 5.
     */
    private int getCurrentLanguageIndex() {
        LogUtils.d("devtag", "getCurrentLanguageIndex");
        String currentCountry = LanguagePreference.getInstance().getCountry();
        LogUtils.i("devtag", "getShareStringData currentCountry = " + currentCountry);
        if (currentCountry == null || "".equals(currentCountry)) {
            currentCountry = getResources().getConfiguration().locale.getCountry();
        }
        LogUtils.i("devtag", "getLanguage currentCountry = " + currentCountry);
        // Reloads the list if it is missing or empty, so the lookup still works when called before
        // initLanguage has filled it.
        if (languagesList == null || languagesList.size() <= 0) {
            languagesList = com.ralsadex.tcast.settings.LanguageSettings.getSystemLanguageList(this);
        }
        int i;
        for (i = 0; i < languagesList.size(); i++) {
            if (currentCountry.equals(((Locale) languagesList.get(i).get("locale")).getCountry())) {
                break;
            }
        }
        return i;
    }

    /**
     * Builds one ConSelectItem per locale from its "name" entry. getItem returns null and
     * getItemId returns 0, because the click listener reads languagesList by index instead.
     */
    private class LanguageAdapter extends BaseAdapter {
        private Context mContext;
        private int selectedPosition;
        ArrayList<HashMap<String, Object>> datas;

        public LanguageAdapter(ArrayList<HashMap<String, Object>> datas,
                               Context mContext, int selectedPosition) {
            super();
            this.selectedPosition = -1;
            this.datas = datas;
            this.mContext = mContext;
            this.selectedPosition = selectedPosition;
            LogUtils.i("devtag", "selectedPosition = " + this.selectedPosition);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public int getCount() {
            if (datas == null) {
                return 0;
            }

            return datas.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new ConSelectItem is built on every call. Only the row at selectedPosition is marked as
         * selected.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ConSelectItem item = new ConSelectItem(mContext);
            item.setTitle((String) datas.get(position).get("name"));
            if (position == selectedPosition) {
                item.setSelectedItem(true);
            }
            return item;
        }
    }
}
