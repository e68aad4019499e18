/*
 * Lists the photo or video directories of the media type given in its arguments and opens
 * LocalMediaListActivity for the tapped one. newInstance stores the type, onCreate loads the
 * directory list with it, and onCreateView binds that list to a MediaDirectoryListAdapter and
 * handles clicks.
 */
package com.ralsadex.tcast.localmedia;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jakewharton.rxbinding4.widget.RxAdapterView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.MediaDirectory;
import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 本地媒体目录页面。相册、视频目录
 *
 */
public class LocalMediaDirectoryFragment extends Fragment {
    public final static String MEDIA_TYPE_KEY = "MEDIA_TYPE_KEY";
    private final static String TAG = LocalMediaDirectoryFragment.class.getName();

    /**
     * Media type read from the arguments; it is also passed on to the list page for large
     * directories.
     */
    private int type;
    private List<MediaDirectory> mMediaDirectoryList;

    /**
     * @param type
     *            媒体类型
     * @return A new LocalMediaDirectoryFragment object
     */
    public static LocalMediaDirectoryFragment newInstance(int type) {
        LocalMediaDirectoryFragment fragment = new LocalMediaDirectoryFragment();
        Bundle args = new Bundle();
        args.putInt(MEDIA_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getArguments() != null) {
            type = getArguments().getInt(MEDIA_TYPE_KEY);
            // The directory list is loaded here, before any view exists, and stays null when there
            // is no activity or no arguments.
            mMediaDirectoryList = TCastLocalMedia.getMediaDirectory(getActivity(), type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tcast_fragment_local_gallery, container, false);

        if (mMediaDirectoryList == null) {
            // With no list, the layout is returned without an adapter, empty view or click
            // handling.
            return rootView;
        }

        ListView lv_local_gallery = (ListView) rootView.findViewById(R.id.lv_local_gallery);
        lv_local_gallery.setEmptyView(rootView.findViewById(R.id.tv_empty));
        lv_local_gallery.setAdapter(new MediaDirectoryListAdapter(getActivity(), lv_local_gallery, mMediaDirectoryList));
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap opens the page once.
        RxAdapterView.itemClicks(lv_local_gallery).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(position -> {
            Log.d(TAG, "onItemClick: position = "+String.valueOf(position));
            if (isAdded() && mMediaDirectoryList != null) {
                Intent intent = new Intent(getActivity(), LocalMediaListActivity.class);
                // 媒体过多时只传目录位置，不传整个目录
                if (mMediaDirectoryList.get(position).getMedias().size() < 500) {
                    // A directory with 499 items is passed whole in the intent; one with 500 or
                    // more passes only its position and the media type.
                    intent.putExtra("MEDIA_DIR_KEY", mMediaDirectoryList.get(position));
                    startActivity(intent);
                } else {
                    intent.putExtra("MEDIA_DIR_POSITION", position);
                    intent.putExtra(MEDIA_TYPE_KEY, type);
                    startActivity(intent);
                    LogUtils.v("size 太大");
                }
            }
        });
        return rootView;
    }

}
