package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The covers over one player, each under its key, with the values they share. It hands the
 * player's events to each cover, and what a cover sends to its listener.
 */
public class CoverGroup {

    /** Where the covers read the playing video from. */
    public interface MediaInfoSource {
        MediaInfo getMediaInfo();
    }

    private final Map<String, CoverBase> covers = new LinkedHashMap<>();
    private final ValueManager valueManager = new ValueManager(this);
    private CoverEventListener listener;
    private MediaInfoSource mediaInfoSource;

    public CoverGroup(CoverEventListener listener) {
        this.listener = listener;
    }

    public void setCoverEventListener(CoverEventListener listener) {
        this.listener = listener;
    }

    void setMediaInfoSource(MediaInfoSource source) {
        this.mediaInfoSource = source;
    }

    /** A cover already kept under key is replaced. */
    public void addCover(String key, CoverBase cover) {
        removeCover(key);
        covers.put(key, cover);
        cover.bind(this);
    }

    public void removeCover(String key) {
        CoverBase cover = covers.remove(key);
        if (cover != null) {
            cover.unbind();
        }
    }

    public CoverBase getCover(String key) {
        return covers.get(key);
    }

    /** The covers from the lowest to the highest priority. */
    public List<CoverBase> getCovers() {
        List<CoverBase> list = new ArrayList<>(covers.values());
        java.util.Collections.sort(list, (a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        return list;
    }

    public ValueManager getValueManager() {
        return valueManager;
    }

    MediaInfo getMediaInfo() {
        return mediaInfoSource == null ? null : mediaInfoSource.getMediaInfo();
    }

    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (CoverBase cover : getCovers()) {
            cover.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (CoverBase cover : getCovers()) {
            cover.onErrorEvent(eventCode, bundle);
        }
    }

    void onValueChanged(String key, Object value) {
        for (CoverBase cover : getCovers()) {
            cover.onValueChanged(key, value);
        }
    }

    void sendEvent(int eventCode, Bundle bundle) {
        if (listener != null) {
            listener.onCoverEvent(eventCode, bundle);
        }
    }
}
