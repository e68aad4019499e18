/*
 * Shows an agreement page from the "url" extra in a web view, with a checkbox that starts from the
 * "isAgree" extra. The checkbox state leaves in two ways. finish returns it as the "isAgree"
 * result extra with requestCode as the result code. onDestroy persists it through the BaseActivity
 * setter chosen by requestCode: 200 service, 100 privacy, 300 register.
 */
package com.ralsadex.libaccount.ui.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralsadex.libaccount.ui.R;
import com.ralsadex.libaccount.ui.base.BaseActivity;
import com.ralsadex.libaccount.ui.widget.webview.ProgressWebView;

public class AgreementActivity extends BaseActivity {
    private ProgressWebView mWebView;
    private String url, title;
    private int requestCode;
    private CheckBox mCheckBox;
    private LinearLayout mAgreeLL;
    private boolean isAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity reads this flag inside its
        // onCreate.
        hasBackground(false);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.agreement_activity);
        } catch (Exception e) {
            // Returning here leaves requestCode at 0 and mCheckBox null. So saveSelected matches
            // no case and finish reports false.
            finish();
            return;
        }
        url = getIntent().getStringExtra("url");
        // Defaults to -1, which matches no case in saveSelected, so nothing is persisted.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        isAgree = getIntent().getBooleanExtra("isAgree", false);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        mWebView = findViewById(R.id.webView);
        mAgreeLL = findViewById(R.id.ll_agree);
        mCheckBox = findViewById(R.id.cb_agree);
        mCheckBox.setChecked(isAgree);
        // The completion callback does nothing here.
        mWebView.setProgressEnd(new ProgressWebView.ProgressEnd() {
            @Override
            public void complete() {

            }
        });
        if (!TextUtils.isEmpty(url))
            mWebView.loadUrl(url);

        // Tapping anywhere on the row flips the checkbox, not just the box itself.
        mAgreeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists the choice even when the activity is closed by back, since onBack also ends in
        // finish and then destroy.
        saveSelected();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            // The view is detached from its parent before destroy is called.
            ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
            if (viewGroup != null)
                viewGroup.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private void saveSelected() {
        switch (requestCode) {
            case CODE_200:
                setServiceAgreement(mCheckBox.isChecked());
                break;
            case CODE_100:
                setPrivacyPolicy(mCheckBox.isChecked());
                break;
            case CODE_300:
                setRegisterAgreement(mCheckBox.isChecked());
                break;
        }
    }

    @Override
    public void finish() {
//保存CheckBox信息
        Intent intent = new Intent();
        intent.putExtra("isAgree", mCheckBox != null ? mCheckBox.isChecked() : false);
        // The request code is also used as the result code; BaseActivity.onActivityResult only
        // switches on requestCode and reads the "isAgree" extra.
        setResult(requestCode, intent);
        super.finish();
    }
}
