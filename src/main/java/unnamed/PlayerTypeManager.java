/*
 * Loads the player type list from the server once and looks up entries by their player type
 * string. State 2 means idle or failed, 0 means fetching and 1 means loaded. findPlayerType starts
 * a fetch when nothing has loaded yet and answers from whatever is currently held, so it returns
 * null until the first successful reply.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;

import java.util.ArrayList;

public class PlayerTypeManager {
    private Context context;
    private PlayerTypeResponse playerTypes;

    private ArrayList<PlayerTypeListener> listeners;
    private int state = 2;


    public PlayerTypeManager(Context context) {
        this.context = context;
        listeners = new ArrayList<>();
    }

    private void ensureLoaded() {
        if (state != 1) {
            loadPlayerTypes();
        }
    }

    public void loadPlayerTypes() {
        if (state == 2) {
            state = 0;
            // The result arrives as a plain Object and is cast; a null result sets the state back
            // to 2 so a later lookup retries the fetch.
            RequestUtil.getInstance().fetchPlayUrl(new RequestUtil.ResultCallback() {
                @Override
                public void onSuccessResponse(Object result) {
                    handleResponse((PlayerTypeResponse) result);
                }

                public void handleResponse(PlayerTypeResponse usablePlayerType) {
                    if (usablePlayerType != null) {
                        playerTypes = usablePlayerType;
                        notifyLoaded();

                        state = 1;
                    } else {
                        state = 2;
                    }
                }

                @Override
                public void onErrorResponse() {
                    // A failure only resets the state; no listener is told about it.
                    state = 2;
                }
            });
        }
    }

    private void notifyLoaded() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PlayerTypeListener listener : listeners) {
                    listener.onLoaded(PlayerTypeManager.this);
                }
            }
        });
    }

    public TempPlayerTypeItemBean findPlayerType(String playerTypeStr) {
        ensureLoaded();
        // Null for an empty or null key, or while nothing has loaded yet.
        if (playerTypes == null || TextUtils.isEmpty(playerTypeStr)) {
            return null;
        }

        TempPlayerTypeItemBean[] data = playerTypes.getData();
        if (data != null) {
            for (TempPlayerTypeItemBean bean : data) {
                // Returns the first entry whose player type equals the key exactly,
                // case-sensitive; later duplicates are never reached.
                if (playerTypeStr.equals(bean.getPlayertype())) {
                    return bean;
                }
            }
        }
        return null;
    }


    interface PlayerTypeListener {
        void onLoaded(PlayerTypeManager manager);
    }
}
