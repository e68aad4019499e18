/*
 * Lists the media directories of one media type and opens a directory's media list when it is
 * tapped. newInstance stores the type in the arguments. onCreate reads it and loads the
 * directories before any view exists, and onCreateView wires the list only when that load produced
 * a list. A tap launches LocalMediaListActivity with either the directory object or its position,
 * depending on how many media the directory holds.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsadex.tcast.localmedia.LocalMediaListActivity;
import com.ralsadex.tcast.model.MediaDirectory;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ixralor.main.R;

import java.util.List;

/**
 * 本地图片、视频或者Docs目录
 * 
 */
public class LocalGalleryFragment extends Fragment {
    private int mediaType;
    private List<MediaDirectory> directories;

    public static LocalGalleryFragment newInstance(int mediaType) {
        LocalGalleryFragment f = new LocalGalleryFragment();
        Bundle args = new Bundle();
        args.putInt("MEDIA_TYPE_KEY", mediaType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity or arguments, directories stays null, and onCreateView returns the
        // layout with an unwired list.
        if(getActivity() == null || getArguments() == null){
        	return;
        }
        mediaType = getArguments().getInt("MEDIA_TYPE_KEY");
        directories = TCastLocalMedia.getMediaDirectory(getActivity(), mediaType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_local_gallery, container, false);
        if (directories != null) {
            ListView lv = (ListView) root.findViewById(R.id.lv_local_gallery);
            lv.setEmptyView(root.findViewById(R.id.tv_empty));
            // The adapter receives the ListView itself as well as the data.
            lv.setAdapter(new DirectoryAdapter(getActivity(), lv, directories));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                	if(isAdded()) {
                		if(directories != null) {
                			Intent intent = new Intent(getActivity(), LocalMediaListActivity.class);
                			// large directories are passed by position instead of as an extra
                			if(directories.get(position).getMedias().size() < 500) {
                				intent.putExtra("MEDIA_DIR_KEY", directories.get(position));
                				startActivity(intent);
                			} else {
                				intent.putExtra("MEDIA_DIR_POSITION", position);
                				intent.putExtra("MEDIA_TYPE_KEY", mediaType);
                				startActivity(intent);
                				DebugLogger.getLogger().verbose("size 太大");
                			}
                		}
                	}
                }
            });
        }
        return root;
    }
}
