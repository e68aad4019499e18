/*
 * Lets the user set a discount rate or a fixed price for a shared product, then submits it and
 * opens the poster screen on success. The discount must have at most one decimal and lie between
 * 0.1 and 9.9; the price must have at most two decimals and lie between 1 and ShareParams' minimum
 * base price. Two checkboxes select the mode; they are kept mutually exclusive and in step with
 * the focus of the two input fields. Text watchers run checkEtDiscount or checkEtPrice on every
 * edit; these rewrite bad input and switch the poster button through canCreatePoster. loadData
 * reads both extras, and the result observed in initViewModel forwards them to
 * PrivilegeSharePosterActivity.
 */
package com.ralsadex.bmprodetail.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnSingleButtonClickListener;
import com.ralsadex.bmprodetail.databinding.PrivilegeShareActivityBinding;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.share.ShareParams;
import com.ralsadex.bmprodetail.viewmodel.ShareViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;

/**
 * 特权分享界面
 */
@SensorsPagerName("特权分享")
public class PrivilegeShareActivity extends BaseActivity2<PrivilegeShareActivityBinding> {

    /**
     * Intent extra keys, read in loadData and reused to pass the same objects on to the poster
     * screen.
     */
    public static final String SKU_ENTITY = "sku_entity";
    public static final String SHARE_PARAMS = "share_params";

    // 分享商品实体
    private SkuEntity skuEntity;
    // 分享初始化参数
    private ShareParams shareParams;

    /**
     * Sends the chosen discount or price and publishes the outcome through getResultLiveData.
     */
    private ShareViewModel shareViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.privilege_share_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean title = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("特权分享")
                .setBgColor(Color.WHITE)
                .build();
        title.setRightTextVisibility(View.GONE);
        toolbarViewModel.getTitleLiveData().setValue(title);
    }

    /**
     * 设置优惠方式点击事件监听
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking one mode unchecks the other, so at most one box is checked when the poster
            // button is clicked.
            if (buttonView.getId() == binding.cbSetDiscount.getId()) { // 选择折扣方式
                if (isChecked) {
                    binding.cbSetPrice.setChecked(false);
                    // Focus listeners are detached while focus moves between fields, so those
                    // focus events cannot toggle the checkboxes again mid-switch; they are
                    // reattached afterwards.
                    binding.etDiscount.setOnFocusChangeListener(null);
                    binding.etPrice.setOnFocusChangeListener(null);
                    binding.etDiscount.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.etDiscount, InputMethodManager.SHOW_IMPLICIT);
                    binding.etDiscount.setOnFocusChangeListener(onFocusChangeListener);
                    binding.etPrice.setOnFocusChangeListener(onFocusChangeListener);
                    // Revalidates the text already in the field, so the button state matches the
                    // newly chosen mode.
                    checkEtDiscount(binding.etDiscount.getText().toString(), true);
                }
            } else if (buttonView.getId() == binding.cbSetPrice.getId()) { // 选择指定价格方式
                if (isChecked) {
                    binding.cbSetDiscount.setChecked(false);
                    binding.etDiscount.setOnFocusChangeListener(null);
                    binding.etPrice.setOnFocusChangeListener(null);
                    binding.etPrice.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.etPrice, InputMethodManager.SHOW_IMPLICIT);
                    binding.etDiscount.setOnFocusChangeListener(onFocusChangeListener);
                    binding.etPrice.setOnFocusChangeListener(onFocusChangeListener);
                    checkEtPrice(binding.etPrice.getText().toString());
                }
            }
        }
    };

    /**
     * 输入框焦点变化时同步勾选对应的优惠方式
     */
    private View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
        if (v.getId() == binding.etDiscount.getId()) {
            binding.cbSetDiscount.setChecked(hasFocus);
        } else if (v.getId() == binding.etPrice.getId()) {
            binding.cbSetPrice.setChecked(hasFocus);
        }
    };

    @Override
    protected void initBinding() {
        // The button starts disabled; it is only enabled once a check accepts a value.
        canCreatePoster(false);
        binding.cbSetDiscount.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.cbSetPrice.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.etDiscount.setOnFocusChangeListener(onFocusChangeListener);
        binding.etPrice.setOnFocusChangeListener(onFocusChangeListener);

        binding.etDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setEditText inside the check fires this watcher again, so each correction is
                // rechecked. For example, "12" becomes "9.9", and the recheck of "9.9" enables the
                // button.
                checkEtDiscount(s.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etDiscount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Focus is cleared with the listener removed so the discount box stays checked.
                // The check then runs with isTextChange false, so a leftover zero becomes 0.1.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.etDiscount.setOnFocusChangeListener(null);
                    binding.etDiscount.clearFocus();
                    binding.etDiscount.setOnFocusChangeListener(onFocusChangeListener);
                    checkEtDiscount(binding.etDiscount.getText().toString(), false);
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs.
                return false;
            }
        });

        binding.etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEtPrice(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Same pattern as the discount field: clear focus without unchecking the price
                    // box, then validate the final text.
                    binding.etPrice.setOnFocusChangeListener(null);
                    binding.etPrice.clearFocus();
                    binding.etPrice.setOnFocusChangeListener(onFocusChangeListener);
                    checkEtPrice(binding.etPrice.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * 切换创建分享海报按钮可用状态
     * @param canCreate true,可点击创建分享海报
     */
    private void canCreatePoster(boolean canCreate) {
        // The enabled state is the only path that installs the real submit listener; the disabled
        // state replaces it with a listener that only shows a toast.
        if (canCreate) {
            binding.tvCreatePoster.setTextColor(Color.WHITE);
            binding.tvCreatePoster.setBackgroundResource(R.drawable.bg_e64c3d_radius_21dp);
            binding.tvCreatePoster.setOnClickListener(v -> {
                if (binding.cbSetDiscount.isChecked()) { // 折扣价
                    try {
                        // The one-decimal rate is sent as an integer in tenths; for example "8.5"
                        // is sent as 85 with type "percent". A null price is passed for this mode.
                        int discount = (int)(Float.parseFloat(binding.etDiscount.getText().toString()) * 10.0F);
                        // The dialog is hidden again by the result observer in initViewModel.
                        showSubmitDialog();
                        shareViewModel.setProductDiscountPrice("percent", discount,
                                null, shareParams.getProductUuid(), shareParams.getSkuNo(),
                                shareParams.getShareToken());
                    } catch (NumberFormatException e) {
                        ToastPlus.showShort("需要输入有效优惠方式");
                    }
                } else if (binding.cbSetPrice.isChecked()) { // 专属价
                    try {
                        // The price is normalised through Float and sent as text with discount -1;
                        // for example "20" is sent as "20.0".
                        String price = String.valueOf(Float.parseFloat(binding.etPrice.getText().toString()));
                        showSubmitDialog();
                        shareViewModel.setProductDiscountPrice("price", -1,
                                price, shareParams.getProductUuid(), shareParams.getSkuNo(),
                                shareParams.getShareToken());
                    } catch (NumberFormatException e) {
                        ToastPlus.showShort("需要输入有效优惠方式");
                    }
                }
            });
        } else {
            binding.tvCreatePoster.setTextColor(ContextCompat.getColor(PrivilegeShareActivity.this, R.color.color_2D3132_40));
            binding.tvCreatePoster.setBackgroundResource(R.drawable.bg_dddddd_radius_21dp);
            binding.tvCreatePoster.setOnClickListener(v -> ToastPlus.showShort("需要输入有效优惠方式"));
        }
    }

    /**
     * 校验输入的折扣方式是否合法
     * @param discount 输入的折扣值
     * @param isTextChange 是否监听文字变化
     *                     true, 实时监听输入内容不能非法
     *                     false, 监听键盘确认按钮失去焦点时保证输入结果合法
     */
    private void checkEtDiscount(String discount, boolean isTextChange) {
        try {
            // Double.parseDouble throws NumberFormatException for "" and ".", which the catch
            // block handles.
            BigDecimal curDiscount = BigDecimal.valueOf(Double.parseDouble(discount));
            if (curDiscount.compareTo(BigDecimal.ZERO) == 0) {
                canCreatePoster(false);
                // While typing, "0" and "0." are left as they are so a value such as 0.5 can still
                // be entered. "00" becomes "0", and "0.0" becomes "0.1".
                if (isTextChange) { // 监听输入内容不能非法
                    // 输入过程中只纠正连续的0和以.0结尾的输入，单个0或0.允许继续输入
                    if (discount.startsWith("00")) {
                        setEditText(binding.etDiscount, "0");
                    } else if (discount.endsWith(".0")) { // 输入0.0时置为最小折扣0.1
                        setEditText(binding.etDiscount, "0.1");
                    }
                } else {
                    // After Done, any zero becomes 0.1; the watcher then rechecks "0.1" and
                    // enables the button.
                    setEditText(binding.etDiscount, "0.1");
                }
                // A zero value disables the poster button and returns.
                return;
            }
            // A leading zero before an integer digit is dropped; for example "05" becomes "5", and
            // the recheck accepts it.
            if (discount.startsWith("0") && !discount.startsWith("0.")) { // 去掉整数部分开头的0
                setEditText(binding.etDiscount, discount.substring(1));
                return;
            }
            // The text is split on the dot to count its decimals; an empty decimal part, as in
            // "5.", counts as zero.
            String[] discountEdit = discount.split("\\.");
            String mainDiscount = "";
            String afterDiscount = "";
            int discountLen = 0;
            if (discountEdit.length > 0) {
                mainDiscount = discountEdit[0];
                if (discountEdit.length > 1 && !TextUtils.isEmpty(discountEdit[1])) {
                    afterDiscount = discountEdit[1];
                    discountLen = afterDiscount.length();
                }
            }
            if (discountLen > 1) { // 输入多位小数
                // Extra decimals are cut, not rounded. For example "5.55" becomes "5.5", and
                // "0.05" becomes "0.0", which the recheck turns into "0.1".
                setEditText(binding.etDiscount, mainDiscount + "." + afterDiscount.substring(0, 1));
            } else {
                // Values with at most one decimal are then clamped to 0.1–9.9, and only a value
                // already in range enables the button.
                if (curDiscount.compareTo(BigDecimal.valueOf(0.1)) < 0) {
                    setEditText(binding.etDiscount, "0.1");
                } else if (curDiscount.compareTo(BigDecimal.valueOf(9.9)) > 0) {
                    setEditText(binding.etDiscount, "9.9");
                } else {
                    canCreatePoster(true);
                }
            }
        } catch (NumberFormatException e) {
            // A lone "." becomes "0."; any other text that does not parse disables the button.
            if (TextUtils.equals(discount, ".")) {
                setEditText(binding.etDiscount, "0.");
            } else {
                canCreatePoster(false);
            }
        }
    }

    /**
     * 校验输入的指定价格是否合法
     * @param price 输入的指定价
     */
    private void checkEtPrice(String price) {
        try {
            BigDecimal etPrice = BigDecimal.valueOf(Double.parseDouble(price));
            // Values below 1 are replaced with "1" at once; for example typing "0" shows "1".
            if (etPrice.compareTo(BigDecimal.valueOf(1.0)) < 0) {
                setEditText(binding.etPrice, "1");
            } else if (etPrice.compareTo(shareParams.getMiniBasePrice()) > 0){
                setEditText(binding.etPrice, String.valueOf(shareParams.getMiniBasePrice()));
            } else {
                String[] priceEdit = price.split("\\.");
                String mainPrice = "";
                String afterPrice = "";
                int priceLen = 0;
                if (priceEdit.length > 0) {
                    mainPrice = priceEdit[0];
                    if (priceEdit.length > 1 && !TextUtils.isEmpty(priceEdit[1])) {
                        afterPrice = priceEdit[1];
                        priceLen = afterPrice.length();
                    }
                }
                // More than two decimals are cut to two; for example "12.345" becomes "12.34".
                if (priceLen > 2) { // 输入多位小数
                    setEditText(binding.etPrice, mainPrice + "." + afterPrice.substring(0, 2));
                } else {
                    canCreatePoster(true);
                }
            }
        } catch (NumberFormatException e) {
            // A lone "." becomes "1", the lowest allowed price.
            if (TextUtils.equals(price, ".")) {
                setEditText(binding.etPrice, "1");
            } else {
                canCreatePoster(false);
            }
        }
    }

    /**
     * 设置输入框内容，光标移动到最后
     */
    private void setEditText(EditText etInput, String result) {
        etInput.setText(result);
        // Putting the cursor at the end keeps the user typing after the replaced text.
        etInput.setSelection(result.length());
    }

    @Override
    protected void initViewModel() {
        shareViewModel = getActivityViewModelProvider().get(ShareViewModel.class);
        shareViewModel.init(this);

        shareViewModel.getResultLiveData().observe(this, new Observer<SimpleResultEntity>() {
            @Override
            public void onChanged(SimpleResultEntity simpleResultEntity) {
                // Closes the dialog shown by the poster button, whether the submit succeeded or
                // failed.
                hiddenSubmitDialog();
                if (simpleResultEntity.isSuccess()) {
                    // On success the same SkuEntity and ShareParams are forwarded under the same
                    // keys, and this screen finishes.
                    Intent sharePoster = new Intent(PrivilegeShareActivity.this, PrivilegeSharePosterActivity.class);
                    sharePoster.putExtra(PrivilegeShareActivity.SKU_ENTITY, skuEntity);
                    sharePoster.putExtra(PrivilegeShareActivity.SHARE_PARAMS, shareParams);
                    startActivity(sharePoster);
                    finish();
                } else {
                    // On failure the message from the result is shown, and the user can edit and
                    // submit again.
                    ToastPlus.showShort(simpleResultEntity.getMessage());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
        // shareParams supplies the product uuid, SKU number, share token and price limit that the
        // checks and the submit use.
        shareParams = getIntent().getParcelableExtra(SHARE_PARAMS);
        skuEntity = (SkuEntity)getIntent().getSerializableExtra(SKU_ENTITY);
        // Product info and the price hint are only filled in when the SKU extra is present.
        if (skuEntity != null) {
            Glide.with(this)
                    .load(skuEntity.getMainPic())
                    .placeholder(new PlaceHolderDrawable(this))
                    .into(binding.ivProduct);
            binding.tvName.setText(skuEntity.getProductName());
            binding.tvPrice.setText(String.valueOf(skuEntity.getPresentPrice()));
            if (shareParams != null) {
                // The hint shows the allowed price range, from 1.0 up to the minimum base price.
                binding.etPrice.setHint("请输入1.0—" + shareParams.getMiniBasePrice());
                // With a limit below 1, the range 1..limit is empty, so no price could pass
                // checkEtPrice. A single-button dialog explains this and closes the screen.
                if (shareParams.getMiniBasePrice().compareTo(BigDecimal.valueOf(1L)) < 0) {
                    // 可享受的最低价格小于1则不合法，不可进行价格设置
                    new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                            .setContent("商品价格不合法，不可进行价格设置！")
                            .setClickListener(new OnSingleButtonClickListener<CommonDialog>() {
                                @Override
                                public void onClick(CommonDialog baseDialog) {
                                    finish();
                                }
                            }).build().show();
                }
            }
        }
    }
}
