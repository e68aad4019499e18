/*
 * Binds one attribute category row: a title plus a SelectGroupView with one choice per value,
 * linked to a SpecViewModel shared through the ViewModelStoreOwner. User taps go out as a selected
 * ChooseSpecBean or as a cleared attribute uuid. Availability comes back through one Boolean
 * LiveData per value uuid, which enables or greys the view at that value's index. Holders are
 * recycled, so each bind first drops the observers from its previous bind.
 */
package com.ralsadex.bmprodetail.ui.dialog.spec;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.ui.view.SelectGroupView;
import com.ralsadex.bmprodetail.ui.view.SelectView;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.libaarwrapper.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecSelectGroupViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "SpecSelectGroupViewHold";
    private final TextView tvTypeName;
    private final SelectGroupView selectGroupView;
    private final SpecViewModel specViewModel;
    private LifecycleOwner lifecycleOwner;
    /**
     * Observers registered on this holder's last bind, keyed by the LiveData they watch, so that a
     * rebind can detach them.
     */
    private final Map<MutableLiveData<Boolean>, Observer<Boolean>> accessObservers = new HashMap<>();

    public SpecSelectGroupViewHolder(View itemView, ViewModelStoreOwner viewModelStoreOwner,
                                     LifecycleOwner lifecycleOwner) {
        super(itemView);
        this.lifecycleOwner = lifecycleOwner;
        // ViewModelProvider returns the same instance for the same store and class, so every row
        // built with one owner posts to and reads from one SpecViewModel.
        specViewModel = new ViewModelProvider(viewModelStoreOwner).get(SpecViewModel.class);
        tvTypeName = itemView.findViewById(R.id.tv_type_name);
        selectGroupView = itemView.findViewById(R.id.spec_select_group_view);
    }


    public void setViewData(String initSelectSpecUuids, OptionEntity.AttrInfo attrInfo) {
        List<OptionEntity.AttrValue> attrValues = attrInfo.getAttrValues();
        tvTypeName.setText(attrInfo.getAttributeName());
        selectGroupView.removeAllViews();
        selectGroupView.setOnItemSelectedListener(new SelectGroupView.OnItemSelectedListener() {
            @Override
            public void onSelected(SelectView selectView) {
                int index = selectView.getIndex();
                // The view's index matches its position in attrValues, so index 2 sends the third
                // value of this category.
                specViewModel.notifyValueBeanSelected(new ChooseSpecBean(attrInfo.getAttributeUuid(), attrValues.get(index)));
            }

            @Override
            public void onNoneSelected() {
                specViewModel.notifyUnSelectedGroup(attrInfo.getAttributeUuid());
            }
        });
        selectGroupView.addDataList(attrValues, new SelectGroupView.OnBindSelectViewCallback() {
            @Override
            public void bindSelectView(SelectView selectView) {
                int index = selectView.getIndex();
                selectView.setText(attrValues.get(index).getValue());
                // This is a plain substring test on the uuid string: a value is preselected when
                // its uuid appears anywhere in initSelectSpecUuids. An empty or null string
                // unselects every view.
                if (!TextUtils.isEmpty(initSelectSpecUuids) && initSelectSpecUuids.contains(attrValues.get(index).getValueUuid())) {
                    selectGroupView.select(selectView);
                } else {
                    selectGroupView.unSelect(selectView);
                }
            }
        });

        // Without this step, observers from an earlier bind would keep writing their old indexes
        // into this reused row.
        for (Map.Entry<MutableLiveData<Boolean>, Observer<Boolean>> entry : accessObservers.entrySet()) {
            entry.getKey().removeObserver(entry.getValue());
        }
        accessObservers.clear();
        for (int i = 0; i < attrValues.size(); i++) {
            String valueUuid = attrValues.get(i).getValueUuid();
            PDLog.i(TAG, "valueUuid = " + valueUuid);
            final int index = i;
            // The view model creates this on demand, so the row can observe a value before any
            // availability has been posted for it.
            MutableLiveData<Boolean> accessLiveData = specViewModel.getValueAccessLiveData(valueUuid);
            Observer<Boolean> accessObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean access) {
                    if (access) selectGroupView.setViewAccess(index, true);
                    else {
                        selectGroupView.setViewAccess(index, false);
                    }
                }
            };
            // Delivery is tied to lifecycleOwner, and a value the LiveData already holds reaches
            // the observer once that owner is active.
            accessLiveData.observe(lifecycleOwner, accessObserver);
            accessObservers.put(accessLiveData, accessObserver);
        }
    }

    /**
     * Payload of a selection event: the category's uuid together with the value chosen in it.
     */
    public static class ChooseSpecBean {
        private String attributeUuid;
        private OptionEntity.AttrValue attrValue;

        public ChooseSpecBean(String attributeUuid, OptionEntity.AttrValue attrValue) {
            this.attributeUuid = attributeUuid;
            this.attrValue = attrValue;
        }

        public String getAttributeUuid() {
            return attributeUuid;
        }

        public OptionEntity.AttrValue getValuesBean() {
            return attrValue;
        }
    }
}
