/*
 * Generic error page that other screens open through the "/service/error" route. initBinding reads
 * the title, tip texts, button label and button target from the extras under the public key
 * constants. It then fills the error layout and makes the button either go back or follow the
 * given route.
 */
package com.ralsadex.bmservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.databinding.ErrorActivityBinding;
import com.ralsadex.libaarwrapper.R;

public class ServiceErrorActivity extends BaseActivity2<ErrorActivityBinding> {
    /**
     * Button target meaning "go back" rather than a route; senders pass it under ERROR_BUTTON_URL.
     */
    public static final String BUTTON_URL_BACK = "back";
    public static final String ERROR_BUTTON_URL = "buttonUrl";
    public static final String ERROR_BUTTON_TEXT = "buttonText";
    public static final String ERROR_TITLE = "title";
    public static final String ERROR_TIP_TEXT = "tipText";
    public static final String ERROR_TIP_SUBTEXT = "tipSubtext";

    private String title;
    private String tipText;
    private String tipSubtext;
    private String buttonText;
    private String buttonUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.error_activity;
    }

    @Override
    protected void initBinding() {
        //bundle传参
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                title = extras.getString(ERROR_TITLE);
                tipText = extras.getString(ERROR_TIP_TEXT);
                tipSubtext = extras.getString(ERROR_TIP_SUBTEXT);
                buttonText = extras.getString(ERROR_BUTTON_TEXT);
                buttonUrl = extras.getString(ERROR_BUTTON_URL);
            }
        }
        TextView text = binding.errorLayout.findViewById(R.id.text);
        TextView subText = binding.errorLayout.findViewById(R.id.subtext);
        TextView button = binding.errorLayout.findViewById(R.id.button);
        // The toolbar title is posted only when a title was passed; otherwise the base toolbar is
        // left unchanged.
        if(ValidUtils.isValidData(title)){
            TitleBean titleBean = TitleBean.Build.newBuild()
                    .setMainTitle(title)
                    .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                    .setLeftListener(v -> {
                        onBackPressed();
                    })
                    .build();
            toolbarViewModel.getTitleLiveData().postValue(titleBean);
        }
        text.setText(tipText);
        subText.setText(tipSubtext);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
           // Any value other than BUTTON_URL_BACK is used as a route path, for example
           // "/point/homePage" from the detail page.
           if(BUTTON_URL_BACK.equals(buttonUrl)){
               onBackPressed();
           }else{
               TclRouter.getInstance()
                       .from(v)
                       .build(buttonUrl)
                       .navigation();
           }
        });
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

}
