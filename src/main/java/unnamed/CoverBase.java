package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One layer over the player (loading, controls, gestures, completion, error). Its view is made
 * when the cover joins a {@link CoverGroup}; it hears the player's events and errors, the events
 * that other covers send it, and the group's value changes, and sends its own events and
 * requests to the group's listener (the player's manager).
 */
public abstract class CoverBase {
    /** Requests to the player; the bundle's "int_data" is the position in ms where one is needed. */
    public static final int REQUEST_SEEK = -66005;
    public static final int REQUEST_RESUME = -66003;
    public static final int REQUEST_RETRY = -66011;
    public static final int REQUEST_REPLAY = -66013;

    private final Context context;
    private View view;
    private CoverGroup group;

    public CoverBase(Context context) {
        this.context = context;
    }

    public abstract View createView(Context context);

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    /** An event that another cover of the group sent to this one. */
    public void onGroupEvent(int eventCode, Bundle bundle) {
    }

    /** Any value of the group changed. */
    public void onValueChanged(String key, Object value) {
    }

    /** Higher covers lie above lower ones. */
    public int getPriority() {
        return getPriority(0);
    }

    protected int getPriority(int level) {
        return level;
    }

    public void onViewCreated() {
    }

    public void onViewDestroyed() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    /** The player's view and its covers are shown in a container. */
    protected void onStart() {
    }

    /** They are taken out of it. */
    protected void onStop() {
    }

    void bind(CoverGroup coverGroup) {
        group = coverGroup;
        if (view == null) {
            view = createView(context);
            onViewCreated();
        }
        onBind();
    }

    void unbind() {
        onUnbind();
        onViewDestroyed();
        group = null;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public ValueManager getValueManager() {
        return group.getValueManager();
    }

    protected MediaInfo getMediaInfo() {
        return group == null ? null : group.getMediaInfo();
    }

    /** Sends an event to the group's listener. */
    protected void sendEvent(int eventCode, Bundle bundle) {
        if (group != null) {
            group.sendEvent(eventCode, bundle);
        }
    }

    /** Sends an event to the cover of the group that is kept under key. */
    protected void notifyCoverEvent(String key, int eventCode, Bundle bundle) {
        CoverBase cover = group == null ? null : group.getCover(key);
        if (cover != null) {
            cover.onGroupEvent(eventCode, bundle);
        }
    }

    protected void requestSeek(Bundle bundle) {
        sendEvent(REQUEST_SEEK, bundle);
    }

    protected void resume(Bundle bundle) {
        sendEvent(REQUEST_RESUME, bundle);
    }

    protected void retry(Bundle bundle) {
        sendEvent(REQUEST_RETRY, bundle);
    }

    protected void replay(Bundle bundle) {
        sendEvent(REQUEST_REPLAY, bundle);
    }
}
