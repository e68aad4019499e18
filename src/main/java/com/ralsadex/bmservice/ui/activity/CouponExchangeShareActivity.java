/*
 * Shows a to-be-used coupon's detail and lets the user either go use it or share it to WeChat as a
 * mini program. loadData requests the detail for couponUuid and couponTypeUuid through
 * ExchangeViewModel. The observer fills the shared detail layout through setData when the response
 * reports success and shows the error state otherwise, and a separate share-error stream also
 * shows the error state. setData sets up the action row with setBtnStatus, binds the go-use link
 * and wires the share button. The share button sends the mini program share and tracks a
 * coupon_share event.
 */
package com.ralsadex.bmservice.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.BuildConfig;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.utils.BitmapUtils;
import com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding;
import com.ralsadex.bmservice.databinding.CouponShareActivityBinding;
import com.ralsadex.bmservice.model.bean.UsedShareDetail;
import com.ralsadex.bmservice.report.CouponReport;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.bmservice.viewmodel.ExchangeViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libwechat.WxApiManager;

import org.json.JSONException;
import org.json.JSONObject;

@SensorsPagerName(value = "优惠券去使用详情页")
public class CouponExchangeShareActivity
        extends BaseActivity2<CouponShareActivityBinding> {
    private ExchangeViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_share_activity;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityViewModelProvider().get(ExchangeViewModel.class);
        mViewModel.init(this);
        mViewModel.getUsedShareLiveData().observe(this, usedShareDetail -> {
            // showSuccess runs before the success check, so a failed response moves the page to
            // success and then straight to error.
            showSuccess();
            if (usedShareDetail.success()) {
                setData(usedShareDetail);
            } else {
                showError();
            }
        });
        mViewModel.getShareError().observe(this, error -> {
            showError();
        });
    }

    @Override
    protected void initBinding() {

    }

    private void setData(UsedShareDetail usedShareDetail) {
        // With no data the layout is left unfilled and the buttons keep their earlier listeners
        // and visibility, even though the page is already in the success state.
        if (usedShareDetail.data == null) {
            return;
        }
        setBtnStatus(usedShareDetail);
        CouponDetailLayoutBinding detail = binding.detailLayout;
        UsedShareDetail.UsedShareDetailData data = usedShareDetail.data;
        detail.setVipDrawable(new VipDrawable(binding.getRoot()));
        detail.setIsRemainBlank(true);
        detail.setMoneyDigit(data.denomination);
        // The condition amount fills the 满%s元可用 template; for example couCondition 100 gives
        // 满100元可用.
        detail.setMoneyDesc(String.format("满%s元可用", usedShareDetail.data.couCondition));
        detail.setUsableTime(data.validDate);
        detail.setRange(data.use_range);
        detail.setCondition(data.mobileUseRange);
        detail.setTitle(data.couponTypeName);
        detail.setSubtitle(data.source);
        detail.setSubtitleColor(R.color.color_E64C3D);
        detail.setUsedTime(data.useTime);
        // State "1" maps to status 0, and any other state is parsed as the status itself; for
        // example "3" gives 3, while a non-numeric value makes parseInt throw
        // NumberFormatException.
        detail.setStatus("1".equals(data.state) ? 0 : Integer.parseInt(data.state));
        binding.tvGoUse.setOnClickListener(v -> {
            // An empty toUseUrl makes the go-use button do nothing.
            if (!TextUtils.isEmpty(usedShareDetail.data.toUseUrl))
                TangramCellClickSupport.jumpByUrl(binding.getRoot(), usedShareDetail.data.toUseUrl);
        });
        // Trace: HOST_TYPE 0 gives 1 here and then 0 on the next line, while any other HOST_TYPE
        // gives 0 and then 2. The share therefore always uses program type 0 or 2.
        int programType = BuildConfig.HOST_TYPE == 0 ? 1 : 0;
        programType = programType == 0 ? 2 : 0;
        final int finalProgramType = programType;
        // The share thumbnail is converted to bytes once per setData call and reused by every
        // share click.
        byte[] shareImage = BitmapUtils.drawableToByte(ContextCompat.getDrawable(this, R.mipmap.coupon_share_bg));
        binding.shareLl.setOnClickListener(v -> {
            String title = "TCL";
            // An empty data title falls back to the fixed default title above.
            if (!TextUtils.isEmpty(usedShareDetail.data.title)) {
                title = usedShareDetail.data.title;
            }
            WxApiManager.getInstance().shareMiniProgram(this, finalProgramType,
                    usedShareDetail.data.userName, usedShareDetail.data.webpageUrl,
                    usedShareDetail.data.path, title, "", shareImage);
            // 事件分享优惠券
            JSONObject object = new JSONObject();
            // A JSONException is swallowed, and the event is still tracked with whichever fields
            // were put before the failure.
            try {
                // The denomination is converted with CouponReport.toFen before it is reported.
                object.put("coupon_amount", CouponReport.toFen(usedShareDetail.data.denomination));
                object.put("coupon_id", couponUuid);
                object.put("coupon_name", usedShareDetail.data.couponTypeName);
                object.put("type", "微信");
            } catch (JSONException e) {

            }
            TclSensorsReport.track("coupon_share", object);
        });
    }

    private void setBtnStatus(UsedShareDetail usedShareDetail) {
        // Only state "1" shows the action row. Inside it, the share button and the centre view
        // appear together when canSend is true and hide together otherwise.
        if("1".equals(usedShareDetail.data.state)){
            binding.llButton.setVisibility(View.VISIBLE);
            if(usedShareDetail.canSend()){
                binding.shareLl.setVisibility(View.VISIBLE);
                binding.vCenter.setVisibility(View.VISIBLE);
            }else{
                binding.shareLl.setVisibility(View.GONE);
                binding.vCenter.setVisibility(View.GONE);
            }
        }else{
            binding.llButton.setVisibility(View.GONE);
        }
    }

    /**
     * These fields identify the coupon whose detail loadData requests, and couponUuid is also
     * reported as coupon_id when sharing.
     */
    String couponTypeUuid;
    String couponUuid;

    @Override
    protected void loadData() {
        mViewModel.toBeUsedDetail(couponUuid, couponTypeUuid);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean bean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("")
                .build();

        toolbarViewModel.getTitleLiveData().setValue(bean);
    }

}
