/*
 * Adapts the shared AudioPlayerManager instance to the Player interface. It keeps its own integer
 * state and reports state and media changes to one PlayerListener. Commands set state first and
 * then call the manager, while the callbacks registered in the constructor convert the manager's
 * play-state codes into the same numbering and report them through applyState(false). When the
 * manager supports playlists, setPlaylist hands over the whole list and playMedia later selects an
 * entry by index, so setPlaylist must run before playMedia in that mode; otherwise each media item
 * is sent on its own.
 */
package unnamed;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastLocalMusic;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcastsdk.mediacontroller.bean.AudioInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioPlayer implements Player {
    private static final String TAG = TagLogger.tagFor(AudioPlayer.class);
    private TCastPlaylist playlist;
    /**
     * Uses the values 0, 1, 2, 3 and 6, written both by the command methods and by the manager
     * callbacks.
     */
    private int state = 0;
    private PlayerListener listener;
    private AudioPlayerManager player;

    public AudioPlayer() {
        this.player = AudioPlayerManager.getInstance();
        // The listener is registered on the instance returned by getInstance, so every callback
        // below updates this object's state and playlist.
        this.player.setOnPlayListener(new AudioPlayerManager.AudioPlayListener() {
            @Override
            public void onPlayInfo(int code, int value) {

            }

            @Override
            public void onPlayStateChanged(int code, int playState) {
                TagLogger.logInfo(TAG, "onPlayStateChanged:" + playState);
                // Maps manager codes to local state: -1 gives 0, 1 and 11 give 1, 2 gives 6, 3
                // gives 3 and 4 gives 2. Any other code leaves state unchanged but still reports
                // it, so code 4 ends at 2, the same value pause() sets.
                switch(playState) {
                    case -1:
                        state = 0;
                        break;
                    case 1:
                        state = 1;
                        break;
                    case 2:
                        state = 6;
                        break;
                    case 3:
                        state = 3;
                        break;
                    case 4:
                        state = 2;
                        break;
                    case 11:
                        state = 1;
                }

                // false because the change came from the manager, so nothing is sent back to it
                // and only the listener hears the new state.
                applyState(false);
            }

            @Override
            public void onPlayIndexChanged(int index) {
                TagLogger.logInfo(TAG, "onPlayIndexChanged:" + index);
                // Keeps the playlist's current index in step with the manager so getCurrentMedia
                // returns the track now playing; this needs playlist to have been set by
                // setPlaylist.
                playlist.setCurrentIndex(index);
                if(listener != null) {
                    listener.onMediaChanged(playlist.getCurrentMedia());
                }

            }

            @Override
            public void onPlayEvent(int code) {

            }
        });
    }

    public void playMedia(TCastLocalMedia media) {
        if (media != null)
        {
            // Without playlist support the media is cast to TCastLocalMusic to fill artist and
            // album, so only music items can pass this branch.
            if (!player.isPlaylistSupported())
            {
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setTitle(media.getTitle());
                audioInfo.setUrl(media.getUrl());
                audioInfo.setArtist(((TCastLocalMusic)media).getArtist());
                audioInfo.setAlbum(((TCastLocalMusic)media).getAlbum());
                player.play(audioInfo);
            }
            else
            {
                // With playlist support the media is looked up in the list already sent by
                // setPlaylist; when it is not found no command goes out, yet state and the
                // listener are still updated below.
                int i = playlist.indexOfMedia(media);
                if (i >= 0) {
                    player.playIndex(i);
                }
            }

            state = 6;
            if (listener != null)
            {
                listener.onMediaChanged(media);
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * Sets state 1 in every case; the manager's stop and the listener notification happen only
     * when callback is true and a listener is set, while reset always runs.
     */
    public void stop(boolean callback) {
        state = 1;
        if (callback)
        {
            if (listener != null)
            {
                player.stop();
                listener.onStateChanged(state);
            }
        }
        player.reset();
    }

    /**
     * With sendCommand true, state 3 sends resume and state 2 sends pause; other states send
     * nothing. The listener is notified either way.
     */
    private void applyState(boolean sendCommand) {
        if (sendCommand)
        {
            if (state == 3) {
                player.resume();
            } else if (state == 2) {
                player.pause();
            }
        }
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void setPlaylist(TCastPlaylist newPlaylist) {
        playlist = newPlaylist;
        if (this.player.isPlaylistSupported())
        {
            List mediaList = this.playlist.getMediaList();
            ArrayList audioInfos = new ArrayList();
            Iterator iterator = mediaList.iterator();
            while (iterator.hasNext())
            {
                TCastLocalMedia media = (TCastLocalMedia)iterator.next();
                // Only TCastLocalMusic entries are converted, so other media types are left out of
                // the list given to the manager.
                if ((media instanceof TCastLocalMusic))
                {
                    AudioInfo audioInfo = new AudioInfo();
                    audioInfo.setTitle(media.getTitle());
                    audioInfo.setUrl(media.getUrl());
                    audioInfo.setArtist(((TCastLocalMusic)media).getArtist());
                    audioInfo.setAlbum(((TCastLocalMusic)media).getAlbum());
                    audioInfos.add(audioInfo);
                }
            }
            player.playList(this.playlist.getCurrentIndex(), audioInfos);
            state = 6;
            if (this.listener != null)
            {
                this.listener.onMediaChanged(this.playlist.getCurrentMedia());
                this.listener.onStateChanged(this.state);
            }
        }
        else
        {
            // Without playlist support, only the playlist's current media is played, through the
            // single-item path of playMedia.
            playMedia(this.playlist.getCurrentMedia());
        }
    }

    public void play() {
        state = 3;
        applyState(true);
    }

    public void pause() {
        state = 2;
        applyState(true);
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public int getState() {
        return state;
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getBufferPercentage() {
        return player.getDuration();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setListener(PlayerListener playerListener) {
        listener = playerListener;
    }

    public boolean isPlaying() {
        if (player != null)
        {
            return player.isPlaying();
        }
        return false;
    }
}
