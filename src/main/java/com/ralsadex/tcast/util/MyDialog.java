/*
 * A themed dialog that shows the text_dialog layout, plus a helper that builds the
 * user-information tip text with two blue, tappable phrases. setText finds the terms phrase and
 * the privacy phrase inside the full tip string, colours them, and attaches Clickable spans whose
 * listeners open CommonWebViewActivity with a title and a HostConfig URL. Both listeners start
 * activities from the Context given to the constructor.
 */
package com.ralsadex.tcast.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.text.TextUtilsCompat;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.customview.Clickable;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper.DialogListener;

public class MyDialog extends Dialog {
    private Context context;
    private DialogListener listener;
    public MyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = View.inflate(context, R.layout.text_dialog, null);
        setContentView(v, params);
    }

    /**
     * Span offsets come from searching for each phrase's resource string inside the tip string, so
     * each phrase must appear verbatim in userinfotips for its span to land on it.
     */
    public SpannableString setText(Context context) {
        SpannableString styledText = new SpannableString(context.getResources().getString(R.string.userinfotips));

        final ForegroundColorSpan termsColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.agree_text_color_blue));
        final ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.agree_text_color_blue));

        int start = styledText.toString().indexOf(context.getResources().getString(R.string.user_terms2));
        int end = start + context.getResources().getString(R.string.user_terms2).length();

        int start2 = styledText.toString().indexOf(context.getResources().getString(R.string.private_policy2));
        int end2 = start2 + context.getResources().getString(R.string.private_policy2).length();

        // In a right-to-left locale the terms span is placed relative to the privacy phrase
        // instead: it ends one character before privacy starts and covers the terms length plus
        // one. For example, with privacy at index 40 and a 10-character terms phrase, start = 40 -
        // 2 - 10 = 28 and end = 39.
        if (isRtl()) {
            start = start2 - 2 - context.getResources().getString(R.string.user_terms2).length();
            end = start2 - 1;
        }

        LogUtils.i("MyDialog", ("111" + "-start=" + start + ";end=" + end + ";start2=" + start2 + ";end2=" + end2));

        // Colour spans are inclusive at the start, so text inserted at a phrase's start takes the
        // colour; the click spans are exclusive at both ends.
        styledText.setSpan(termsColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(privacyColorSpan, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new Clickable(clickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new Clickable(clickPrivacyListener), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;//设置超链接
    }
    //为超链接绑定事件
    private android.view.View.OnClickListener clickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Intent intent = new Intent(context,CommonWebViewActivity.class);
            intent.putExtra("TITLE",context.getString(R.string.disclaimer));
            intent.putExtra("URL",HostConfig.DISCLAIMER);
            context.startActivity(intent);
        }
    };
    private android.view.View.OnClickListener clickPrivacyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context,CommonWebViewActivity.class);
            intent.putExtra("TITLE",context.getString(R.string.privacy));
            intent.putExtra("URL",HostConfig.NEW_PRIVACY_POLICY);
            context.startActivity(intent);
        }
    };
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Reads the locale from the constructor Context's configuration, unlike CastUtils.isRtl, which
     * uses Locale.getDefault(); the two can differ when an app sets its own resource locale.
     */
    public boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == View.LAYOUT_DIRECTION_RTL;
    }
}
