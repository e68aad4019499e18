/*
 * Lists the device's music in a letter-indexed list and starts the audio player with a slice of
 * the list around the tapped song. Loading runs once per fragment instance on a background thread
 * that appends into mLocalMusics, then hands back to the UI thread to attach the adapter and show
 * the side bar. The side bar jumps the list to the first song under the touched letter using the
 * adapter's section lookup. On a click, getTCastPlaylist cuts a window of up to 100 songs around
 * the position and passes it to the player in the Intent.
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
import android.widget.TextView;

import com.jakewharton.rxbinding4.widget.RxAdapterView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.mediashare.SideBar;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalMusicFragment extends Fragment {

    ListView listView;
    private LocalMusicListAdapter mAdapter;
    private List<TCastLocalMusic> mLocalMusics;
    private SideBar mSideBar;
    /**
     * Set by the first loadData call so the media query is not repeated when the view is rebuilt;
     * the list survives because it lives in a field created in onCreate.
     */
    private boolean isCrated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalMusics = new ArrayList<>();
    }

    @Override
    public void onResume() {
        /**
         * 页面统计
         */
        MobclickAgent.onPageStart("Page_Music");
        super.onResume();
    }


    @Override
    public void onPause() {
        /**
         * 页面统计
         */
        MobclickAgent.onPageEnd("Page_Music");
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tcast_fragment_local_music, container, false);

        listView = (ListView) rootView.findViewById(R.id.lv_local_music);

        View empty = rootView.findViewById(R.id.tv_empty);
        listView.setEmptyView(empty);

        mSideBar = (SideBar) rootView.findViewById(R.id.sb_sidebar);
        TextView tv_letters_tip = (TextView) rootView.findViewById(R.id.tv_letters_tip);
        mSideBar.setTextView(tv_letters_tip);
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter != null) {
                    // The letter's char is used as the section number, and -1 means no song starts
                    // with it, in which case the list is left where it is.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
        // Kept hidden until loadData finds at least one song.
        mSideBar.setVisibility(View.INVISIBLE);
        RxAdapterView.itemClicks(listView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(position -> {
            // A click that arrives after the fragment is removed is ignored, since getActivity()
            // would have no host to start the player from.
            if (isAdded()) {
                TCastPlaylist tcastPlaylist = getTCastPlaylist(position);
                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                intent.putExtra("KEY_PLAY_LIST", tcastPlaylist);
                startActivity(intent);
            }
        });
        loadData();
        return rootView;
    }

    private void loadData() {
        // Only the first call queries storage; a later call, after the view is recreated,
        // reattaches an adapter to the new ListView from the songs already loaded.
        if (!isCrated) {
            isCrated = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A SecurityException, such as missing storage permission, leaves the list
                        // empty, so the empty view shows and the side bar stays hidden.
                        mLocalMusics.addAll(TCastLocalMusic.getLocalMusics(getActivity()));
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    // The UI update is posted only while the fragment is still attached, because
                    // getActivity() is needed to reach the UI thread.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDetached()) return;
                                Log.d("wbl", "mLocalMusics.size = " + mLocalMusics.size());
                                if (mLocalMusics.size() > 0) {
                                    mAdapter = new LocalMusicListAdapter(getActivity(), listView, mLocalMusics);
                                    listView.setAdapter(mAdapter);
                                    mSideBar.setVisibility(View.VISIBLE);
                                } else {
                                    mSideBar.setVisibility(View.INVISIBLE);
                                }

                            }
                        });
                    }
                }
            }).start();
        } else if (mAdapter != null) {
            mAdapter = new LocalMusicListAdapter(getActivity(), listView, mLocalMusics);
            listView.setAdapter(mAdapter);
            mSideBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes up to 50 songs before index and up to 49 after it. For size 300 and index 120, begin
     * is 70, end is 170 and the current index is 50, which is song 120. For size 30 and index 10,
     * begin is 0, end is 30 and the current index is 10.
     */
    private TCastPlaylist getTCastPlaylist(int index) {
        TCastPlaylist tcastPlaylist = new TCastPlaylist();
        int size = mLocalMusics.size();
        int begin;
        int end;
        if (index < 50) {
            begin = 0;
        } else {
            begin = index - 50;
        }

        if (size - index < 51) {
            end = size;
        } else {
            end = index + 50;
        }

        for (int i = begin; i < end; i++) {
            tcastPlaylist.addMedia(mLocalMusics.get(i));
        }
        int currentIndex;
        if (index < 50) {
            currentIndex = index;
        } else {
            currentIndex = 50;
        }
        tcastPlaylist.setCurrentIndex(currentIndex);
        return tcastPlaylist;
    }


}
