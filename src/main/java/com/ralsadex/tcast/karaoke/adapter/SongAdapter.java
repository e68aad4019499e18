/*
 * Shows a list of songs in a RecyclerView, with one layout whose labels, top icon and click codes
 * depend on a list type fixed in the constructor. The adapter keeps its own list, which
 * setSongBeanList refills, and binds each row through ItemViewHolder. Each holder keeps the song
 * last bound to it, so its click handlers can report an action code, the row view and that song to
 * the single OnItemClickListener.
 */
package com.ralsadex.tcast.karaoke.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.bean.SongBean;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     *   热门歌曲item
     */
    public static final int TYPE_HOT_SONG = 1;
    /**
     *   点过的歌item
     */
    public static final int TYPE_ORDER_SONG = 2;
    /**
     *   我唱过的歌item
     */
    public static final int TYPE_SING_SONG = 3;

    private List<SongBean> mSongBeanList;
    private OnItemClickListener mItemClickListener;
    /**
     * One of the TYPE_ constants, fixed for the adapter's life and handed to every holder it
     * creates.
     */
    private int mType;

    public SongAdapter(int type) {
        mSongBeanList = new ArrayList<>();
        mType = type;
    }

    public void setOnViewItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. It does not notify the RecyclerView; the caller has to trigger a refresh.
     */
    public void setSongBeanList(List<SongBean> songBeanList) {
        if (mSongBeanList != null) {
            mSongBeanList.clear();
            mSongBeanList.addAll(songBeanList);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every list type inflates the same row layout, so type-specific differences are all
        // handled in ItemViewHolder.onBind.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tcast_item_kara_hot_song_list, parent, false);
        // The holder keeps the listener that is current when it is created, so a listener set
        // after holders exist does not reach them.
        return new ItemViewHolder(mType, view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against binding a position that is past the end of the list; such a holder is
        // left with its previous content.
        if (position < mSongBeanList.size()) {
            SongBean songBean = mSongBeanList.get(position);
            ((ItemViewHolder) holder).onBind(songBean);
        }
    }

    @Override
    public int getItemCount() {
        return mSongBeanList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemIcon;
        private ImageView mVipIcon;
        private TextView mItemName;
        private TextView mItemDes;
        private ImageView mItemTop;
        private TextView mOpt;
        private RelativeLayout mChooseSong;
        private SongBean mSongBean;
        private OnItemClickListener mItemClickListener;
        private int mType;

        public ItemViewHolder(int type, @NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            mType = type;
            mItemClickListener = listener;
            mItemIcon = itemView.findViewById(R.id.app_hot_song_item_icon);
            mItemName = itemView.findViewById(R.id.app_hot_song_item_name);
            mItemDes = itemView.findViewById(R.id.app_hot_song_item_des);
            mItemTop = itemView.findViewById(R.id.app_hot_song_top_icon);
            mVipIcon = itemView.findViewById(R.id.app_hot_song_vip_icon);
            mOpt = itemView.findViewById(R.id.app_hot_song_tv);
            mChooseSong = itemView.findViewById(R.id.app_hot_song_layout_choose_song);
            // Choosing (or deleting) a song sends code 2 for the hot-song list and 4 for the other
            // lists.
            mChooseSong.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    int id = mType == TYPE_HOT_SONG ? 2 : 4;
                    mItemClickListener.onItemClick(id, itemView, mSongBean);
                }
            });
            // The top icon sends code 3 for the hot-song list and 1 for the other lists, e.g.
            // TYPE_ORDER_SONG gives 1.
            mItemTop.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    int id = mType == TYPE_HOT_SONG ? 3 : 1;
                    mItemClickListener.onItemClick(id, itemView, mSongBean);
                }
            });
        }

        public void onBind(SongBean songBean) {
            // Stored before the null check so the click handlers always report the song currently
            // bound to the row; before the first bind they report null.
            mSongBean = songBean;
            if (songBean != null) {
                Glide.with(mItemIcon.getContext()).load(mSongBean.getCoverUrl()).into(mItemIcon);
                mItemName.setText(mSongBean.getSongName());
                mItemDes.setText(mSongBean.getSingerName());
                // The ordered-songs list shows the delete label and the other lists show the
                // choose label.
                mOpt.setText(mType == TYPE_ORDER_SONG ? mOpt.getContext().getString(R.string.tcast_kara_delete_song) : mOpt.getContext().getString(R.string.tcast_kara_choose_song));
                // The top icon is hidden only in the sung-songs list.
                mItemTop.setVisibility(mType != TYPE_SING_SONG ? View.VISIBLE : View.GONE);
                // The VIP badge shows only when getVip() equals exactly 1; any other value hides
                // it.
                mVipIcon.setVisibility(mSongBean.getVip()==1?View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * Receives the action codes chosen in ItemViewHolder: 1–4 as set by list type and the tapped
     * control.
     */
    public interface OnItemClickListener {
        /**
         * @param id       action code of the click
         * @param view     item view
         * @param songBean bean
         */
        void onItemClick(int id, View view, SongBean songBean);
    }
}
