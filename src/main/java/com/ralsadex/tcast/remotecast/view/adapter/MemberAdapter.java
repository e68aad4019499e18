/*
 * Lists family members in a RecyclerView, with a trailing "add" cell only when the user is an
 * admin, edit mode is off and there are fewer than 8 members. setData replaces the list and admin
 * flag, and setEdit changes both row appearance and the item count. In edit mode, non-owner rows
 * hide their role label and show a delete button whose taps report the row's position to the
 * listener. Avatars load through Glide with a default icon. notifyItemDelete removes one row and
 * rebinds the rows after it.
 */
package com.ralsadex.tcast.remotecast.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.remotecast.model.bean.MemberBean;
import com.ralsadex.tcast.view.BuglyLogImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的家庭成员适配器
 */
public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives copies of the entries passed to setData; the caller's list is not kept.
     */
    private List<MemberBean> mData = new ArrayList<>();
    //是否是编辑模式
    private boolean mIsEdit = false;
    private boolean mIsAdmin;
    private OnItemClickListener mListener;

    /**
     * The add cell, when counted, is always at index mData.size().
     */
    private static final int VIEW_TYPE_COMMON = 1;
    private static final int VIEW_TYPE_END = 2;

    public MemberAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == VIEW_TYPE_COMMON
                ? new CommonViewHolder(inflater.inflate(R.layout.tcast_item_member, parent, false))
                : new EndViewHolder(inflater.inflate(R.layout.tcast_item_member_end_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Index mData.size() is only bound when getItemCount includes the add cell.
        if (position == mData.size()) {
            ((EndViewHolder) holder).onBind();
        } else {
            ((CommonViewHolder) holder).onBind(mData.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return mIsAdmin && !mIsEdit ? 1 : 0;
        } else {
            //添加成员最多只有8个
            return mIsAdmin && !mIsEdit && mData.size() < 8 ? mData.size() + 1 : mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mData.size()) {
            return VIEW_TYPE_END;
        }
        return VIEW_TYPE_COMMON;
    }

    public void setData(List<MemberBean> data, boolean isAdmin) {
        // A null list is ignored, and the old members and admin flag stay as they were.
        if (data == null) {
            return;
        }
        mIsAdmin = isAdmin;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean isEdit) {
        // A full refresh is needed because the add cell appears or disappears with edit mode, in
        // addition to row changes.
        this.mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        BuglyLogImageView icon;
        TextView name;
        TextView admin;
        BuglyLogImageView delete;

        public CommonViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.member_icon);
            name = itemView.findViewById(R.id.member_name);
            admin = itemView.findViewById(R.id.member_admin);
            delete = itemView.findViewById(R.id.member_delete);
        }

        public void onBind(MemberBean bean, int position) {
            // Both the placeholder and the error image use the default avatar. dontAnimate stops
            // Glide from cross-fading when a recycled row gets a new image.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.tcast_remote_cast_member_default_icon)
                    .error(R.drawable.tcast_remote_cast_member_default_icon)
                    .dontAnimate();
            GlideApp.with(itemView).load(bean.getHeadPic()).apply(requestOptions).into(icon);
            name.setText(bean.getName());
            // Role "owner" shows the admin label; any other role, including null, shows the
            // ordinary-member label.
            admin.setText(TextUtils.equals(bean.getRole(), "owner") ? R.string.tcast_remote_cast_family_member_admin : R.string.tcast_remote_cast_family_member_user);
            //编辑模式下隐藏普通成员的身份标签
            admin.setVisibility(mIsEdit && !TextUtils.equals(bean.getRole(), "owner") ? View.GONE : View.VISIBLE);
            //普通成员编辑模式下显示
            delete.setVisibility(mIsEdit && !TextUtils.equals(bean.getRole(), "owner") ? View.VISIBLE : View.GONE);

            // The delete button is only visible for non-owners in edit mode, so remove events come
            // only from those rows. The position is fixed at bind time. Member rows have no
            // row-click handler.
            RxView.clicks(delete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (mListener != null) {
                    mListener.onRemoveClick(position);
                }
            });
        }
    }

    class EndViewHolder extends RecyclerView.ViewHolder {

        public EndViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind() {
            // Only the first tap in each 500 ms window reaches onAddClick.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                if (mListener != null) {
                    mListener.onAddClick();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onAddClick();

        void onRemoveClick(int position);
    }

    public void notifyItemDelete(int index) {
        // An index at or past the end is ignored.
        if (index >= mData.size()) {
            return;
        }
        mData.remove(index);
        notifyItemRemoved(index);
        // Rebinds the rows after the removed one so their delete handlers capture the new
        // positions.
        notifyItemRangeChanged(index, mData.size() - index);
    }
}
