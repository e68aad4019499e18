/*
 * Lets the user fill in a receipt address form and save it, either as a new address or as an edit
 * of one passed in. One CustomerAddress object, customerAddress, holds the form state. Text
 * watchers, the tag radio buttons, the default checkbox and the area picker write into it, and
 * resetLayoutFromData copies it back into the views. Typing in the smart-address field sends the
 * text to the view model for parsing and replaces the object with the parsed result. Saving checks
 * the name and phone, then sends the add or edit request chosen by type, which initTitle must set
 * first, and finishes with the address in the result Intent.
 */
package com.ralsadex.bminvoice.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.ui.addressselector.AddrPickerSelectDialogFragment;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bminvoice.databinding.AddReceprtAddrActivityBinding;
import com.ralsadex.bminvoice.utils.OnTextChanged;
import com.ralsadex.bminvoice.viewmodel.CustomerAddressViewModel;
import com.ralsadex.libaarwrapper.R;

import io.reactivex.Observable;

/**
 * Screen for adding (type RECEPRT_ADDRESS_ADD_TYPE) or editing (type RECEPRT_ADDRESS_EDIT_TYPE) a
 * receipt address. The address arrives and leaves in the "receprt_address_data" extra.
 */
@SensorsPagerName("添加收货地址")
public class AddReceprtAddrActivity extends BaseActivity2<AddReceprtAddrActivityBinding> implements CompoundButton.OnCheckedChangeListener {


    /**
     * Marks edit mode. It is also the request code the list screen uses and the result code
     * returned after a successful edit.
     */
    public static final int RECEPRT_ADDRESS_EDIT_TYPE = 1002;
    private CustomerAddressViewModel mViewModel;
    /**
     * Created on the first picker request and reused after that; its select listener is replaced
     * on each show.
     */
    private AddrPickerSelectDialogFragment fragment;

    /**
     * Mode read from the launching Intent in initTitle; saveReceprtAddress branches on it.
     */
    private int type;
    /**
     * Form state that is sent on save. A smart-address result can replace it wholesale, so code
     * that needs a fixed object copies the reference first.
     */
    CustomerAddress customerAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_receprt_addr;
    }

    @Override
    protected void initBinding() {
        // Save starts enabled in every mode except add, where the text watchers enable it once all
        // required fields are filled.
        binding.btnSave.setEnabled(type != CommConst.RECEPRT_ADDRESS_ADD_TYPE);

        // The edited address comes from the extra; without it a blank object is used so the
        // setters below never hit null.
        customerAddress = getIntent().getParcelableExtra("receprt_address_data");
        if (null == customerAddress) {
            customerAddress = new CustomerAddress();
        }
        binding.setHandler(new HandlerEvent());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // A missing extra means add mode. Any value other than the add or edit type gets no main
        // title, and saving then does nothing.
        type = getIntent().getIntExtra("receprt_address_type", CommConst.RECEPRT_ADDRESS_ADD_TYPE);
        TitleBean.Build builder = TitleBean.Build.newBuild();
        if (type == CommConst.RECEPRT_ADDRESS_ADD_TYPE) {
            builder.setMainTitle("新增地址");
        } else if (type == RECEPRT_ADDRESS_EDIT_TYPE) {
            builder.setMainTitle("编辑收货地址");
        }
        TitleBean bean = builder.setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> onBackPressed())
                .setViewLineVisibility(View.GONE)
                .build();

        toolbarViewModel.getTitleLiveData().setValue(bean);
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityViewModelProvider().get(CustomerAddressViewModel.class);
        mViewModel.init(this);

        // Fills the views before any listener is attached, so this first pass neither writes back
        // into customerAddress nor runs onCheckedChanged.
        resetLayoutFromData();

        // All three tag buttons share onCheckedChanged, which keeps at most one of them checked.
        binding.rbHome.setOnCheckedChangeListener(this);
        binding.rbSchool.setOnCheckedChangeListener(this);
        binding.rbCompany.setOnCheckedChangeListener(this);

        // Each watcher mirrors its field into customerAddress and then rechecks whether save can
        // be enabled.
        binding.etName.addTextChangedListener(new OnTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customerAddress.setConsignee(s.toString());
                saveButtonClickable();
            }
        });

        binding.etAddr.addTextChangedListener(new OnTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customerAddress.setAddress(s.toString());
                saveButtonClickable();
            }
        });

        binding.etPhone.addTextChangedListener(new OnTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customerAddress.setMobile(s.toString());
                saveButtonClickable();
            }
        });

        // The area text is set only by the picker or by resetLayoutFromData, so this watcher just
        // rechecks the save button.
        binding.tvArea.addTextChangedListener(new OnTextChanged() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveButtonClickable();
            }
        });

        binding.cbDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The default flag is stored as the string "1" or "0", the same form
            // resetLayoutFromData reads back.
            customerAddress.setIsDefault(isChecked ? "1" : "0");
        });

        // Wraps the smart-address watcher in an Observable, and each non-empty change emits the
        // text and makes its own parse request. Clearing the field blanks consignee, mobile,
        // address and area on the current object and refreshes the form. The province, city,
        // region and street ids, the tag and the default flag are left as they are.
        Observable.create(emitter ->
                binding.etSmartAddr.addTextChangedListener(new OnTextChanged() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (TextUtils.isEmpty(s.toString())) {
                            customerAddress.setConsignee("");
                            customerAddress.setMobile("");
                            customerAddress.setAddress("");
                            customerAddress.setArea("");
                            resetLayoutFromData();
                        } else {
                            emitter.onNext(s.toString());
                        }
                    }
                })).subscribe(o -> {
            mViewModel.getSmartAddress(o.toString(), new LoadCallback<CustomerAddress>() {
                @Override
                public void onLoadSuccess(CustomerAddress data) {
                    // A reply that arrives after the field was cleared is dropped. Otherwise the
                    // parsed address keeps the current uuid, so an edit still targets the same
                    // record, and it becomes the new form state.
                    if (!TextUtils.isEmpty(binding.etSmartAddr.getText().toString())) {
                        data.setUuid(customerAddress.getUuid());
                        customerAddress = data;
                        resetLayoutFromData();
                    }
                }

                @Override
                public void onLoadFailed(Throwable e) {

                }
            });
        });
    }

    /**
     * Copies customerAddress into the text fields, the default checkbox and the tag buttons. Once
     * the watchers are attached, setting the texts fires them, which writes the same values back
     * and updates the save button.
     */
    final void resetLayoutFromData() {

        // The tag is read before the buttons are unchecked, because unchecking one can run
        // onCheckedChanged and reset the tag to an empty string.
        String tag = null != customerAddress ? customerAddress.getTag() : null;
        resetLabelCheck();

        if (null != customerAddress) {
            binding.etName.setText(customerAddress.getConsignee());
            binding.etPhone.setText(customerAddress.getMobile());
            binding.etAddr.setText(customerAddress.getAddress());
            binding.cbDefault.setChecked("1".equals(customerAddress.getIsDefault()));
            binding.tvArea.setText(customerAddress.getArea());
            // A button is checked only when its visible text equals the stored tag exactly. A tag
            // that matches none of them leaves all three unchecked.
            binding.rbHome.setChecked(binding.rbHome.getText().toString().equals(tag));
            binding.rbSchool.setChecked(binding.rbSchool.getText().toString().equals(tag));
            binding.rbCompany.setChecked(binding.rbCompany.getText().toString().equals(tag));
        }
    }

    @Override
    protected void loadData() {
        // Nothing is fetched when the screen opens, so the content state is shown at once.
        showSuccess();
    }

    /**
     * Makes the three tag buttons act as one group. All are cleared, then the button that changed
     * is set back to its new state. Its text becomes the tag, or the tag becomes empty when it was
     * unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.rb_home) {
            resetLabelCheck();
            binding.rbHome.setChecked(isChecked);
            customerAddress.setTag(isChecked ? binding.rbHome.getText().toString() : "");
        } else if (buttonView.getId() == R.id.rb_school) {
            resetLabelCheck();
            binding.rbSchool.setChecked(isChecked);
            customerAddress.setTag(isChecked ? binding.rbSchool.getText().toString() : "");
        } else if (buttonView.getId() == R.id.rb_company) {
            resetLabelCheck();
            binding.rbCompany.setChecked(isChecked);
            customerAddress.setTag(isChecked ? binding.rbCompany.getText().toString() : "");
        }
    }

    public class HandlerEvent {

        /**
         * Opens the region picker, and a choice is applied only when all four levels are non-null.
         * The names are joined with no separator into the area text: for example, names A, B, C
         * and D give "ABCD". Each level's uuid and name are also stored on customerAddress.
         */
        public void showAddrPickerSelectDialog(View view) {
            if (null == fragment) {
                fragment = AddrPickerSelectDialogFragment.newInstance();
            }
            fragment.setShowHotCity(true);
            fragment.setAddressSelectListener((province, city, region, street) -> {
                if (null != province && null != city && null != region && null != street) {
                    String currentArea = province.getProvinceName() + city.getCityName() + region.getRegionName() + street.getStreetName();
                    binding.tvArea.setText(currentArea);
                    customerAddress.setProvince(province.getUuid());
                    customerAddress.setCity(city.getUuid());
                    customerAddress.setRegion(region.getUuid());
                    customerAddress.setStreet(street.getUuid());
                    customerAddress.setProvinceName(province.getProvinceName());
                    customerAddress.setCityName(city.getCityName());
                    customerAddress.setRegionName(region.getRegionName());
                    customerAddress.setStreetName(street.getStreetName());
                    customerAddress.setArea(currentArea);
                }
            });
            fragment.show(getSupportFragmentManager(), "AddrPickerSelectDialogFragment");
        }

        /**
         * Checks run in order and stop at the first failure with a toast. The name must be
         * non-empty, and spaces alone pass here, unlike the save button check. Then the phone must
         * pass isMobileSimple.
         */
        public void saveReceprtAddress(View view) {

            if (TextUtils.isEmpty(binding.etName.getText().toString())) {
                ToastPlus.showShort("姓名不能为空");
                return;
            }

            if (!isMobileSimple(binding.etPhone.getText().toString())) {
                ToastPlus.showShort("请输入有效的手机号");
                return;
            }
            if (type == CommConst.RECEPRT_ADDRESS_ADD_TYPE) {
                // The reference is captured so that a smart-address reply arriving during the
                // request cannot change which object is returned.
                CustomerAddress temp = customerAddress;
                showSubmitDialog("加载中");
                mViewModel.addCustomerAddress(temp, new LoadCallback<JsonObjData<CustomerAddress>>() {
                    @Override
                    public void onLoadSuccess(JsonObjData<CustomerAddress> o) {
                        hiddenSubmitDialog();
                        ToastPlus.showShort("保存地址成功");
                        Intent intent = new Intent();
                        // The new uuid from the response is copied in before the address is handed
                        // back with result code RECEPRT_ADDRESS_ADD_TYPE.
                        temp.setUuid(o.getData().getUuid());
                        intent.putExtra("receprt_address_data", temp);
                        AddReceprtAddrActivity.this.setResult(CommConst.RECEPRT_ADDRESS_ADD_TYPE, intent);
                        AddReceprtAddrActivity.this.finish();
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {
                        // On failure the screen stays open with the form intact, so the user can
                        // try again.
                        hiddenSubmitDialog();
                    }
                });
            } else if (type == RECEPRT_ADDRESS_EDIT_TYPE) {
                CustomerAddress temp = customerAddress;
                showSubmitDialog("加载中");
                // Edit sends the whole address as Gson JSON and returns it with result code
                // RECEPRT_ADDRESS_EDIT_TYPE.
                mViewModel.doCustomerAddressEdit(GsonUtils.getGson().toJson(temp), new LoadCallback() {
                    @Override
                    public void onLoadSuccess(Object o) {
                        hiddenSubmitDialog();
                        ToastPlus.showShort("编辑地址成功");
                        Intent intent = new Intent();
                        intent.putExtra("receprt_address_data", temp);
                        AddReceprtAddrActivity.this.setResult(RECEPRT_ADDRESS_EDIT_TYPE, intent);
                        AddReceprtAddrActivity.this.finish();
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {
                        hiddenSubmitDialog();
                    }
                });
            }
        }
    }

    private void saveButtonClickable() {
        // Name, address and phone are trimmed, so whitespace alone keeps save disabled; the area
        // text is checked untrimmed.
        if (TextUtils.isEmpty(binding.etName.getText().toString().trim())
                || TextUtils.isEmpty(binding.etAddr.getText().toString().trim())
                || TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                || TextUtils.isEmpty(binding.tvArea.getText().toString())) {
            binding.btnSave.setEnabled(false);
        } else {
            binding.btnSave.setEnabled(true);
        }
    }

    private void resetLabelCheck() {
        binding.rbHome.setChecked(false);
        binding.rbSchool.setChecked(false);
        binding.rbCompany.setChecked(false);
    }

    /**
     * 验证手机号简单版
     *
     * @param mobile 电话号码
     * @return {@code true}: 是<br>{@code false}: 否
     */
    private boolean isMobileSimple(String mobile) {
        // Accepts exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. For
        // example "13912345678" passes, while "12912345678" and any ten-digit number fail.
        return RegexUtils.isMatch("^1[3456789]([0-9]){9}$", mobile);
    }
}
