/*
 * Player cover for a loading indicator. It hides on one set of player event codes and on any
 * error, and shows on another set. When bound, it shows or hides itself from the current buffering
 * state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixralor.main.R;

/**
 * 视频 loading
 */

public class LoadingCover extends CoverBase {
    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.cover_loading,null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Codes not listed leave visibility unchanged.
        switch (eventCode) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99008:
            case -99007:
                setVisibility(View.GONE);
                break;

            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setVisibility(View.GONE);
    }

    @Override
    public void onGroupEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected void onBind() {
        super.onBind();
        // Syncs with a player that is already running. Nothing changes without media info or when
        // the state is -2, -1, 0, 1 or 5; otherwise visibility follows isBuffering.
        MediaInfo mInfo = getMediaInfo();
        if(null != mInfo){
            if(isLoadable(mInfo)){
                if(mInfo.isBuffering()){
                    setVisibility(View.VISIBLE);
                }else {
                    setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isLoadable(MediaInfo mInfo){
        int state = mInfo.getState();
        return state != -2 && state != -1
                && state != 0 && state != 1
                && state != 5;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
