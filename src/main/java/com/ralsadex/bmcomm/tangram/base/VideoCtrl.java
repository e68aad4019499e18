/*
 * Shows video players over a RecyclerView. On play, it creates a player inside one shared
 * FrameLayout added to the root view, sized to the list's clipped area, and moves the player by
 * translation to sit over the item's placeholder. Players are kept in a list keyed by position *
 * 1000 + videoId. bindView and unBindView attach or detach placeholders as item views come and go.
 * onPageScrolled moves each player to follow its placeholder, and hides and pauses players outside
 * the clipped visible band. releaseVideos releases every player and empties the layout.
 */
package com.ralsadex.bmcomm.tangram.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.bmcomm.tangram.servicemanager.IVideoCtrl;
import com.ralsadex.libmediaplayer.mediaplayer.MyTCLPlayerView;

import java.util.ArrayList;
import java.util.List;

public class VideoCtrl implements IVideoCtrl {
    private RecyclerView recyclerView;
    private FrameLayout videoLayout;//在播放之前才添加，用于存储播放器的视频

    private ViewGroup rootView; //用于添加视频播放器布局的根视图

    /**
     * Scaled touch slop: a drag on a player that goes past this distance scrolls the list instead.
     */
    private int touchSlop;
    /**
     * Pixels cut from the top and bottom of the RecyclerView's visible area. Only positive values
     * are ever stored here (see setClip).
     */
    private int clipTop;
    private int clipBottom;

    /**
     * One entry per player created by play(). It is emptied only by releaseVideos.
     */
    private List<Video> videoList = new ArrayList<>();

    public VideoCtrl(ViewGroup rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    /**
     * Re-attaches a placeholder to an existing entry whose key is position * 1000 + videoId; for
     * example, position 3 with videoId 2 gives 3002. It never creates an entry, so if no player
     * exists yet for that key, nothing happens.
     */
    @Override
    public void bindView(View videoPlaceHolderView, int position, int videoId) {
        for (Video video : videoList) {
            if (video.index == position * 1000 + videoId) {
                video.videoPlaceHolderView = videoPlaceHolderView;
                break;
            }
        }
    }



/**
 * Detaches the first entry holding this placeholder. The next onPageScrolled then hides and pauses
 * its player.
 */
@Override
    public void unBindView(View videoPlaceHolderView) {
        for (Video video : videoList) {
            if (video.videoPlaceHolderView == videoPlaceHolderView) {
                video.videoPlaceHolderView = null;
                break;
            }
        }

    }


    /**
     * Reuses the player stored under the key or creates a new one, then sets the URL and starts
     * playback on every call. A reused entry keeps its old placeholder until bindView updates it.
     */
    @Override
    public void play(View videoPlaceHolderView, int position, int videoId, String videoUrl) {
        MyTCLPlayerView playView = getVideo(position, videoId);
        if (playView == null) {
        /*
        获取播放器初始的位置
         */
            int[] rootViewLocation = new int[2];
            rootView.getLocationOnScreen(rootViewLocation);
            int[] rvLocation = new int[2];
            recyclerView.getLocationOnScreen(rvLocation);
            // The RecyclerView's offset inside the root view. The top offset also skips clipTop.
            int rvLeft = rvLocation[0] - rootViewLocation[0];
            int rvTop = rvLocation[1] - rootViewLocation[1] + clipTop;

            // The shared layout is created once and reused, so its size and position come from the
            // clip values and RecyclerView size at the first play. Example: a list 1000 high with
            // clipTop 100 and clipBottom 50 gives a layout 850 high, placed 100 below the list's
            // top.
            if (videoLayout == null) {
                videoLayout = new FrameLayout(videoPlaceHolderView.getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(recyclerView.getWidth(), recyclerView.getHeight() - clipTop - clipBottom);
                layoutParams.leftMargin = rvLeft;
                videoLayout.setLayoutParams(layoutParams);
                rootView.addView(videoLayout);
                videoLayout.setTranslationY(rvTop);
            }

            playView = new MyTCLPlayerView(videoPlaceHolderView.getContext());
            playView.setLayoutParams(new ViewGroup.LayoutParams(videoPlaceHolderView.getWidth(), videoPlaceHolderView.getHeight()));
            videoLayout.addView(playView);

            int[] parentLocation = new int[2];
            View videoPlaceHolderParentView = videoPlaceHolderView;
            videoPlaceHolderParentView.getLocationOnScreen(parentLocation);
            int left = parentLocation[0] - rvLocation[0];
            // Offsets are relative to the layout, whose top is already clipTop below the list's
            // top, hence the subtraction.
            int top = parentLocation[1] - rvLocation[1] - clipTop;
            playView.setTranslationX(left);
            playView.setTranslationY(top);
            // Once a move goes more than touchSlop from the down point, every later move in the
            // gesture scrolls the list and is consumed. Example: with slop 8, a down at y 500 and
            // a move to 490 gives 10 > 8, so scrollBy(0, 10).
            playView.setOnTouchListener(new View.OnTouchListener() {

                private float y;
                private boolean declined;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            y = MotionEvent.obtain(event).getY();
                            // Touching a player stops any ongoing list scroll.
                            recyclerView.stopScroll();
                            declined = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float currentY = event.getY();
                            float abs = Math.abs(currentY - y);
                            if (declined || abs > touchSlop) {
                                declined = true;
                                recyclerView.scrollBy(0, (int) (y - currentY));
                                return true;
                            }
                            break;
                    }
                    // Taps and small moves are not consumed, so the player still receives them.
                    return false;
                }
            });
            // Stores the new player under its key so later calls reuse it.
            putVideo(position, videoId, videoPlaceHolderView, playView);

        }
        playView.setDataSource(videoUrl);
        playView.start();
    }


    @Override
    public void onPageScrolled() {
        if (videoList.size() == 0) {
            return;
        }
        int[] rvOrigin = new int[2];

        // Positions are measured from the nearest RefreshLayout ancestor if there is one,
        // otherwise from the RecyclerView.
        View anchorView = getAnchorView(recyclerView);
        anchorView.getLocationOnScreen(rvOrigin);
        int anchorX = rvOrigin[0];
        int anchorY = rvOrigin[1];

        for (Video video : videoList) {
            if (video.videoPlaceHolderView != null) {
                int[] parentOriginInner = new int[2];
                video.videoPlaceHolderView.getLocationOnScreen(parentOriginInner);
                int x = parentOriginInner[0] - anchorX;
                int y = parentOriginInner[1] - anchorY - clipTop;
                // Places the player relative to the layout, whose top sits clipTop below the
                // anchor.
                video.videoPlayView.setTranslationX(x);
                video.videoPlayView.setTranslationY(y);

                //需要控制在recyclerView以内
                if ((parentOriginInner[0] == 0 && parentOriginInner[1] == 0)
                        || parentOriginInner[1] + video.videoPlaceHolderView.getHeight() < anchorY + clipTop
                        || parentOriginInner[1] > anchorY + recyclerView.getHeight() - clipBottom) {

                    // Hidden and paused when the placeholder reports (0, 0), lies wholly above the
                    // clipped top, or starts below the clipped bottom. Example: with anchorY 200,
                    // clipTop 100, list height 1000 and clipBottom 50, a placeholder stays visible
                    // only if its bottom reaches 300 and its top is at most 1150.
                    video.videoPlayView.setVisibility(View.INVISIBLE);
                    video.videoPlayView.pause();
                } else {
                    // Made visible again, but playback is not resumed here.
                    video.videoPlayView.setVisibility(View.VISIBLE);
                }
            } else {

                // A player whose placeholder was unbound is hidden and paused.
                video.videoPlayView.setVisibility(View.INVISIBLE);
                video.videoPlayView.pause();
            }
        }
    }

    /**
     * Walks up the parents and returns the first RefreshLayout found.
     */
    private View getAnchorView(RecyclerView recyclerView) {
        View anchorViewTemp = null;
        {
            ViewParent parent = recyclerView.getParent();
            while (parent != null) {
                if (parent instanceof RefreshLayout) {
                    anchorViewTemp = (View) parent;
                    return anchorViewTemp;
                }
                parent = parent.getParent();
            }
        }
        if (anchorViewTemp == null) {
            anchorViewTemp = recyclerView;
        }

        return anchorViewTemp;
    }

    /**
     * Linear search by key that returns the first match, or null when there is none.
     */
    private MyTCLPlayerView getVideo(int position, int videoId) {
        for (Video video : videoList) {
            if (video.index == position * 1000 + videoId) {
                return video.videoPlayView;
            }
        }
        return null;
    }


    private void putVideo(int position, int videoId, View videoPlaceHolderView, MyTCLPlayerView playView) {
        Video video = new Video();
        video.videoPlaceHolderView = videoPlaceHolderView;
        video.index = position * 1000 + videoId;
        video.videoPlayView = playView;
        videoList.add(video);
    }

    /**
     * Zero or negative arguments leave the stored value unchanged, so a clip can't be reset to 0
     * here. It needs to run before the first play(), because that is when the layout's size is
     * set.
     */
    @Override
    public void setClip(int clipTop, int clipBottom) {
        if (clipTop > 0) {
            this.clipTop = clipTop;
        }
        if (clipBottom > 0) {
            this.clipBottom = clipBottom;
        }
    }

    /**
     * Releases every player, forgets all entries and empties the layout. The layout itself stays
     * in the root view and is reused by the next play().
     */
    @Override
    public void releaseVideos() {
        for (Video video : videoList) {
            if (video.videoPlayView != null) {
                video.videoPlayView.releasePlayer();
            }
        }
        videoList.clear();
        if (videoLayout != null) {
            videoLayout.removeAllViews();
        }
    }

    /**
     * Links a placeholder, the player shown over it, and its key position * 1000 + videoId.
     */
    private static class Video {
        private View videoPlaceHolderView;
        private int index;
        private MyTCLPlayerView videoPlayView;
    }

}
