/*
 * Shows each chosen upload photo as a thumbnail loaded with Glide from the bean's file value. The
 * cancel icon on each thumbnail is sent to the adapter's child-click listener.
 */
package com.ralsadex.bmaftersales.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmaftersales.model.bean.origin.ApplyUploadImageBean;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class SelectPhotoAdapter extends BaseQuickAdapter<ApplyUploadImageBean.DataBean, BaseViewHolder> {

    public SelectPhotoAdapter(List<ApplyUploadImageBean.DataBean> data) {
        super(R.layout.item_select_photo, data);
        // Taps on the cancel icon reach the host through the child-click callback, together with
        // the row position.
        addChildClickViewIds(R.id.iv_cancel);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyUploadImageBean.DataBean item) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        // Shows the placeholder drawable until the file loads, and stays on it if the load fails.
        Glide.with(getContext()).load(item.getFile()).
                placeholder(new PlaceHolderDrawable(getContext())).
                into(ivImage);
    }
}
