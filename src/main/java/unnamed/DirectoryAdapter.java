/*
 * Backs a list view of media directories, one row each, with a thumbnail, the directory name and
 * its item count. The constructor builds one thumbnail request per directory in list order, so a
 * row's position also serves as the loader's index. Rows are recycled through a view holder stored
 * in each view's tag.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tcast.model.MediaDirectory;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<MediaDirectory> directories;
    private AsyncThumbnailLoader imageLoader;

    public final class DirectoryViewHolder {
        ImageView thumbnailView;
        TextView titleView;
        TextView countView;
    }

    public DirectoryAdapter(Context paramContext, AbsListView paramAbsListView, @NonNull List<MediaDirectory> paramList) {
        // Thumbnail items are built once, from the list as it is now, so positions line up with
        // the loader only while the list keeps this order and size.
        this.directories=paramList;
        List<AsyncThumbnailLoader.ThumbnailItem> thumbnailItems = new ArrayList<AsyncThumbnailLoader.ThumbnailItem>();
        for(MediaDirectory directory : this.directories) {
            AsyncThumbnailLoader.ThumbnailItem thumbnailItem = new AsyncThumbnailLoader.ThumbnailItem();
            thumbnailItem.type = directory.getType();
            // The directory's first media path stands in for its thumbnail, and its type is passed
            // along with it to the loader.
            thumbnailItem.path = directory.getFirstMediaPath();
            thumbnailItems.add(thumbnailItem);
        }
        this.imageLoader = new AsyncThumbnailLoader(paramAbsListView, thumbnailItems);
        this.inflater = LayoutInflater.from(paramContext);
    }

    @Override
    public int getCount() {
        return this.directories.size();
    }

    @Override
    public Object getItem(int position) { return getDirectory(position); }

    public MediaDirectory getDirectory(int position) {
        return this.directories.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The item id comes from the directory's own id, not from its position.
        return this.directories.get(id).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final MediaDirectory directory = this.directories.get(position);

        DirectoryViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the view's tag is reused.
        if(view == null) {
            view = inflater.inflate(R.layout.photo_list_item, viewGroup, false);
            viewHolder = new DirectoryViewHolder();
            viewHolder.thumbnailView = (ImageView) view.findViewById(R.id.item_image);
            viewHolder.titleView = (TextView) view.findViewById(R.id.item_text);
            viewHolder.countView = (TextView) view.findViewById(R.id.item_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DirectoryViewHolder) view.getTag();
        }

        // Overwrites any position tag left on a recycled image view by the row it showed before.
        viewHolder.thumbnailView.setTag(Integer.valueOf(position));
        if(directory != null) {
            // Type 2 gets the video placeholder and any other type gets the picture placeholder,
            // which is handed to the loader together with the position.
            int dw = directory.getType() == 2
                    ? R.drawable.default_vedio : R.drawable.default_picture;
            imageLoader.showThumbnail(position, viewHolder.thumbnailView, dw);
            viewHolder.titleView.setText(directory.getName());
            viewHolder.countView.setText(String.valueOf(directory.getCount()));
        }

        return view;
    }
}
