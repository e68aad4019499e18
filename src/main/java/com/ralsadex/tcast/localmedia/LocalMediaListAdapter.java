package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures or videos of one local directory: one thumbnail each, loaded by
 * {@link LocalListImageLoader} as the grid scrolls (each thumbnail view is tagged with its
 * position, which is how the loader finds it).
 */
public class LocalMediaListAdapter extends BaseAdapter {

    private final List<TCastLocalMedia> mMedias;
    private final LayoutInflater mLayoutInflater;
    private final LocalListImageLoader mImageLoader;

    public LocalMediaListAdapter(Context context, AbsListView listView, List<TCastLocalMedia> medias) {
        mMedias = medias;
        List<LocalListImageLoader.DataWrapper> wrapperList = new ArrayList<>();
        for (TCastLocalMedia media : mMedias) {
            LocalListImageLoader.DataWrapper wrapper = new LocalListImageLoader.DataWrapper();
            wrapper.type = media.getType();
            wrapper.path = media.getFilePath();
            wrapperList.add(wrapper);
        }
        mImageLoader = new LocalListImageLoader(listView, wrapperList);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mMedias.size();
    }

    @Override
    public TCastLocalMedia getItem(int position) {
        return mMedias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.tcast_item_local_media, parent, false);
        }
        ImageView thumb = convertView.findViewById(R.id.item_image);
        thumb.setTag(position);
        int placeholder = getItem(position).getType() == TCastLocalMedia.VIDEO_TYPE
                ? R.drawable.tcast_default_vedio : R.drawable.tcast_default_picture;
        mImageLoader.setImageForImageView(position, thumb, placeholder);
        return convertView;
    }
}
