/*
 * Shows a row of tool tiles, each with an icon and a label, whose width is the parent's measured
 * width divided evenly among the current entries. The list starts with five fixed entries. The add
 * and remove methods put the mirroring or reminder entry at the front, or drop it by its type
 * code, then call notifyDataSetChanged so every tile is rebound and resized. A click on a tile
 * passes that entry's type code to the listener given at construction.
 */
package com.ralsadex.tcast.home.essence.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.app.ToolItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.ViewHolder> {

    private final static String TAG = "ToolListAdapter";
    /**
     * The order of this list is the left-to-right order of the tiles.
     */
    private List<ToolItem> mList;
    private OnToolClickListener mListener;
    /**
     * The width captured when the last holder was created; binding reuses it instead of measuring
     * again.
     */
    private int mParentWidth;

    public ToolListAdapter(OnToolClickListener listener) {
        mListener = listener;
        mList = new ArrayList<>();
        // The first argument is the type code reported to the listener when the tile is clicked.
        mList.add(new ToolItem(1667, R.string.shot_screen, R.drawable.item_scene_share));
        mList.add(new ToolItem(1001, R.string.cast_photo, R.drawable.item_cast_photo));
        mList.add(new ToolItem(1002, R.string.cast_video, R.drawable.item_cast_video));
        mList.add(new ToolItem(1003, R.string.cast_music, R.drawable.item_cast_music));
        mList.add(new ToolItem(1672, R.string.game_zone, R.drawable.game_zone_logo));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_essence_tool_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The width is set when a holder is created and again on every bind, as an even share of
        // the current item count. For example, 1000 px over 5 items gives 200 each, and over 6
        // items 166 with integer division.
        mParentWidth = parent.getMeasuredWidth();
        viewHolder.itemView.getLayoutParams().width = mParentWidth / mList.size();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Recomputed on every bind because the item count changes when the mirroring or reminder
        // entry is added or removed.
        holder.itemView.getLayoutParams().width = mParentWidth / mList.size();
        holder.ivIcon.setImageResource(mList.get(position).getIconRes());
        holder.tvName.setText(mList.get(position).getNameRes());
        // The first click passes and further clicks within one second are dropped. Each bind sets
        // a new click listener on the item view, replacing the previous one, with the position
        // captured at bind time.
        RxView.clicks(holder.itemView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(unit -> mListener.onClick(mList.get(position).getType()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addMirroringTool() {
        // Nothing checks for an existing entry, so two calls add two mirroring tiles, and one call
        // to removeMirroringTool removes only one of them.
        mList.add(0, new ToolItem(1668, R.string.cast_mirroring, R.drawable.item_mirroring));
        notifyDataSetChanged();
    }

    public void removeMirroringTool() {
        // Breaking right after remove is required: continuing the for-each over a modified list
        // would throw ConcurrentModificationException. Only the first matching entry is removed.
        for (ToolItem item : mList) {
            if (item.getType() == 1668) {
                mList.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void addReminderTool() {
        // Inserted at index 0, so the reminder tile comes first, before a mirroring tile that was
        // added earlier.
        mList.add(0, new ToolItem(1669, R.string.reminder_title, R.drawable.item_reminder));
        notifyDataSetChanged();
    }

    public void removeReminderTool() {
        // Uses the same remove-then-break pattern as removeMirroringTool, for type 1669.
        for (ToolItem item : mList) {
            if (item.getType() == 1669) {
                mList.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public interface OnToolClickListener {
        void onClick(int type);
    }

    /**
     * Finds the icon and label views once per holder, so binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.image);
            tvName = itemView.findViewById(R.id.text);
        }
    }
}
