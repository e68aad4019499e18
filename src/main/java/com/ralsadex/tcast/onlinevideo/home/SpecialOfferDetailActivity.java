/*
 * Shows one offer reached through SpecialOfferAdapter: its name, expiry and code, with buttons to
 * copy the code and to open a link. All data comes from the starting intent's extras
 * special_offer, code, btn_desc and btn_url, and nothing is fetched here. An empty code or link
 * hides the matching button. The back icon finishes the screen and the user icon opens
 * SpecialOfferCenterActivity.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tcast.BaseActivity;
import com.ixralor.main.R;

import unnamed.SpecialOffer;
import com.ralsadex.tcast.util.ToastUtil;

public class SpecialOfferDetailActivity extends BaseActivity {

    private static final String TAG = SpecialOfferDetailActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_offer_detail);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {

        Intent intent = getIntent();
        // special_offer must be present, because its name and expiry are read below without a null
        // check.
        SpecialOffer offer = (SpecialOffer) intent.getSerializableExtra("special_offer");
        String code = intent.getStringExtra("code");
        String btnDesc = intent.getStringExtra("btn_desc");
        String btnUrl = intent.getStringExtra("btn_url");

        ImageView backButton = findViewById(R.id.iv_back);
        ImageView userButton = findViewById(R.id.iv_user);
        Button useCodeButton = findViewById(R.id.btn_use_code);
        ImageView copyButton = findViewById(R.id.iv_copy);
        // TextUtils.isEmpty treats null and "" alike, so both an absent extra and an empty server
        // value hide the button.
        if (TextUtils.isEmpty(btnUrl)) {
            useCodeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(code)) {
            copyButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpecialOfferDetailActivity.this, SpecialOfferCenterActivity.class));
            }
        });

        TextView codeNameText = findViewById(R.id.tv_code_name);
        TextView expiredDateText = findViewById(R.id.tv_expired_date);
        TextView codeText = findViewById(R.id.tv_code);

        codeNameText.setText(offer.getActivityName());

        String expiredDate = offer.getExpire();
        // Expiry strings longer than 20 characters are shown only from index 20 onward. For
        // example, a 27-character value shows its last 7 characters after the label. Strings of 20
        // characters or fewer are shown whole.
        if (expiredDate.length() > 20) {
            expiredDateText.setText(getString(R.string.expired_time) + expiredDate.substring(20));
        } else {
            expiredDateText.setText(getString(R.string.expired_time) + expiredDate);
        }

        codeText.setText(code);

        // Text and listener are set even when the button was hidden above; a hidden button
        // receives no taps.
        useCodeButton.setText(btnDesc);
        useCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the parsed URL lets the system pick the app that handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnUrl));
                startActivity(intent);
            }
        });

        // The code shown is read once here and captured by the copy listener.
        String codeValue = codeText.getText().toString();
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", codeValue);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(SpecialOfferDetailActivity.this, "Copied");
            }
        });
    }
}
