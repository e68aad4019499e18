package com.ralsadex.tcast.main.remote;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The remote's function keys in pages of PAGE_SIZE (the pager at the top of the remote): each key
 * shows its icon and name, and a tap hands it to the listener.
 */
public class ButtonPagerAdapter extends RecyclerView.Adapter<ButtonPagerAdapter.PageHolder> {
    static final int PAGE_SIZE = 5;

    /** Told which key was tapped. */
    public interface OnButtonClickListener {
        void onButtonClick(RemoteKey buttonData);
    }

    public List<RemoteKey> buttonDataList;
    private final OnButtonClickListener listener;

    public ButtonPagerAdapter(List<RemoteKey> buttonDataList, OnButtonClickListener listener) {
        this.buttonDataList = buttonDataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setOrientation(LinearLayout.HORIZONTAL);
        page.setGravity(Gravity.CENTER_VERTICAL);
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        page.removeAllViews();
        for (int i = position * PAGE_SIZE; i < Math.min(buttonDataList.size(), (position + 1) * PAGE_SIZE); i++) {
            RemoteKey key = buttonDataList.get(i);
            TextView button = new TextView(page.getContext());
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(0, key.rsid, 0, 0);
            button.setText(key.name);
            button.setOnClickListener(v -> listener.onButtonClick(key));
            page.addView(button);
        }
    }

    @Override
    public int getItemCount() {
        return (buttonDataList.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(@NonNull LinearLayout page) {
            super(page);
        }
    }
}
