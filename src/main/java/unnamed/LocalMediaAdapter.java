/*
 * Grid adapter that shows one thumbnail per local media item. The constructor copies each item's
 * type and path into a ThumbnailItem list in the same order, so indices match. It hands that list
 * and the grid to an AsyncThumbnailLoader, which takes over the grid's scroll listener. getView
 * tags each ImageView with its position and shows a cached thumbnail or a default drawable. The
 * loader later finds the view through that tag to set the real bitmap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaAdapter extends BaseAdapter {

    private List<TCastLocalMedia> items;

    private AsyncThumbnailLoader thumbnailLoader;

    private Context context;

    static class ViewHolder {
        ImageView thumbnailView;
    }

    /**
     * mediaList must be non-null, since it is iterated here and its size backs getCount.
     */
    public LocalMediaAdapter(Context context, AbsListView gridView, List<TCastLocalMedia> mediaList) {
        this.context = context;
        this.items = mediaList;
        List<AsyncThumbnailLoader.ThumbnailItem> thumbenails = new ArrayList<AsyncThumbnailLoader.ThumbnailItem>();
        for (TCastLocalMedia item : items) {
            AsyncThumbnailLoader.ThumbnailItem thumbnail = new AsyncThumbnailLoader.ThumbnailItem();
            thumbnail.type = item.getType();
            thumbnail.path = item.getFilePath();
            thumbenails.add(thumbnail);
        }
        thumbnailLoader = new AsyncThumbnailLoader(gridView, thumbenails);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMedia(position);
    }

    public TCastLocalMedia getMedia(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_media, parent, false);
            holder = new ViewHolder();
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // AsyncThumbnailLoader finds views by this Integer tag, so a reused view must be re-tagged
        // on every bind or it would receive another row's bitmap.
        holder.thumbnailView.setTag(position);
        int defaultRes;
        // media type 2 is video
        if(items.get(position).getType() == 2){
        	defaultRes = R.drawable.default_vedio;
        } else {
        	defaultRes = R.drawable.default_picture;
        }
        
        thumbnailLoader.showThumbnail(position, holder.thumbnailView, defaultRes);
        return convertView;
    }

}
