/*
 * A two-button card for the payment result screen. The left button routes to the home page with
 * index "0", and the right one opens the order detail page for the uuid held by the hosting
 * PaySuccessActivity. Both listeners are attached in initView.
 */
package com.ralsadex.bmorder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmorder.databinding.TwoBtnBinding;
import com.ralsadex.bmorder.ui.activity.PaySuccessActivity;
import com.ralsadex.libaarwrapper.R;

public class TwoBtnView extends BaseCardBindingView<TwoBtnBinding> {

    public TwoBtnView(Context context) {
        super(context);
    }

    public TwoBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.two_btn;
    }

    @Override
    protected void initView() {
        getBtnLeft().setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                TclRouter.getInstance().from(v)
                        .build("/app/home")
                        .withString("index","0")
                        .navigation();
            }
        });
        getBtnRight().setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The uuid is read from the host activity, so when this view sits in any other
                // context the right button does nothing.
                if(getContext() instanceof PaySuccessActivity){
                    TclRouter.getInstance().from(v)
                            .build("/order/detail")
                            .withString("uuid",((PaySuccessActivity)getContext()).uuid)
                            .navigation();
                }
            }
        });
    }

    /**
     * Exposed so callers can change the label; calling setOnClickListener on it again replaces the
     * routing listener set in initView.
     */
    public TextView getBtnLeft() {
        return binding.btnLeft;
    }

    public TextView getBtnRight() {
        return binding.btnRight;
    }
}
