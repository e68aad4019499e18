package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * One player shared by the older screens: its video view (from {@link #createPlayerFactory()})
 * with a {@link CoverGroup} over it, moved into whichever container shows it. It keeps the
 * player's state (-1 error, 0 idle, 3 started, 4 paused, 5 stopped, 6 completed), tells the
 * covers and {@link #handlePlayerEvent} each change (-99005 paused, -99006 resumed, -99007
 * stopped, -99031 the new state in "int_data"), does what the covers ask of the player (-100 play
 * and -104 pause from the controls, seek, resume, retry, replay) and hands their events to
 * {@link #handleCoverEvent}.
 */
public abstract class BaseCoverManager implements CoverEventListener, CoverGroup.MediaInfoSource {
    public static final int EVENT_PAUSE = -99005;
    public static final int EVENT_RESUME = -99006;
    public static final int EVENT_STOP = -99007;
    public static final int EVENT_STATUS_CHANGE = -99031;

    private PlayerFactory playerFactory;
    private BaseVideoView videoView;
    private CoverGroup coverGroup;
    private ViewGroup container;
    private int state = 0;

    protected abstract PlayerFactory createPlayerFactory();

    /** The player was stopped and its covers put back. */
    protected abstract void onReset();

    protected abstract void handlePlayerEvent(int eventCode, Bundle bundle);

    protected abstract void onOtherEvent(int eventCode, Bundle bundle);

    protected abstract void handleCoverEvent(int eventCode, Bundle bundle);

    protected abstract void setPlayInfo(PlayInfo info);

    private BaseVideoView videoView() {
        if (videoView == null) {
            if (playerFactory == null) {
                playerFactory = createPlayerFactory();
            }
            videoView = playerFactory.createVideoView();
        }
        return videoView;
    }

    public CoverGroup getCoverGroup() {
        return coverGroup;
    }

    public void setCoverGroup(CoverGroup group) {
        coverGroup = group;
        group.setCoverEventListener(this);
        group.setMediaInfoSource(this);
        if (container != null) {
            attachCovers();
        }
    }

    public void addCover(String key, CoverBase cover) {
        coverGroup.addCover(key, cover);
        if (container != null) {
            attachCovers();
        }
    }

    public void removeCover(String key) {
        CoverBase cover = coverGroup.getCover(key);
        coverGroup.removeCover(key);
        if (cover != null) {
            detach(cover.getView());
        }
    }

    /**
     * Shows the player, with its covers, in container (release: the player is taken out of the
     * container it was in). Touches on the container reach the covers that take gestures.
     */
    public void attachContainer(ViewGroup container, boolean release) {
        if (release && this.container != null && this.container != container) {
            detachAll();
        }
        this.container = container;
        detach(videoView());
        container.addView(videoView(), 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        attachCovers();
        final GestureDetector detector = new GestureDetector(container.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        for (GestureListener l : gestureListeners()) {
                            l.onTouchDown(e);
                        }
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        for (GestureListener l : gestureListeners()) {
                            l.onScroll(e1, e2, dx, dy);
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        for (GestureListener l : gestureListeners()) {
                            l.onLongPress(e);
                        }
                    }
                });
        container.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                for (GestureListener l : gestureListeners()) {
                    l.onTouchUp(event);
                    l.onReset();
                }
            }
            return true;
        });
    }

    private java.util.List<GestureListener> gestureListeners() {
        java.util.List<GestureListener> list = new java.util.ArrayList<>();
        if (coverGroup != null) {
            for (CoverBase cover : coverGroup.getCovers()) {
                if (cover instanceof GestureListener) {
                    list.add((GestureListener) cover);
                }
            }
        }
        return list;
    }

    private void attachCovers() {
        if (coverGroup == null) {
            return;
        }
        for (CoverBase cover : coverGroup.getCovers()) {
            if (cover.getView().getParent() != container) {
                detach(cover.getView());
                container.addView(cover.getView(), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cover.onStart();
            }
        }
    }

    private void detachAll() {
        detach(videoView);
        if (coverGroup != null) {
            for (CoverBase cover : coverGroup.getCovers()) {
                if (detach(cover.getView())) {
                    cover.onStop();
                }
            }
        }
    }

    private static boolean detach(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
            return true;
        }
        return false;
    }

    public int getState() {
        return state;
    }

    public void pause() {
        if (state == 3) {
            videoView.pause();
            changeState(4, EVENT_PAUSE);
        }
    }

    public void stop() {
        if (state == 3 || state == 4 || state == 6) {
            videoView.stop();
            changeState(5, EVENT_STOP);
            onReset();
        }
    }

    /**
     * The back key leaves the player's full screen (its page turned to landscape) first; true when
     * it did.
     */
    public boolean handleBack() {
        Context context = container == null ? null : container.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            int orientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }

    private void changeState(int newState, int eventCode) {
        state = newState;
        dispatchPlayerEvent(eventCode, null);
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", newState);
        dispatchPlayerEvent(EVENT_STATUS_CHANGE, bundle);
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (coverGroup != null) {
            coverGroup.dispatchPlayerEvent(eventCode, bundle);
        }
        handlePlayerEvent(eventCode, bundle);
    }

    @Override
    public MediaInfo getMediaInfo() {
        BaseVideoView view = videoView();
        return new MediaInfo(view.getDuration(), view.getCurrentPosition(), state,
                state == 3 && !view.isPlaying());
    }

    /** What the covers send: their requests are done on the player, and each event handed on. */
    @Override
    public void onCoverEvent(int eventCode, Bundle bundle) {
        int position = bundle == null ? 0 : bundle.getInt("int_data");
        switch (eventCode) {
            case CoverBase.REQUEST_SEEK:
                videoView().seekTo(position);
                if (coverGroup != null) {
                    coverGroup.getValueManager().putBoolean("timer_update_enable", true);
                }
                break;
            case -104:
                pause();
                break;
            case -100:
            case CoverBase.REQUEST_RESUME:
                if (state == 4) {
                    videoView().resume();
                    changeState(3, EVENT_RESUME);
                }
                break;
            case CoverBase.REQUEST_RETRY:
            case CoverBase.REQUEST_REPLAY:
                videoView().rePlay(eventCode == CoverBase.REQUEST_RETRY ? position : 0);
                changeState(3, EVENT_RESUME);
                break;
            default:
                break;
        }
        handleCoverEvent(eventCode, bundle);
    }
}
