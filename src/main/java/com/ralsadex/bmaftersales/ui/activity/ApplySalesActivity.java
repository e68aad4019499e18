/*
 * Shows the form for an after-sales refund, return or exchange request on one order line and
 * submits it through ApplyViewModel. loadData asks the model for the refund limits and the goods
 * list. The observers set up in initViewModel fill the screen and cache the limits in dataBean,
 * omamBean and orderDetailBean, which the submit handler later reads. Choices made in
 * ApplySalesDialog come back through ApplySalesDialogViewModel and set goodsStatus, receiveGoods
 * and reason. Photos are picked with Matisse after a permission check and each one is uploaded;
 * the model's image list then feeds the photo strip and the comma-joined image field sent on
 * submit.
 */
package com.ralsadex.bmaftersales.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmaftersales.databinding.ActivityApplySalesBinding;
import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.model.bean.origin.ApplyUploadImageBean;
import com.ralsadex.bmaftersales.model.bean.origin.ToOrderRefundBean;
import com.ralsadex.bmaftersales.ui.ApplySalesDialog;
import com.ralsadex.bmaftersales.ui.adapter.OrderSalesAdapter;
import com.ralsadex.bmaftersales.ui.adapter.SelectPhotoAdapter;
import com.ralsadex.bmaftersales.utils.ApplySalesDataUtils;
import com.ralsadex.bmaftersales.viewmodel.ApplySalesDialogViewModel;
import com.ralsadex.bmaftersales.viewmodel.ApplyViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.ui.pictureselector.PictureSelectUtils;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.BitmapUtils;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.EditInputFilter;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.PageStateViewModel;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.libaarwrapper.R;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@SensorsPagerName(value = "申请退货页")
public class ApplySalesActivity extends BaseActivity2<ActivityApplySalesBinding> implements EasyPermissions.PermissionCallbacks, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Cap on attached photos. The picker is asked only for the remaining slots, and the upload
     * button hides when the list reaches it.
     */
    private static final int MAX_SELECT = 3;

    /**
     * Request code for the storage and camera permission request started from the upload button.
     */
    private static final int PERMISSIONS_REQUEST = 1000;

    /**
     * Set in initBinding and read by initViewModel, loadData and getApplyUploadImageValue, so
     * those would throw a NullPointerException if they ran before initBinding.
     */
    private ApplyViewModel applySalesModel;
    /**
     * Reason options for the refund-reason dialog, taken from the model; null until that LiveData
     * first emits.
     */
    private List<ApplySalesDialogEntity.DataBean> applySalesDialogListData;
    private OrderSalesAdapter orderSalesAdapter;
    private SelectPhotoAdapter selectPhotoAdapter;
    /**
     * Backing list owned by orderSalesAdapter; it is final and only appended to, so the adapter
     * and the observer always share the same instance.
     */
    private final List<OrderSalesEntity> orderSalesBeanList = new ArrayList<>();

    private String goodsStatus = "";//货物状态
    private String description = "";
    private String reason = "";
    private String returnType = "";
    private String sendGood = "";
    /**
     * "0" or "1" for the first two goods-status options and "" for anything else; the non-return
     * submit path requires it to be non-empty.
     */
    private String receiveGoods = "";
    private String packageNote = "";
    private String packageGoodOrNot = "";
    private String title = "";
    /**
     * omamBean, orderDetailBean and dataBean are cached from the refund-data response; the submit
     * handler dereferences dataBean (and orderDetailBean on the non-return path), so both must be
     * set before submitting.
     */
    private ToOrderRefundBean.OmamBean omamBean;
    private ToOrderRefundBean.OrderDetailBean orderDetailBean;
    private ToOrderRefundBean dataBean;
    /**
     * All three must be granted before the picker opens; both the click handler and
     * onPermissionsGranted check the whole set, not just the last grant.
     */
    private final String[] permissions = {
            //读内存卡的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //写内存卡的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //相机权限
            Manifest.permission.CAMERA
    };
    /**
     * Finished uploads in the current batch, counting success and failure alike; reset to 0 when a
     * batch starts and compared with the batch size to close the progress dialog.
     */
    private int count;//图片上传计数
    private View decorView;
    /**
     * Smallest growth of the visible window height, in pixels, that onGlobalLayout treats as the
     * keyboard closing.
     */
    final int MIN_KEYBOARD_HEIGHT_PX = 150;
    /**
     * Visible height from the previous layout pass; 0 means no pass yet, so the first pass only
     * records a value.
     */
    private int lastVisibleDecorViewHeight;
    /**
     * Reused on every layout callback so that no Rect is allocated per pass.
     */
    private final Rect windowVisibleDisplayFrame = new Rect();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sales;
    }

    @Override
    protected void initBinding() {
        applySalesModel = getActivityViewModelProvider().get(ApplyViewModel.class);
        applySalesModel.init(this);
        decorView = getWindow().getDecorView();
        // Registers onGlobalLayout to watch the visible window height for the keyboard closing.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Touching the root clears focus from the three text fields and hides the keyboard;
        // returning false leaves the touch event free for other handling.
        binding.rootView.setOnTouchListener((view, e) -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                binding.etRefundInstructions.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(binding.etRefundInstructions.getWindowToken(), 0);
                binding.etApplyNum.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(binding.etApplyNum.getWindowToken(), 0);
                binding.etRefundMoney.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(binding.etRefundMoney.getWindowToken(), 0);
            }
            return false;
        });
        // Return requests show the quantity field and the editable amount and hide goods status
        // and the read-only amount; the other types keep the layout defaults.
        if ("apply_refund_goods".equals(titleType)) {
            binding.llApplyNum.setVisibility(View.VISIBLE);
            binding.llGoodsStatus.setVisibility(View.GONE);
            binding.tvRefundMoney.setVisibility(View.GONE);
            binding.etRefundMoney.setVisibility(View.VISIBLE);
            binding.rlRefundGoodsWay.setVisibility(View.VISIBLE);
            binding.lineRefundInstructions.setVisibility(View.VISIBLE);
        }

        //退货商品数据reycyclerview
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderSalesAdapter = new OrderSalesAdapter(orderSalesBeanList);
        binding.recyclerView.setAdapter(orderSalesAdapter);
        //图片上传列表
        binding.rvUploadPhoto.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter starts on the model's current photo list, or on a new empty list when the
        // model holds none.
        selectPhotoAdapter = new SelectPhotoAdapter(getApplyUploadImageValue());
        binding.rvUploadPhoto.setAdapter(selectPhotoAdapter);
        // A child click removes that photo from the model's list and shows the add button again,
        // since a slot is now free. It then sets the same list back so the image observer
        // refreshes the strip.
        selectPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            getApplyUploadImageValue().remove(position);
            binding.ivUploadPhoto.setVisibility(View.VISIBLE);
            applySalesModel.getApplyUploadImageData().setValue(getApplyUploadImageValue());
        });
        // A tap opens every attached photo in LargePictureActivity by absolute file path;
        // DoubleClickUtil drops rapid repeat taps.
        selectPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleClickUtil.isDoubleClick()) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ApplyUploadImageBean.DataBean dataBean = (ApplyUploadImageBean.DataBean) adapter.getData().get(i);
                    list.add(dataBean.getFile().getAbsolutePath());
                }
                LargePictureActivity.show(this, list);
            }
        });

        ///////////////////////////////////////////////////////////////////////////
        // listener
        ///////////////////////////////////////////////////////////////////////////
        binding.llGoodsStatus.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // The dialog gets the goods-status options along with the current choice; the pick
                // returns through ApplySalesDialogViewModel as a goods_status event.
                ApplySalesDialog applySalesDialog = ApplySalesDialog.getInstance(ApplySalesDataUtils.getGoodsStatusData(goodsStatus));

                applySalesDialog.show(getSupportFragmentManager(), "goodsStatusDialog");

            }
        });
        //退款原因
        binding.rlRefundReasons.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // Reason options come from applySalesDialogListData, which is still null if the
                // model has not sent it yet.
                ApplySalesDialog applySalesDialog = ApplySalesDialog.getInstance(ApplySalesDataUtils.getRefundMoneyData(reason, applySalesDialogListData));

                applySalesDialog.show(getSupportFragmentManager(), "refundMoneyDialog");
            }
        });
        //上传图片
        binding.ivUploadPhoto.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                if (EasyPermissions.hasPermissions(ApplySalesActivity.this, permissions)) {
                    // Asks the picker only for the free slots: with 1 photo attached it may return
                    // up to 3 - 1 = 2.
                    PictureSelectUtils.getByMatisse(ApplySalesActivity.this, MAX_SELECT - getApplyUploadImageValue().size());
                } else {
                    EasyPermissions.requestPermissions(ApplySalesActivity.this, "请求权限", PERMISSIONS_REQUEST, permissions);
                }
            }
        });
        //提交申请
        binding.tvSubmitApply.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // On the return path the entered quantity and amount are checked against the
                // server limits and then submitted. The other types skip to the checks below and
                // submit the maximums instead.
                if ("apply_refund_goods".equals(titleType)) {
                    if (TextUtils.isEmpty(binding.etApplyNum.getText())) {
                        ToastPlus.showShort("请输入退货数量");
                        return;
                    }
                    // Parsed as an int; a quantity equal to getBackMaxNum passes and only a larger
                    // one is rejected. For example, with a maximum of 2, entering 2 submits and
                    // entering 3 shows the dialog.
                    int applyNum = Integer.parseInt(binding.etApplyNum.getText().toString());
                    if (applyNum > dataBean.getBackMaxNum()) {
                        new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                                .setContent("申请数量不能大于购买数量，请重新修改")
                                .build().show();
                        return;
                    }
                    // The reason check comes after the quantity checks, so a missing quantity is
                    // reported first.
                    if (TextUtils.isEmpty(reason)) {
                        ToastPlus.showShort("请选择退款原因");
                        return;
                    }
                    if (TextUtils.isEmpty(binding.etRefundMoney.getText())) {
                        ToastPlus.showShort("请输入退款金额");
                        return;
                    }
                    // Compared against getBackMaxMoney with a strict greater-than: with a maximum
                    // of 99.5, 99.5 passes and 99.51 shows the dialog.
                    double refundMoney = Double.parseDouble(binding.etRefundMoney.getText().toString());
                    if (refundMoney > dataBean.getBackMaxMoney()) {
                        new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                                .setContent("退款金额不能大于最大退款金额，请重新修改")
                                .build().show();
                        return;
                    }
                    CommonLogUtils.order_d("applyNum: " + applyNum + " refundMoney: " + refundMoney + " reason: " + reason);
                    // The entered amount fills both money arguments, whereas the non-return call
                    // below passes getBackMaxMoney and the order line's getBackMoney separately.
                    applySalesModel.saveServiceApplyData(orderUuid, detailUuid, "1", omamBean, applyNum,
                            description, reason, afterServiceUuid, applyType, refundMoney, getImgName(), refundMoney,
                            returnType, sendGood, receiveGoods, packageNote, packageGoodOrNot);
                    return;
                }
                // receiveGoods is checked, not goodsStatus, so a goods-status pick that maps to ""
                // still stops here.
                if (TextUtils.isEmpty(receiveGoods)) {
                    ToastPlus.showShort("请选择货物状态");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    ToastPlus.showShort("请选择退款原因");
                    return;
                }

                // The non-return path submits getBackMaxNum and getBackMaxMoney plus the order
                // line's getBackMoney; orderDetailBean must be non-null here.
                applySalesModel.saveServiceApplyData(orderUuid, detailUuid, "1", omamBean, dataBean.getBackMaxNum(),
                        description, reason, afterServiceUuid, applyType, dataBean.getBackMaxMoney(), getImgName(), orderDetailBean.getBackMoney(),
                        returnType, sendGood, receiveGoods, packageNote, packageGoodOrNot);
            }
        });
        // Restricts what can be typed as the refund amount, following the rules in
        // EditInputFilter.
        binding.etRefundMoney.setFilters(new EditInputFilter[]{new EditInputFilter()});
    }

    @Override
    protected void initViewModel() {
        // Obtained from the activity's provider, so every component using that same provider
        // shares this instance and its LiveData.
        ApplySalesDialogViewModel applySalesDialogViewModel = getActivityViewModelProvider().get(ApplySalesDialogViewModel.class);
        applySalesDialogViewModel.getLiveData().observe(this, applySalesDialogEventBean -> {
            String dialogType = applySalesDialogEventBean.getType();
            CommonLogUtils.order_d("dialogType: " + dialogType + " chooseContent: " + applySalesDialogEventBean.getChooseContent());
            // Events of any other type are ignored by the default branch.
            switch (dialogType) {
                //货品状态
                case "goods_status":
                    goodsStatus = applySalesDialogEventBean.getChooseContent();
                    binding.tvGoodsStatus.setText(goodsStatus);
                    // Maps the choice onto receiveGoods by its position in GOODS_STATUS_DATA:
                    // index 0 gives "0", index 1 gives "1", and any other text clears it.
                    if (ApplySalesDataUtils.GOODS_STATUS_DATA[0].equals(goodsStatus)) {
                        receiveGoods = "0";
                    } else if (ApplySalesDataUtils.GOODS_STATUS_DATA[1].equals(goodsStatus)) {
                        receiveGoods = "1";
                    } else {
                        receiveGoods = "";
                    }
                    break;
                //退货原因
                case "refund_money":
                // Refund-reason and exchange-reason picks both fill the same reason field and
                // label.
                case "exchange_goods":
                    reason = applySalesDialogEventBean.getChooseContent();
                    binding.tvRefundReasonsRight.setText(reason);
                    break;
                default:

                    break;
            }
        });
        // Caches the limits that the submit handler reads and shows the maximum refund; on return
        // requests it also shows an editable-maximum prompt formatted to two decimals.
        applySalesModel.getToOrderRefundData().observe(this, dataBean -> {
            omamBean = dataBean.getOmam();
            this.dataBean = dataBean;
            orderDetailBean = dataBean.getOrderDetail();
            binding.tvRefundMoney.setText(String.valueOf(this.dataBean.getBackMaxMoney()));
            if ("apply_refund_goods".equals(titleType)) {
                binding.tvMoneyPrompt.setText(FormatUtils.moneyTwoDecimal("可修改，最多填写金额%s%s",this.dataBean.getBackMaxMoney()));
            }
            //申请退货，申请数量不可修改
            if (dataBean.getOrderDetail() != null && dataBean.getOrderDetail().getBuyNum() == 1) {
                binding.etApplyNum.setEnabled(false);
                binding.etApplyNum.setText(String.valueOf(dataBean.getOrderDetail().getBuyNum()));
                binding.etRefundMoney.setText(String.valueOf(this.dataBean.getBackMaxMoney()));
            }
        });
        applySalesModel.getOrderSalesListData().observe(this, orderSalesBeen -> {
            // Appends to the existing list, refreshes the adapter, then leaves the loading state
            // started in loadData.
            orderSalesBeanList.addAll(orderSalesBeen);
            orderSalesAdapter.notifyDataSetChanged();
            showSuccess();
        });
        // Only stored here; it is read the next time the refund-reason dialog opens.
        applySalesModel.getApplySalesDialogListData().observe(this, _applySalesDialogEntity -> {
            applySalesDialogListData = _applySalesDialogEntity;
        });
        applySalesModel.getFailureData().observe(this, throwable -> {
            // Any load failure replaces the page with the error state.
            showError();
        });

        // At MAX_SELECT photos the add button is hidden; only the child-click removal shows it
        // again.
        applySalesModel.getApplyUploadImageData().observe(this, applyUploadImageBeans -> {
            selectPhotoAdapter.setList(applyUploadImageBeans);
            if (applyUploadImageBeans.size() == MAX_SELECT) {
                binding.ivUploadPhoto.setVisibility(View.GONE);
            }
        });
        // On success, this closes this activity along with the type-choice and detail activities
        // and posts APPLY_SALES_SUCCESS to the app-wide page state. It then opens the after-sale
        // detail route with the new service number.
        applySalesModel.getSaveServiceApplyData().observe(this, saveServiceApplyBean -> {
            ToastPlus.showShort("申请提交成功");
            ActivityUtils.finishActivity(ChooseSalesTypeActivity.class);
            ActivityUtils.finishActivity(ApplySalesDetailActivity.class);
            ActivityUtils.finishActivity(ApplySalesActivity.this);
            getAppViewModelProvider().get(PageStateViewModel.class).notifyPageState(PageStateConst.APPLY_SALES_SUCCESS);
            //路由跳转
            TclRouter.getInstance().from(binding.getRoot()).build("/afterSale/detail")
                    .withString("orderId", "")
                    .withString("afterSaleNo ", saveServiceApplyBean.getAfterServiceNo()).navigation();

        });
        applySalesModel.getSaveServiceApplyFailureData().observe(this, throwable -> {
            // Only the KY06013 error code gets a dialog; other save failures show nothing here.
            if ("KY06013".equals(throwable.getMessage())) {
                new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                        .setContent("很抱歉，订单已超过售后有效期，无法申请")
                        .build().show();
            }
        });
    }

    /**
     * These fields are filled from Intent extras by ApplySalesActivity$$ARouter$$Autowired.inject;
     * they are package-private so that class can write them directly.
     */
    @Autowired
    String orderUuid;
    @Autowired
    String detailUuid;
    @Autowired
    int backNum;
    @Autowired
    String applyType;
    @Autowired
    String afterServiceUuid;
    @Autowired
    String titleType;

    @Override
    protected void loadData() {
        // The loading state lasts until the goods list arrives (showSuccess) or the failure
        // LiveData fires (showError).
        showLoading();
        CommonLogUtils.order_d("orderUuid: " + orderUuid + " detailUuid: " + detailUuid + " backNum: " + backNum + " applyType: " + applyType);
        applySalesModel.toOrderRefundData(orderUuid, detailUuid, applyType, afterServiceUuid, backNum);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // An unknown or null titleType leaves the title as the empty string.
        if ("apply_refund_money".equals(titleType)) {
            title = "申请退款";
        } else if ("apply_refund_goods".equals(titleType)) {
            title = "申请退货";
        } else if ("apply_exchange_goods".equals(titleType)) {
            title = "申请换货";
        }
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle(title)
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setViewLineVisibility(View.GONE)
                .setLeftListener(v -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Rechecks the full set, because this callback can report only part of the request as
        // granted.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            PictureSelectUtils.getByMatisse(this, MAX_SELECT - getApplyUploadImageValue().size());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands every result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent carries nothing to read and is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == PictureSelectUtils.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {

            List<Uri> mSelected = Matisse.obtainResult(data);
            binding.rvUploadPhoto.setVisibility(View.VISIBLE);
            // Starts a new batch: the dialog closes once the finished count, success or failure,
            // reaches the number of picked images. For example, with 2 picked it closes after the
            // second callback.
            count = 0;
            showSubmitDialog("正在上传图片");
            for (Uri uri : mSelected) {
                // Reads the file's rotation in degrees and passes it to rotateBitmap offset by
                // -360; the result is then compressed and the compressed copy is uploaded.
                int degree = BitmapUtils.getBitmapDegree(PictureSelectUtils.getRealFilePath(this, uri));
                CommonLogUtils.order_d("degree: " + degree);
                Bitmap bitmap = BitmapUtils.getBitmapFromUri(ApplySalesActivity.this, uri);
                bitmap = BitmapUtils.rotateBitmap(bitmap, degree - 360);

                //先压缩图片再上传
                File fileBitmap = new File(PictureSelectUtils.getRealFilePath(this, BitmapUtils.bitmapCompress(bitmap)));
                applySalesModel.serviceApplyUploadImageData(fileBitmap, new LoadCallback<ApplyUploadImageBean>() {
                    @Override
                    public void onLoadSuccess(ApplyUploadImageBean data) {
                        count++;
                        if (count >= mSelected.size()) {
                            hiddenSubmitDialog();
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        // A failure still counts toward the batch, so one failed upload does not
                        // leave the progress dialog open; the error is only logged.
                        count++;
                        if (count >= mSelected.size()) {
                            hiddenSubmitDialog();
                        }
                        CommonLogUtils.order_e(throwable.getMessage(), throwable);
                    }
                });
            }
        }
    }

    /**
     * Joins the uploaded file URLs with commas in list order, for example three photos give
     * "a,b,c". An empty list returns "" without logging.
     */
    private String getImgName() {
        if (getApplyUploadImageValue().size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getApplyUploadImageValue().size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(getApplyUploadImageValue().get(i).getFileUrl());
        }
        CommonLogUtils.order_d(sb.toString());
        return sb.toString();
    }

    /**
     * Returns the model's own list, so callers that mutate it change the model's value in place.
     * When the model holds null, it returns a new empty LinkedList that the model does not keep.
     */
    private List<ApplyUploadImageBean.DataBean> getApplyUploadImageValue() {
        if (applySalesModel.getApplyUploadImageData().getValue() == null) {
            return new LinkedList<>();
        }
        return applySalesModel.getApplyUploadImageData().getValue();
    }

    @Override
    public void onGlobalLayout() {
        decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
        int visibleDecorViewHeight = windowVisibleDisplayFrame.height();
        if (lastVisibleDecorViewHeight != 0) {
            if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                //键盘收起时清除焦点并隐藏软键盘
                binding.etRefundInstructions.clearFocus();

                InputMethodManager imm = (InputMethodManager) binding.etRefundInstructions.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.etRefundInstructions.getWindowToken(), 0);
                binding.etRefundInstructions.setScrollX(0);

                binding.etApplyNum.clearFocus();

                InputMethodManager imm1 = (InputMethodManager) binding.etApplyNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(binding.etApplyNum.getWindowToken(), 0);
                binding.etApplyNum.setScrollX(0);
                binding.etRefundMoney.clearFocus();

                InputMethodManager imm2 = (InputMethodManager) binding.etRefundMoney.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(binding.etRefundMoney.getWindowToken(), 0);
                binding.etRefundMoney.setScrollX(0);
            }
        }

        // Recorded on every pass, so each comparison is against the height from the immediately
        // preceding pass.
        lastVisibleDecorViewHeight = visibleDecorViewHeight;
    }
}
