/*
 * Shows a flat list of Function entries in a RecyclerView using two row layouts: an entry whose
 * function id is "205" gets a full-width title and subtitle row (view type 4), and every other
 * entry gets an icon and title cell (view type 1). The host sets a click listener with
 * setOnItemClickListener and replaces the contents with setListData, which redraws every row.
 * onCreateViewHolder and onBindViewHolder both choose by the same view type, so each holder is
 * always cast to the class that created it. A click hands the listener the entry and the row's
 * current position.
 */
package com.ralsadex.tcast.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.ArrayList;
import java.util.List;

public class FunctionMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FunctionMoreAdapter";

    /**
     * Starts empty, so getItemCount is 0 until setListData runs; setListData then keeps the
     * caller's list object itself rather than a copy.
     */
    private List<Function> dataList = new ArrayList<>();
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only getItemViewType's "205" case yields 4; every other type, including the fallback 1,
        // inflates the grid cell layout.
        if (4 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_tcast_fragment_tools_group_type_line_one, parent, false);
            LogUtils.i(TAG, "onCreateViewHolder  BannerViewHolder.");
            return new OneLineViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_tcast_fragment_tools_group_item, parent, false);
        return new FourLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry may be null; the click handler and both bind methods check for that.
        Function function = dataList.get(position);
        // A new listener replaces the old one on every bind, so a recycled row never reports the
        // item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null && function != null) {
                    // The position is read at click time, not taken from the bind, so a row that
                    // has moved since binding reports its current index; NO_POSITION, seen while
                    // the row is being removed or the data reset, drops the click.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(function, position);
                    }
                }
            }
        });
        if (getItemViewType(position) == 4) {
            ((OneLineViewHolder) holder).bind(function);
        } else {
            ((FourLineViewHolder) holder).bind(function);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // The view type doubles as the grid span size: 4 for a full-width row, 1 for a grid cell
    @Override
    public int getItemViewType(int position) {
        // Positions outside the list and null entries fall back to 1.
        if (dataList != null && position >= 0 && position < dataList.size()) {
            Function function = dataList.get(position);
            if (function == null) {
                return 1;
            }
            String functionId = function.getFunctionId();
            // For example, id "205" returns 4 and id "101" returns 1.
            if ("205".equals(functionId)) {
                return 4;
            }
        }
        return 1;
    }

    public void setListData(List<Function> dataList) {
        // A null argument becomes an empty list, so getItemCount and dataList.get never meet null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        this.dataList = dataList;
        // Every row is rebound, because the change is not reported item by item.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(Function item, int position);

        public void onItemLongClick(Function item, int position);
    }

    /**
     * 4个功能入口样式ViewHolder
     */
    static class FourLineViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ImageView iconView;

        public FourLineViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.item_name);
            iconView = view.findViewById(R.id.item_icon);
        }

        /**
         * A null entry only logs, and each field is written only when it is non-null, so a null
         * name or icon leaves that view showing what it showed before.
         */
        void bind(Function function) {
            if (function == null) {
                LogUtils.e(TAG, "FourLineViewHolder bind null.");
                return;
            }

            if (function.getFunctionName() != null) {
                titleView.setText(function.getFunctionName());
            }
            if (function.getIcon() != null) {
                // Glide loads the icon asynchronously and ties the request to iconView, which is
                // also the target.
                Glide.with(iconView)
                        .load(function.getIcon())
                        .into(iconView);
            }
        }
    }

    /**
     * Full-width entry with a title and a subtitle.
     */
    static class OneLineViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TextView subtitleView;

        public OneLineViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            subtitleView = view.findViewById(R.id.tv_sub_title);
        }

        /**
         * Same null handling as the grid cell: a null title or subtitle is skipped and the view
         * keeps its previous text.
         */
        void bind(Function function) {
            if (function == null) {
                LogUtils.e(TAG, "OneLineViewHolder bind null.");
                return;
            }
            if (function.getFunctionName() != null) {
                titleView.setText(function.getFunctionName());
            }
            if (function.getSubTitle() != null) {
                subtitleView.setText(function.getSubTitle());
            }
        }
    }
}
