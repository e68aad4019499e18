/*
 * Shows a list of CommonBeans as one horizontally scrolling row inside the outer list. The item
 * view itself is the VPRecyclerView. The constructor gives it a horizontal layout manager and edge
 * spacing once. Each onBind wraps every bean as Data keyed by its style and installs a fresh
 * CommonMediaAdapter.
 */
package com.ralsadex.tcast.main.common;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonMediaAdapter;
import com.ralsadex.tcast.view.VPRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HSlideViewHolder extends CommonViewHolder<List<CommonBean>>{

    private VPRecyclerView recyclerView;

    public static HSlideViewHolder createViewHolder(ViewGroup parent){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_recycler,parent,false);
        return new HSlideViewHolder(itemView);
    }

    public HSlideViewHolder(View itemView) {
        super(itemView);
        // The inflated layout's root must be a VPRecyclerView, because the whole item view is cast
        // to it.
        recyclerView = (VPRecyclerView)itemView;
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first item gets 16dp on the left and the last 16dp on the right, and every
                // other item an 8dp right gap. A lone item gets 16dp on both sides.
                int position = parent.getChildAdapterPosition(view);
                int childCount = parent.getAdapter().getItemCount();
                if (position == 0) {
                    outRect.left = ConvertUtils.dp2px(16);
                }
                if (position == childCount - 1) {
                    outRect.right = ConvertUtils.dp2px(16);
                } else {
                    outRect.right = ConvertUtils.dp2px(8);
                }
            }
        });
    }

    @Override
    public void onBind(List<CommonBean> dataBean) {
        List<Data> datas = new ArrayList<>();
        for (CommonBean item : dataBean) {
            datas.add(Data.createData(item.style, item));
        }
        // A new adapter on every bind means a recycled row shows only the list it was bound to
        // last.
        recyclerView.setAdapter(new CommonMediaAdapter(datas));
    }
}
