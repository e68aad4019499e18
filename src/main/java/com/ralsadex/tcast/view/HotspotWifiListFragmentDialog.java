package com.ralsadex.tcast.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.DialogFragmentHotspotWifiListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The hotspot setup's pick list: the TVs found nearby (type 0) or the Wi-Fi networks a TV sees
 * (type 1); a tap hands the name on. It shows progress until the list has names.
 */
public class HotspotWifiListFragmentDialog extends DialogFragment {

    public interface OnItemListener {
        void OnSelected(String name);
    }

    private final OnItemListener mListener;
    private final int mType;
    private final List<String> mNames = new ArrayList<>();
    private DialogFragmentHotspotWifiListBinding mBinding;

    public HotspotWifiListFragmentDialog(OnItemListener listener, int type) {
        mListener = listener;
        mType = type;
    }

    public void setList(List<String> names) {
        mNames.clear();
        mNames.addAll(names);
        refresh();
    }

    public void setList(Map<String, String> endpoints) {
        setList(new ArrayList<>(endpoints.values()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogFragmentHotspotWifiListBinding.inflate(inflater, container, false);
        mBinding.tvDeviceTitle.setText(mType == 0 ? R.string.hotspot_pick_tv : R.string.hotspot_pick_wifi);
        mBinding.rvWifiList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvWifiList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String name = mNames.get(position);
                ((TextView) holder.itemView).setText(name);
                holder.itemView.setOnClickListener(v -> mListener.OnSelected(name));
            }

            @Override
            public int getItemCount() {
                return mNames.size();
            }
        });
        refresh();
        return mBinding.getRoot();
    }

    private void refresh() {
        if (mBinding == null) {
            return;
        }
        mBinding.progressBar2.setVisibility(mNames.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.rvWifiList.getAdapter().notifyDataSetChanged();
    }
}
