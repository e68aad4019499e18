/*
 * Adapts a list of local music to rows showing title, artist and album thumbnail, with a letter
 * header over the first row of each letter group. The constructor builds one image-loader entry
 * per song, in the same order as the list, keyed by album id, so a row position also indexes the
 * loader's data. Sections are the first char of each song's sort letters, and getView compares a
 * row's section with the first position found for it to decide whether the header shows. The same
 * section lookup serves the fragment's side bar.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMusic;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicListAdapter extends BaseAdapter implements SectionIndexer {
    // Data holders
    private List<TCastLocalMusic> mList;
    private LayoutInflater inflater;

    private LocalListImageLoader mImageLoader;

    /**
     * With a null context nothing is set, mList stays null, and getCount reports 0 so the list
     * stays empty.
     */
    public LocalMusicListAdapter(Context context, AbsListView listView, List<TCastLocalMusic> list) {
        if (context == null) {
            return;
        }
        inflater = LayoutInflater.from(context);

        mList = list;

        List<LocalListImageLoader.DataWrapper> wrapperList = new ArrayList<LocalListImageLoader.DataWrapper>();

        for (TCastLocalMusic music : mList) {
            LocalListImageLoader.DataWrapper wrapper = new LocalListImageLoader.DataWrapper();
            // 3 = music
            wrapper.type = 3;
            wrapper.albumId = music.getAlbumId();
            wrapperList.add(wrapper);
        }

        mImageLoader = new LocalListImageLoader(listView, wrapperList);
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }

        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TCastLocalMusic getItem(int position) {
        if (mList == null) {
            return null;
        }

        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // general ui
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tcast_item_local_music, parent, false);

            holder.header = (TextView) convertView.findViewById(R.id.catalog);
            holder.title = (TextView) convertView.findViewById(R.id.music_name);
            holder.artist = (TextView) convertView.findViewById(R.id.music_songer);
            holder.thumb = (ImageView) convertView.findViewById(R.id.thumbnail);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag records which position this recycled row now shows, for the image loader that
        // fills it by position.
        holder.thumb.setTag(position);

        TCastLocalMusic music = mList.get(position);
        Resources resources = convertView.getResources();
        String unknown = resources.getString(R.string.tcast_unknown);
        if (music != null) {
            holder.title.setText(TextUtils.isEmpty(music.getTitle()) ? unknown : music.getTitle());
            holder.artist.setText(TextUtils.isEmpty(music.getArtist()) ? unknown : music.getArtist());
            // Shows the default thumbnail until the loader supplies the album art for this
            // position.
            mImageLoader.setImageForImageView(position, holder.thumb, R.drawable.tcast_default_thumbnail);
            // show the letter header on the first item of each section
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(mList.get(position).getSortLetters());
            } else {
                holder.header.setVisibility(View.GONE);
            }

        }

        return convertView;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Linear scan from the top, so it returns the first match, or -1 when no song's upper-cased
     * sort letter equals the section char.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            char firstAlpha = mList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstAlpha == sectionIndex) {
                return i;
            }

        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the raw char code of the first sort letter, so 'B' becomes 66.
        return mList.get(position).getSortLetters().charAt(0);
    }

    public class ViewHolder {
        TextView title;
        TextView artist;
        ImageView thumb;
        TextView header;
    }
}
