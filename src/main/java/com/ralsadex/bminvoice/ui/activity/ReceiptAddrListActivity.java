/*
 * Shows the customer's saved addresses and lets the user add, edit or delete them, or pick one
 * when a uuid extra is passed. The view model's LiveData list drives the adapter. A non-empty uuid
 * turns on selection, preselects the matching address into backAddress and makes a row tap return
 * that row. Add and edit open the address form screen, and any returned Intent triggers a reload.
 * Leaving through onBackPressed returns backAddress, the loadAddress flag and the caller's result
 * code. The Callback methods at the end give ItemSlideHelper the rows and menu width it needs for
 * swipe-to-reveal rows.
 */
package com.ralsadex.bminvoice.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.SimpleDividerDecoration;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bminvoice.databinding.ReceiptAddrListActivityBinding;
import com.ralsadex.bminvoice.ui.adapter.ReceiptAddrListAdapter;
import com.ralsadex.bminvoice.utils.ItemSlideHelper;
import com.ralsadex.bminvoice.viewmodel.CustomerAddressListViewModel;
import com.ralsadex.libaarwrapper.R;

/**
 * 收货地址列表
 */
@SensorsPagerName("我的地址")
public class ReceiptAddrListActivity extends BaseActivity2<ReceiptAddrListActivityBinding> implements ItemSlideHelper.Callback {

    private ReceiptAddrListAdapter mAdapter;
    private CustomerAddressListViewModel mViewModel;
    /**
     * Echoed back unchanged in setResult. It defaults to RESULT_OK.
     */
    private int resultCode;
    /**
     * Address uuid passed in by the caller; a non-empty value means selection mode.
     */
    private String uuid;
    /**
     * Set to false when the list fails to load, and returned to the caller.
     */
    private boolean loadAddress = true;
    /**
     * Address handed back on exit. It is null if nothing was chosen or if the chosen address was
     * deleted.
     */
    private CustomerAddress backAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_addr_list;
    }

    @Override
    protected void initBinding() {
        uuid = getIntent().getStringExtra("uuid");
        resultCode = getIntent().getIntExtra("result_code", RESULT_OK);
        initRecyclerview();
    }

    private void initRecyclerview() {

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerview.addItemDecoration(new SimpleDividerDecoration(this, getResources().getColor(R.color.color_EAECF1), 1, 0, 0));
        mAdapter = new ReceiptAddrListAdapter();
        mAdapter.setSelectUuid(uuid);
        mAdapter.setShowSelect(!TextUtils.isEmpty(uuid));
        binding.recyclerview.setAdapter(mAdapter);
        // ItemSlideHelper calls this activity's Callback methods to find the row under a touch and
        // how far that row may slide.
        binding.recyclerview.addOnItemTouchListener(new ItemSlideHelper(this, this));
        mAdapter.addChildClickViewIds(R.id.tv_delete);
        mAdapter.addChildClickViewIds(R.id.iv_edit_addr);
        // Positions index the adapter's current data, so delete and edit act on the address shown
        // in that row. Edit opens the form in edit mode with request code
        // RECEPRT_ADDRESS_EDIT_TYPE.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                showDelDialog((mAdapter.getData().get(position)).getUuid());
            } else if (view.getId() == R.id.iv_edit_addr) {
                TclRouter.getInstance().from(view)
                        .build("/my/addAddress")
                        .withInt("receprt_address_type", AddReceprtAddrActivity.RECEPRT_ADDRESS_EDIT_TYPE)
                        .withParcelable("receprt_address_data", (mAdapter.getData().get(position)))
                        .navigation(ReceiptAddrListActivity.this, AddReceprtAddrActivity.RECEPRT_ADDRESS_EDIT_TYPE);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap returns an address only in selection mode; otherwise it does nothing.
            if (!TextUtils.isEmpty(uuid)) {
                backAddress = mAdapter.getData().get(position);
                onBackPressed();
            }
        });
    }

    @Override
    protected void initTitle() {

        super.initTitle();

        TitleBean bean = TitleBean.Build.newBuild()
                .setMainTitle("我的收货地址")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> onBackPressed())
                .setViewLineVisibility(View.GONE)
                .setRightTitle("添加")
                .setRightListener(v -> {
                    // Add uses request code 1001; onActivityResult does not look at the request
                    // code.
                    TclRouter.getInstance().from(binding.getRoot())
                            .build("/my/addAddress")
                            .withInt("receprt_address_type", CommConst.RECEPRT_ADDRESS_ADD_TYPE)
                            .navigation(ReceiptAddrListActivity.this, 1001);
                })
                .build();

        toolbarViewModel.getTitleLiveData().setValue(bean);
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityViewModelProvider().get(CustomerAddressListViewModel.class);
        mViewModel.init(this);
        // A null or empty list shows the empty layout. Otherwise the address matching the passed
        // uuid, if any, becomes backAddress, so leaving without a tap returns the current
        // selection.
        mViewModel.getCustomerAddressList().observe(this, it -> {
            if (it == null || it.size() == 0) {
                mAdapter.setEmptyView(R.layout.no_content_layout);
                TextView textView = mAdapter.getEmptyLayout().findViewById(R.id.tv_content);
                textView.setText("没有收货地址，点击添加");
            } else {
                showSuccess();
                if (!TextUtils.isEmpty(uuid)) {
                    for (int i = 0; i < it.size(); i++) {
                        if (uuid.equals(it.get(i).getUuid())) {
                            backAddress = it.get(i);
                            break;
                        }
                    }
                }
            }
            mAdapter.setList(it);
            // -1 as an ARGB int is opaque white, used when the list is empty.
            binding.rootView.setBackgroundColor(it == null || it.size() == 0 ? -1 : getResources().getColor(R.color.color_F4F4F5));
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
        showSubmitDialog();
        // On failure the error state is shown and loadAddress turns false, so the caller learns
        // that the list never loaded.
        mViewModel.loadListData(new LoadCallback() {
            @Override
            public void onLoadSuccess(Object o) {
                hiddenSubmitDialog();
            }

            @Override
            public void onLoadFailed(Throwable e) {
                hiddenSubmitDialog();
                showError();
                loadAddress = false;
            }
        });
    }

    private void showDelDialog(String addresUuid) {
        // Dismiss-on-click is off, so cancel dismisses the dialog itself. Delete keeps the dialog
        // open until the request succeeds, and after a failure it stays up.
        new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                .setContent("是否确定删除？")
                .setLeftText("取消")
                .setLeftColor(getResources().getColor(R.color.color_e64c3d))
                .setRightText("删除")
                .setRightColor(getResources().getColor(R.color.color_e64c3d))
                .setDismissOnClick(false)
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickLeft(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight(CommonDialog dialog) {
                        showSubmitDialog("加载中");
                        mViewModel.delDeliveryAddress(addresUuid, new LoadCallback() {
                            @Override
                            public void onLoadSuccess(Object o) {
                                // Deleting the preselected address clears backAddress so that it
                                // is not returned.
                                if (!TextUtils.isEmpty(uuid) && uuid.equals(addresUuid)) {
                                    backAddress = null;
                                }
                                dialog.dismiss();
                                hiddenSubmitDialog();
                            }

                            @Override
                            public void onLoadFailed(Throwable e) {
                                hiddenSubmitDialog();
                            }
                        });
                    }
                }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the child returned an Intent, as the form does after a
        // successful save. The reload passes no callback.
        if (data != null) {
            mViewModel.loadListData(null);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("selectedAddressData", backAddress);
        intent.putExtra("loadAddress", loadAddress);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Get the horizontal range of the menu button
     *
     * @param vh ViewHolder
     * @return The max value of sliding
     */
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder vh) {
        // Only LinearLayout rows slide. The range is half the layout width of the row's second
        // child, so that child needs a fixed pixel width; for example, 200 px gives 100.
        if (vh.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) vh.itemView;
            View child = viewGroup.getChildAt(1);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            return params.width / 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return binding.recyclerview.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the row under the touch point, or null when the point is between rows.
        return binding.recyclerview.findChildViewUnder(x, y);
    }

}
