/*
 * Shows why a points exchange failed and lets the user go on from there. goActivity puts the
 * message under the "msg" extra, and initBinding reads it back and shows it. initBinding also
 * picks the bottom button's label from phrases in the message and attaches a BottomOnClick. On a
 * tap, BottomOnClick closes the page and may route to the mall home or the points task page. If
 * the extra is missing or empty, the text and button keep their layout defaults and the button
 * gets no click handler.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeFailureBinding;
import com.ralsadex.libaarwrapper.R;

import java.util.Objects;

@SensorsPagerName("确认兑换异常页")
public class IntegralExchangeFailureActivity extends BaseActivity2<ActivityIntegralExchangeFailureBinding> {

    /**
     * Extra key written by goActivity and read by initBinding. Both must use the same key, or the
     * page opens with no message.
     */
    private static final String MSG = "msg";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_failure;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        if (getIntent() != null) {
            String msg = getIntent().getStringExtra(MSG);
            CommonLogUtils.order_d("msg: " + msg);
            if (!TextUtils.isEmpty(msg)) {
                binding.tvMsg.setText(msg);
                binding.tvBottom.setOnClickListener(new BottomOnClick(msg));

                // These are substring checks, so the hint may appear anywhere in a longer server
                // message. If both hints are present, the browse-other-goods hint wins. Any other
                // text gets a plain back label.
                if (Objects.requireNonNull(msg).contains("请浏览商城的其他商品吧！")) {
                    binding.tvBottom.setText("查看商城");
                } else if (msg.contains("请完成任务赚取积分哦！")) {
                    binding.tvBottom.setText("查看积分任务");
                } else {
                    binding.tvBottom.setText("返回");
                }
            }
        }
    }

    private class BottomOnClick implements View.OnClickListener {

        /**
         * Keeps the same message initBinding matched on, so the click target always agrees with
         * the label shown.
         */
        private final String msg;

        public BottomOnClick(String msg) {
            this.msg = msg;
        }

        @Override
        public void onClick(View view) {
            // The page finishes before the route starts, so going back from the target page does
            // not return here. A message matching neither hint only closes the page.
            finish();
            if (msg.contains("请浏览商城的其他商品吧！")) {
                TclRouter.getInstance().from(view).build("/point/homePage").navigation();
            } else if (msg.contains("请完成任务赚取积分哦！")) {
                TclRouter.getInstance().from(view).build("/point/task").navigation();
            }
        }
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    public static void goActivity(Context context, String msg) {
        Intent intent = new Intent(context, IntegralExchangeFailureActivity.class);
        intent.putExtra(MSG, msg);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftListener(view -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }
}
