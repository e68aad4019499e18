/*
 * Adapts a list of media directories to rows showing a rounded thumbnail of each directory's first
 * media, its name and its item count. Thumbnails load through Glide, with a picture or video
 * placeholder chosen by the directory type. Item ids come from the directories themselves, not
 * from row positions.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.model.MediaDirectory;

import java.util.ArrayList;
import java.util.List;

public class MediaDirectoryListAdapter extends BaseAdapter {

    private List<MediaDirectory> mDirectories;
    private LayoutInflater mLayoutInflater = null;

    public MediaDirectoryListAdapter(Context context, AbsListView listView, List<MediaDirectory> directoryList) {
        List<LocalListImageLoader.DataWrapper> wrapperList = new ArrayList<LocalListImageLoader.DataWrapper>();

        mDirectories = directoryList;
        for (MediaDirectory directory : mDirectories) {
            LocalListImageLoader.DataWrapper wrapper = new LocalListImageLoader.DataWrapper();
            wrapper.type = directory.getType();
            wrapper.path = directory.getFirstMediaPath();
            wrapperList.add(wrapper);
        }
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDirectories.size();
    }

    @Override
    public MediaDirectory getItem(int position) {
        return mDirectories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the directory's own id, so it stays tied to the directory if the list order
        // changes.
        return mDirectories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MediaDirectory directory = mDirectories.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.tcast_photo_list_item, parent, false);
            holder = new ViewHolder();

            holder.thumbImageIV = (ImageView) convertView.findViewById(R.id.item_image);
            holder.nameTV = (TextView) convertView.findViewById(R.id.item_text);
            holder.countTV = (TextView) convertView.findViewById(R.id.item_count);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag records which position this recycled row now shows.
        holder.thumbImageIV.setTag(position);

        if (directory != null) {

            int placeholder = R.drawable.tcast_default_picture;

            // 2 = video directory
            if (directory.getType() == 2) {
                placeholder = R.drawable.tcast_default_vedio;
            }

            String path = directory.getFirstMediaPath();

            // Crops to fill the view first and then rounds the corners by 3 dp, and the same
            // placeholder is shown while loading and when loading fails.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(ConvertUtils.dp2px(3))))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .dontAnimate();

            // Calling into() on a recycled ImageView replaces that view's earlier Glide request,
            // so a fast scroll does not show another row's thumbnail.
            GlideApp.with(holder.thumbImageIV.getContext()).
                    load(path)
                    .apply(options)
                    .into(holder.thumbImageIV);

            holder.nameTV.setText(directory.getName());
            // The count is turned into a string, because setText with a bare int would be taken as
            // a string resource id.
            holder.countTV.setText(String.valueOf(directory.getCount()));
        }

        return convertView;
    }

    public void release() {
    }

    public final class ViewHolder {
        ImageView thumbImageIV;
        TextView nameTV;
        TextView countTV;
    }

}
