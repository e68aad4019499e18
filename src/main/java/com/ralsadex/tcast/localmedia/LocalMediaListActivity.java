/*
 * Displays one media directory's items in a grid and opens the matching player when an item is
 * tapped. initViews resolves the directory and calls showView only once a directory is in hand,
 * and showView fills the title bar and the grid adapter and subscribes to item clicks. The
 * directory's type, read into mType, decides whether a tap starts the picture or the video player.
 * The list and index used to resolve the directory are kept in fields, because the click handler
 * uses them later to choose what the picture player receives.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jakewharton.rxbinding4.widget.RxAdapterView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.model.MediaDirectory;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows the media of one directory as a grid. The directory comes either as a parcelable extra or
 * as an index into the list from TCastLocalMedia.getMediaDirectory(this, type), type being the
 * MEDIA_TYPE_KEY extra (1, pictures, when none is sent).
 */
public class LocalMediaListActivity extends TCastBarActivity {

    public static final String MEDIA_DIR_KEY = "MEDIA_DIR_KEY";
    public static final String MEDIA_DIR_POSITION = "MEDIA_DIR_POSITION";
    MediaDirectory mMediaDirectory;
    ArrayList<String> mDatas;
    int mType;
    private List<MediaDirectory> mMediaDirectoryList;
    /**
     * Index of the directory within mMediaDirectoryList; it stays 0 when the directory came as a
     * parcelable extra, and is then never sent because mMediaDirectoryList is null.
     */
    private int typePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_image);
        initViews();
    }


    /**
     * Each failed lookup finishes the activity and returns, so showView only runs with a non-null
     * mMediaDirectory.
     */
    private void initViews() {
        mMediaDirectory = getIntent().getParcelableExtra(MEDIA_DIR_KEY);
        if (mMediaDirectory == null) {
            typePosition = getIntent().getIntExtra(MEDIA_DIR_POSITION, -1);
            if (typePosition < 0) {
                finish();
                return;
            } else {
                mMediaDirectoryList = TCastLocalMedia.getMediaDirectory(this, getIntent().getIntExtra(LocalMediaDirectoryFragment.MEDIA_TYPE_KEY, 1));
                if (mMediaDirectoryList == null) {
                    finish();
                    return;
                } else {
                    // A stale index (say 5 against a list of 3 directories) closes the screen
                    // instead of throwing IndexOutOfBoundsException.
                    if (typePosition >= mMediaDirectoryList.size()) {
                        finish();
                        return;
                    } else {
                        mMediaDirectory = mMediaDirectoryList.get(typePosition);
                        showView();
                    }
                }
            }
        } else {
            showView();
        }

    }

    private void showView() {
        // Read once here, so the click handler branches on the type the directory had when the
        // screen was built.
        mType = mMediaDirectory.getType();

        List<TCastLocalMedia> medias = mMediaDirectory.getMedias();

        mDatas = new ArrayList<>();
        for (TCastLocalMedia media : medias) {
            mDatas.add(media.getFilePath());
        }


        TitleItem titleItem = findViewById(R.id.title);

        String title = mMediaDirectory.getName();
        titleItem.setTitle(title);

        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.gv_images);

        // The adapter gets the directory's own media list, so grid position n is the same item as
        // getMedias().get(n) in the click handler.
        gridView.setAdapter(new LocalMediaListAdapter(this, gridView, mMediaDirectory.getMedias()));

        // throttleFirst keeps the first click and drops any further clicks in the next 500 ms, so
        // a double tap does not start the player twice.
        RxAdapterView.itemClicks(gridView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(position -> {
            // 1 = pictures, 2 = videos
            if (mType == 1) {
                TCastPlaylist tcastPlaylist = new TCastPlaylist();
                tcastPlaylist.setPlaylist(mMediaDirectory.getMedias(), position);
                Intent intent = new Intent(this, PicturePlayActivity.class);
                // Below 500 media, or when the directory itself came in the Intent, the whole
                // playlist travels in the Intent. Otherwise only the directory index and clicked
                // position are sent.
                if (mMediaDirectory.getMedias().size() < 500 || mMediaDirectoryList == null) {
                    intent.putExtra("KEY_PLAY_LIST", tcastPlaylist);
                } else {
                    // For a directory of 800 pictures opened by index 2 with item 37 tapped, the
                    // picture player gets 2 and 37 instead of the 800-item playlist.
                    intent.putExtra("KEY_PLAY_POSITION", typePosition);
                    intent.putExtra("KEY_PLAY_CURRENT_POSITION", position);
                }

                startActivity(intent);
            } else if (mType == 2) {
                // The emptiness check runs before get(position), so an empty or null media list
                // does not throw.
                if (mMediaDirectory.getMedias() == null || mMediaDirectory.getMedias().isEmpty()) {
                    return;
                }
                TCastLocalMedia mediaUrl = mMediaDirectory.getMedias().get(position);
                if (mediaUrl != null) {
                    Intent intent = new Intent(LocalMediaListActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("EXTRA_KEY_MEDIA", mediaUrl);
                    startActivity(intent);
                }
            }
        });
    }
}
