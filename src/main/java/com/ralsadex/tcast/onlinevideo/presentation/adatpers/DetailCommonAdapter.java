/*
 * Shows the episodes of a detail item's first playlist source as a RecyclerView list. Each row
 * gets a thumbnail loaded through Glide, the episode name, a reformatted duration, and a badge
 * shown when the episode's state is "1". The RecyclerView callbacks pass straight to createHolder
 * and bindHolder, which read the items array and category that setData fills. A tapped row reports
 * its episode, position and source id to the OnDetailInteractListener given at construction.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralor.main.R;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.onlinevideo.presentation.OnDetailInteractListener;

/**
 * 详情界面剧集列表适配器
 */
public class DetailCommonAdapter extends RecyclerView.Adapter<DetailCommonAdapter.DetailHolder> {
    /**
     * Episodes backing the list; positions index this array directly and its length is the item
     * count.
     */
    private TempPlayListBean[] items;
    private LayoutInflater inflater;
    private OnDetailInteractListener listener;
    /** The source id of the episodes (the first playlist source). */
    private String category;

    /**
     * setData runs during construction, so the data must already hold at least one playlist source
     * with a non-null list.
     */
    public DetailCommonAdapter(TempDetailItemBean data, Context context, OnDetailInteractListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        setData(data);
    }

    /** The episodes of the first playlist source. */
    public void setData(TempDetailItemBean data) {
        // Only source index 0 is read and any other sources are ignored; an empty playlist array
        // throws ArrayIndexOutOfBoundsException. No notify call is made here, so after a later
        // call the caller has to refresh the list itself.
        items = data.getPlaylist()[0].getList();
        category = data.getPlaylist()[0].getSrcId();
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DetailHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the RecyclerView attaches it itself.
        View convertView = inflater.inflate(R.layout.detail_common_item_layout, parent, false);
        return new DetailHolder(convertView);
    }

    public void bindHolder(DetailHolder holder, final int position) {
        final TempPlayListBean item = items[position];
        // Glide is bound to the thumbnail view and loads the episode's picture URL into it.
        Glide.with(holder.thumbnail).load(item.getPictureUrl()).into(holder.thumbnail);
        holder.titleText.setText(item.getName());
            String duration = item.getDuration();
            // Every "s" is dropped and then every "m" becomes a colon, so "3m25s" becomes "3m25"
            // and then "3:25".
            duration = duration.replace("s", "").replace("m",":");
            holder.durationText.setText(duration);
            // getStates must not return null, since equals is called on it. INVISIBLE keeps the
            // badge's space in the layout.
            if(item.getStates().equals("1")){
                holder.badge.setVisibility(View.VISIBLE);
            }else{
                holder.badge.setVisibility(View.INVISIBLE);
            }
            // A new listener replaces the one left from the row's previous item on every bind. The
            // position reported is the value captured at bind time.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommonDetailSelected(item, position, category);
                }
            });
    }


    @Override
    public int getItemCount() {
        return items.length;
    }


    /**
     * Looks up the row's views once per inflated row; the whole row view is the clickable target.
     */
    class DetailHolder extends RecyclerView.ViewHolder {

        View badge;
        View container;
        ImageView thumbnail;
        TextView durationText;
        TextView titleText;

        DetailHolder(View itemView) {
            super(itemView);
            container = itemView;
            container.setClickable(true);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_detail_item);
            durationText = (TextView) itemView.findViewById(R.id.tv_detail_item_duration);
            titleText = (TextView) itemView.findViewById(R.id.tv_detail_item_title);
            badge = itemView.findViewById(R.id.iv_detail_item_badge);
        }
    }
}
