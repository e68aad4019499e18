/*
 * Parses the cell JSON into a ScrollBean with Gson, hands it once to a VipScrollGroup, and turns
 * selection changes into debounced card refreshes. Every selection callback cancels the pending
 * refresh. When the position differs from the last one, a new refresh is posted 200 ms later on
 * the RecyclerView, so a quick swipe across several items refreshes only the one it stops on. A
 * refresh builds action parameters from the chosen item, asks refreshCard to reload the parent,
 * and publishes the position and rightsId through the view model.
 */
package com.ralsadex.bmservice.ui.cell;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.android.scrollerlayout.SelectedListener;
import com.google.gson.Gson;
import com.ralsadex.bmcomm.tangram.bean.VipRefreshData;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmservice.model.bean.ScrollBean;
import com.ralsadex.bmservice.model.bean.ScrollItem;
import com.ralsadex.bmservice.ui.view.VipScrollGroup;
import com.tmall.wireless.tangram.MVHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 悬浮胶水
 *
 */
public class ScrollCell extends BaseBindCell<VipScrollGroup> {

    private ScrollBean bean;
    /**
     * Cleared on every parse and set on the first bind, so the view is filled once per parsed
     * payload, not on every rebind.
     */
    private boolean isLoadData = false;
    private Runnable runnable;
    /**
     * Last selected position; compared in the listener to skip reselecting the same item.
     */
    private int index = 0;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper helper) {
        Log.d(ScrollCell.class.getSimpleName(),jsonObject.toString());
        isLoadData = false;
        Gson gson = new Gson();
        try {
            // If parsing fails, bean keeps whatever it held before, or null on the first parse,
            // and binding then skips the setup.
            bean = gson.fromJson(jsonObject.toString(),ScrollBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewOnce(VipScrollGroup pureCell) {
        if(isLoadData) return;
        isLoadData = true;
        if(bean != null){
            pureCell.setAdapter();
            setSelectedListener(pureCell);
            pureCell.setData(bean);
            // Seeding index with the preselected position means the callback for that same
            // position schedules nothing; e.g. selected = 2 and a callback for 2 gives no refresh.
            index = bean.selected;
        }

    }

    private void setSelectedListener(VipScrollGroup pureCell) {
        pureCell.setSelectedListener(new SelectedListener() {
            @Override
            public void selected(int position, RecyclerView view) {
                if(runnable != null){
                    view.removeCallbacks(runnable);
                }
                // Example: index 1, user lands on 3, so refresh(3) is posted and index becomes 3;
                // a later callback for 3 only cancels and reposts nothing.
                if(index != position){
                    runnable = ()-> refresh(position);
                    view.postDelayed(runnable,200L);
                    index = position;
                }
            }
        });
    }

    private void refresh(int position){

        // Positions at or past the end of items are ignored, so a stale or out-of-range selection
        // does nothing.
        if(position < bean.items.size()){
            ScrollItem item = bean.items.get(position);
            Map<String,String> map = new HashMap<>();
            map.put("actionType",item.actionParams.actionType);
            map.put("actionUrl", item.actionParams.actionUrl);
            map.put("cardId", item.actionParams.cardId);
            // The three action fields of the selected item are sent as the refresh parameters for
            // the parent card.
            refreshCard(parentId,new JSONObject(map));
            tangramStateViewModel.getVipRefreshLiveData().setValue(new VipRefreshData(position,item.rightsId));
        }

    }
}
