/*
 * Process-wide singleton that owns the player's cover group and container and turns cover events
 * into stop calls or OnHandleListener callbacks. showCover creates the default cover group on
 * first use and adds or removes the gesture cover. handlePlayerEvent starts and stops a wall-clock
 * timer from player state changes. The elapsed time is reported with the current PlayInfo's title.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.NScreenApplication;

public class PlayerCoverController extends BaseCoverManager {

    /**
     * Wall-clock start of the current playing span, or -1 when not timing.
     */
    private long playStartTime = -1;

    private PlayInfo currentInfo;

    private ViewGroup containerView;

    private OnHandleListener handleListener;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile PlayerCoverController instance = null;

    private int state = 0;

    private PlayerCoverController(){}

    @Override
    protected PlayerFactory createPlayerFactory() {
        // Uses the application context, not a caller's context.
        PlayerFactory prod = new PlayerFactory(NScreenApplication.appContext);
        PlayerConfig config = new PlayerConfig();
        prod.setConfig(config);
        return prod;
    }

    @Override
    protected void onReset() {

    }

    public void setOnHandleListener(OnHandleListener l) {
        this.handleListener = l;
    }

    public static PlayerCoverController getInstance(){
        if(null == instance){
            synchronized (PlayerCoverController.class){
                if(null == instance){
                    instance = new PlayerCoverController();
                }
            }
        }
        return instance;
    }

    public void showCover(Context context, int showType){
        // The cover group is created only once, with the first caller's context; later calls reuse
        // it.
        if(null == getCoverGroup()){
            CoverGroup cg = CoverFactory.getInstance().createCoverGroup(context);
            this.setCoverGroup(cg);
        }

        switch (showType) {
            // Type 2 removes the gesture cover, and types 3 and 4 add a new one; other types only
            // ensure the group exists.
            case 2:
                removeCover("gesture_cover");
                break;

            case 3:
            case 4:
                this.addCover("gesture_cover", new GestureCover(context));
                break;

            default:
                break;
        }

    }

    @Override
    public void attachContainer(ViewGroup container, boolean release) {
        super.attachContainer(container, release);
        // When release is set and the container changes, the previous container is hidden before
        // the new one is remembered.
        if(release && null != containerView && container != containerView){
            containerView.setVisibility(View.GONE);
        }
        containerView = container;

    }

    @Override
    protected void handlePlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            // Only player state changes are handled, with the state in int_data. States 1 and 3
            // start timing, states -1, 4 and 6 stop it, and any other state leaves it running.
            case -99031:
                // 按播放状态统计播放时长
                int playerState = bundle.getInt("int_data");
                switch (playerState) {
                    case -1: {
                        stopPlayTimer();
                        break;
                    }
                    case 1: {
                        startPlayTimer();
                        break;
                    }
                    case 3: {
                        startPlayTimer();
                        break;
                    }
                    case 4:
                    case 6:
                        stopPlayTimer();
                        break;
                }
                break;
        }
    }

    private void startPlayTimer() {
        // Keeps the first start time while already timing, so repeated start states don't reset
        // the span.
        if (playStartTime < 0)
            playStartTime = System.currentTimeMillis();
    }

    private void stopPlayTimer() {
        // Reports elapsed milliseconds as a string; a span started at 1000 and stopped at 61000
        // reports 60000. This needs currentInfo to be set through setPlayInfo while a span is
        // running. The start value is cleared afterwards in every case.
        if (playStartTime > 0) {
            CommonUtil util = new CommonUtil();
            util.reportTitleTime(currentInfo.getTitle(), System.currentTimeMillis() - playStartTime + "");
        }
        playStartTime = -1;
    }


    @Override
    protected void onOtherEvent(int eventCode, Bundle bundle) {

    }

    @Override
    protected void handleCoverEvent(int eventCode, Bundle bundle) {
        // -111 and -108 both stop playback. -107, -104 and -100 go to the listener as info, pause
        // and play, and are dropped when no listener is set.
        switch (eventCode){
            case -111:
                stop();
                break;

            case -108:
                stop();
                break;

            case -107:
                notifyInfo();
                break;

            case -104:
                notifyPause();
                break;

            case -100:
                notifyPlay();
                break;

            default:
                break;
        }
    }

    private void notifyPlay() {
        if(null != handleListener){
            handleListener.onPlay();
        }
    }

    private void notifyPause(){
        if(null != handleListener){
            handleListener.onPause();
        }
    }

    private void notifyInfo(){
        if(null != handleListener){
            handleListener.onInfo(currentInfo);
        }
    }

    @Override
    protected void setPlayInfo(PlayInfo info){
        this.currentInfo = info;
    }
}
