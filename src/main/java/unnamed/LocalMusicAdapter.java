/*
 * Lists local music tracks with title, artist, an album thumbnail and a letter header over the
 * first track of each group. Sections are keyed by the char value of each track's first sort
 * letter. getSectionForPosition and getPositionForSection together decide whether a row starts a
 * group, which gives one header per letter when the items are already ordered by sort letters.
 * Thumbnails are requested by album id, one per track, in list order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicAdapter extends BaseAdapter implements SectionIndexer {
    private List<TCastLocalMusic> items;
    private LayoutInflater inflater;
    private AsyncThumbnailLoader imageLoader;

    public LocalMusicAdapter(Context  context, AbsListView absListView, List<TCastLocalMusic> list) {
        // With a null context nothing is set: items stays null so getCount returns 0 and no rows
        // are built, and inflater and imageLoader also stay null.
        if(context != null) {
            this.inflater = LayoutInflater.from(context);
            this.items = list;

            List<AsyncThumbnailLoader.ThumbnailItem> thumbnailItems = new ArrayList<AsyncThumbnailLoader.ThumbnailItem>();

            for(TCastLocalMusic media : list) {
                AsyncThumbnailLoader.ThumbnailItem thumbnailItem = new AsyncThumbnailLoader.ThumbnailItem();
                // Every track is requested with type 3 and its album id, so tracks on the same
                // album ask for the same id.
                thumbnailItem.type = 3;
                thumbnailItem.mediaId = media.getAlbumId();
                thumbnailItems.add(thumbnailItem);
            }

            imageLoader = new AsyncThumbnailLoader(absListView, thumbnailItems);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMusic(position);
    }

    public TCastLocalMusic getMusic(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LocalMusicViewHolder viewHolder = null;
        if(view == null) {
            viewHolder = new LocalMusicViewHolder();
            view = this.inflater.inflate(R.layout.item_local_music, viewGroup, false);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
            viewHolder.nameView = (TextView) view.findViewById(R.id.music_name);
            viewHolder.singerView = (TextView) view.findViewById(R.id.music_songer);
            viewHolder.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LocalMusicViewHolder) view.getTag();
        }
        viewHolder.thumbnailView.setTag(Integer.valueOf(position));
        TCastLocalMusic music = items.get(position);
        // TextUtils.isEmpty treats null and "" alike, so either a missing title or a missing
        // artist shows this unknown text.
        String unknownText = view.getResources().getString(R.string.unknown);
        if(music != null) {
            String nameStr;
            if(TextUtils.isEmpty(music.getTitle())) {
                nameStr = unknownText;
            } else {
                nameStr = music.getTitle();
            }
            viewHolder.nameView.setText(nameStr);
            if(TextUtils.isEmpty(music.getArtist())) {
                nameStr = unknownText;
            } else {
                nameStr = music.getArtist();
            }
            viewHolder.singerView.setText(nameStr);

            // refresh thumbnail
            this.imageLoader.showThumbnail(position, viewHolder.thumbnailView, R.drawable.default_thumbnail);

            // refresh catalog
            if (position == this.getPositionForSection(this.getSectionForPosition(position))) {
                // Shown only when this row is the first index whose upper-cased first sort letter
                // matches its own letter. For example, with sort letters "B", "B", "C", positions
                // 0 and 2 show a header and position 1 hides it.
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setText(items.get(position).getSortLetters());
            } else {
                viewHolder.catalogView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public class LocalMusicViewHolder {
        ImageView thumbnailView;
        TextView nameView;
        TextView singerView;
        TextView catalogView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; getView uses only the two position lookups below.
        return null;
    }

    @Override
    public int getPositionForSection(int firstLetter) {
        // Scans from the start on every call, and getView calls it once per bound row, so the cost
        // grows with the list length. A null or empty sort string throws here.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == firstLetter) {
                return i;
            }
        }
        // Returns -1 when no track's upper-cased first letter equals the requested char.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw char value of the first sort letter, so "Beat" gives 'B', which
        // is 66.
        return items.get(position).getSortLetters().charAt(0);
    }
}
