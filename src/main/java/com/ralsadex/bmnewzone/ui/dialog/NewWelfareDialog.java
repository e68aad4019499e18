/*
 * Shows a new-user welfare pop-up. It loads a rounded background image and asks the view model
 * from the activity-level provider for new-user coupon data. When the data arrives, it shows the
 * total amount and sends a view report. The close and receive buttons each send a click report,
 * and receive also routes to the new-user coupon area. All reports share one ReportBean: page info
 * is filled in initBinding, and activity info is filled when data arrives. Every dismissal writes
 * a flag to key-value storage.
 */
package com.ralsadex.bmnewzone.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmnewzone.databinding.DialogNewWelfareBinding;
import com.ralsadex.bmnewzone.model.bean.ReportBean;
import com.ralsadex.bmnewzone.sensors.NewZoneReport;
import com.ralsadex.bmnewzone.viewmodel.NewZoneViewModel;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SensorsPagerName("新人专享福利")
public class NewWelfareDialog extends BaseDialogFragment<DialogNewWelfareBinding> {

    /**
     * Assigned in initViewModel; loadData uses it, so loadData must not run before initViewModel.
     */
    private NewZoneViewModel newZoneViewModel;

    /**
     * One mutable bean reused for every report, so each report carries whatever type and element
     * name were last set on it.
     */
    private ReportBean reportBean;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_welfare;
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        return null;
    }

    @Override
    protected void initBinding() {

        // Converts 12dp to device pixels first, so the corner radius looks the same on every
        // screen density.
        RequestOptions bitmapTransform = RequestOptions
                .bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(requireContext(), 12f)));
        Glide.with(requireContext())
                .load(R.mipmap.bg_dialog_new)
                .apply(bitmapTransform)
                .into(binding.ivBgDialog);

        // The report is sent before dismiss(), so it is recorded while the dialog is still
        // attached.
        binding.ivCancel.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                reportBean.setElement_name("关闭");
                reportBean.setType(ReportBean.SensorsType.DIVERSION_CLICK);
                NewZoneReport.newZoneReport(reportBean);
                dismiss();
            }
        });
        binding.tvReceiveNow.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                reportBean.setElement_name("立即领取");
                reportBean.setType(ReportBean.SensorsType.DIVERSION_CLICK);
                NewZoneReport.newZoneReport(reportBean);
                // Routes to the coupon area, starting from the clicked view, before the dialog
                // closes.
                TclRouter.getInstance().from(v).build("/coupon/newUserArea")
                        .navigation();
                dismiss();
            }

        });
        // The click listeners and the data observer all write into reportBean, so it must exist
        // before a click or coupon data is delivered.
        reportBean = new ReportBean();
        reportBean.setCurrent_page_url(this.getClass().getSimpleName());
        reportBean.setPoppage_type("活动弹窗");

    }


    @Override
    public void initViewModel() {
        super.initViewModel();
        newZoneViewModel = getActivityViewModelProvider().get(NewZoneViewModel.class);
        newZoneViewModel.init(this);
        // Each delivered value switches the shared bean's type to DIVERSION_VIEW and overwrites
        // its activity id and name. getBean() on the delivered data must not be null.
        newZoneViewModel.getQueryNewUserCouponData().observe(this, data -> {
            binding.setMoney(data.getBean().getTotalCouponAmount());
            reportBean.setActivity_id(data.getBean().getCouponActivityUuid());
            reportBean.setActivity_name(data.getBean().getCouponActivityName());
            reportBean.setType(ReportBean.SensorsType.DIVERSION_VIEW);
            NewZoneReport.newZoneReport(reportBean);
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // Only starts the request; the result reaches the dialog through the observer registered
        // in initViewModel.
        newZoneViewModel.getQueryNewUserCoupon();
    }

    /**
     * Attaches an empty Bundle as arguments; no values are passed in.
     */
    public static NewWelfareDialog getInstance() {
        NewWelfareDialog dialog = new NewWelfareDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        CommonLogUtils.d("onDismiss()");
        // Sets "isShowNewCoupons" to true in the "logout_protected" store on every dismissal:
        // close button, receive button, or any other way the dialog is dismissed.
        AppMmkv.get("logout_protected", true).setBool("isShowNewCoupons", true);
    }

}
