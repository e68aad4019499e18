/*
 * Shows one row per attribute category of a product SKU, each row inflated from the group layout
 * and bound by SpecSelectGroupViewHolder. setData stores the category list and the initial
 * selection string, then rebinds everything. The owners given to the constructor are handed to
 * every holder, so all rows reach one SpecViewModel.
 */
package com.ralsadex.bmprodetail.ui.dialog.spec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.ui.dialog.spec.sku.Attr;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OptionEntity.AttrInfo> attrInfoList;
    private ViewModelStoreOwner viewModelStoreOwner;
    private LifecycleOwner lifecycleOwner;
    /**
     * Value uuids of the preselected specs, passed unchanged to every row so each row can mark its
     * initial choice.
     */
    private String initSelectSpecUuids;

    public SpecAdapter(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodetail_spec_select_group_view, parent, false);
        return new SpecSelectGroupViewHolder(itemView, viewModelStoreOwner, lifecycleOwner);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind that comes before setData or at a position past the list; in that
        // case the row keeps whatever it showed before.
        if (attrInfoList != null && position < attrInfoList.size() && holder instanceof SpecSelectGroupViewHolder) {
            Attr attr = attrInfoList.get(position);
            if (attr instanceof OptionEntity.AttrInfo) {
                OptionEntity.AttrInfo attrInfo = (OptionEntity.AttrInfo) attr;
                ((SpecSelectGroupViewHolder) holder).setViewData(initSelectSpecUuids, attrInfo);
            }
        }
    }

    @Override
    public int getItemCount() {
        return attrInfoList == null || attrInfoList.isEmpty() ? 0 : attrInfoList.size();
    }

    public void setData(OptionEntity.ProductSku sku) {
        this.initSelectSpecUuids = sku.getInitSelectSpecUuids();
        //规格类目
        this.attrInfoList = sku.getAttrInfoList();
        // Every row depends on the new list and selection string, so the whole data set is
        // rebound.
        notifyDataSetChanged();
    }
}
