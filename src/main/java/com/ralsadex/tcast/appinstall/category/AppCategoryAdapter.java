/*
 * Shows a list of app categories, one title per row, and turns a row tap into an analytics report
 * plus a call to the listener given by the host. The list passed to the constructor is kept by
 * reference, so getItemCount and binding read its current contents, and the host swaps in a new
 * adapter to show new data.
 */
package com.ralsadex.tcast.appinstall.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.app.AppCategoryBean;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

import java.util.List;

public class AppCategoryAdapter extends RecyclerView.Adapter<AppCategoryAdapter.ViewHolder> {

    private final List<AppCategoryBean> mAppCategoryBeanList;
    private OnListInteractionListener mListener;
    private Context mContext;
    /**
     * Prefix for the click report, joined with the row position and the category name.
     */
    private String BIIndexTitle;

    public AppCategoryAdapter(List<AppCategoryBean> appCategoryBeanList, OnListInteractionListener listener,Context context,String BIIndexTitle) {
        mAppCategoryBeanList = appCategoryBeanList;
        mListener = listener;
        mContext = context;
        this.BIIndexTitle = BIIndexTitle;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tcast_fragment_appcategory_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bound bean is kept on the holder, so the click handler reads the item the holder
        // shows at click time. Position stays the value captured at bind time. With title Apps,
        // position 2 and name Games, the report is Apps-2|Games.
        holder.mItem = mAppCategoryBeanList.get(position);
        holder.mTitle.setText(holder.mItem.getName());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.BIReport_Position_Click(BIIndexTitle + "-" + position + "|" + holder.mItem.getName());
                // The listener may be null, and the report is still sent either way.
                if (null != mListener) {
                    mListener.onContentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAppCategoryBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTitle;
        public AppCategoryBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = (TextView) view.findViewById(R.id.title);
        }
    }


    public interface OnListInteractionListener {
        void onContentInteraction(AppCategoryBean item);
    }
}
