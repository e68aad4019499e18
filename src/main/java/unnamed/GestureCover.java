/*
 * Player cover that turns touch drags into seeking, volume and screen-brightness changes and shows
 * the matching overlay box. onTouchDown resets per-gesture state and reads the current music
 * volume. The first onScroll of a drag locks its direction and side. Each later scroll either
 * previews a seek, sets the stream volume or sets the window brightness, relative to the drag
 * start. onReset hides the boxes and either commits the previewed seek after 300 ms or turns the
 * shared timer_update_enable flag back on. Gestures are off while complete_show is true and come
 * back on with player event -99015.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralor.main.R;

/**
 * 触屏手势控制
 */

public class GestureCover extends CoverBase implements GestureListener  {


    /**
     * Cover size, captured once at the first layout and 0 until then; it is the divisor for every
     * drag fraction.
     */
    private int viewWidth;
    private int viewHeight;

    private AudioManager audioManager;
    /**
     * Stream maximum read in initAudio, used to scale volume drags.
     */
    private int maxVolume;
    /**
     * Volume at touch-down; volume drags are offsets from it.
     */
    private int startVolume;
    /**
     * Window brightness at the start of a brightness drag; -1 means not yet read, so the next
     * adjustBrightness reads it.
     */
    private float startBrightness = -1f;

    /**
     * True once seekByScroll has previewed a position, which tells onReset to commit it.
     */
    private boolean seeking;
    /**
     * Direction and side are decided on the first scroll of a drag and held until the next
     * touch-down.
     */
    private boolean horizontalScroll;
    private boolean leftSide;
    private boolean firstScroll;

    /**
     * Target for seekRunnable; only non-negative values are sent.
     */
    private int pendingSeek = -1;
    /**
     * Previewed seek target in milliseconds, clamped to 0..duration.
     */
    private long seekPosition;

    private boolean gestureEnabled = true;

    private Bundle seekArgs;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.what;
        }
    };

    /**
     * Sends the pending position as int_data in a pooled bundle.
     */
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingSeek >= 0) {
                Bundle extra = BundlePool.obtain();
                extra.putInt("int_data", pendingSeek);
                requestSeek(extra);
            }
        }
    };

    /**
     * Disables gestures while complete_show is true and restores them when it turns false.
     */
    private ValueManager.GroupValueListener valueListener = new ValueManager.GroupValueListener() {
        @Override
        public String[] getKeys() {
            return new String[] {"complete_show"};
        }

        @Override
        public void onValueChanged(String key, Object value) {
            switch (key) {
                case "complete_show":
                    setGestureEnabled(!(Boolean) value);
                    break;
                default:
                    break;
            }
        }
    };

    View volumeBox;
    View brightnessBox;
    ImageView volumeIcon;
    TextView volumeText;
    TextView brightnessText;

    View fastForwardBox;
    TextView fastForwardStepText;
    TextView fastForwardProgressText;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        volumeBox = findViewById(R.id.cover_player_gesture_operation_volume_box);
        brightnessBox = findViewById(R.id.cover_player_gesture_operation_brightness_box);

        volumeIcon = (ImageView) findViewById(R.id.cover_player_gesture_operation_volume_icon);
        volumeText = (TextView) findViewById(R.id.cover_player_gesture_operation_volume_text);

        brightnessText = (TextView) findViewById(R.id.cover_player_gesture_operation_brightness_text);

        // 快进
        fastForwardBox = findViewById(R.id.cover_player_gesture_operation_fast_forward_box);
        fastForwardStepText = (TextView) findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time);
        fastForwardProgressText = (TextView) findViewById(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time);

        // Reused for every seek preview sent to the controller cover.
        seekArgs = new Bundle();

        initAudio(getContext());
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    /**
     * 初始化音量控制
     */
    private void initAudio(Context context){
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Debounces seeks. Timer updates are paused, any earlier queued seek is cancelled, and only
     * the last position given within 300 ms is requested.
     */
    private void seekDelayed(int position) {
        getValueManager().putBoolean("timer_update_enable", false);
        this.pendingSeek = position;
        handler.removeCallbacks(seekRunnable);
        handler.postDelayed(seekRunnable, 300);
    }


    @Override
    protected void onBind() {
        super.onBind();
        getValueManager().registerOnGroupValueUpdateListener(valueListener);
        // Width and height are read once at the first global layout, after which the listener
        // removes itself.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewWidth = getView().getWidth();
                viewHeight = getView().getHeight();
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Pairs with the registration in onBind, so the cover stops reacting to complete_show once
        // unbound.
        getValueManager().unregisterOnGroupValueUpdateListener(valueListener);
    }

    public void setVolumeBoxVisible(boolean bool) {
        if (volumeBox != null) {
            volumeBox.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    public void setVolumeIcon(int resId) {
        if (volumeIcon != null) {
            volumeIcon.setImageResource(resId);
        }
    }

    public void setVolumeText(String txt) {
        if (volumeText != null) {
            volumeText.setText(txt);
        }
    }

    public void setBrightnessBoxVisible(boolean bool) {
        if (brightnessBox != null) {
            brightnessBox.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    public void setBrightnessText(String txt) {
        if (brightnessText != null) {
            brightnessText.setText(txt);
        }
    }

    /**
     * Unlike the volume and brightness setters, the fast-forward setters have no null check and
     * need onViewCreated to have run.
     */
    private void setFastForwardVisible(boolean bool) {
        fastForwardBox.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    private void setFastForwardStepText(String stepTime) {
        fastForwardStepText.setText(stepTime);
    }

    private void setFastForwardProgressText(String progressText) {
        fastForwardProgressText.setText(progressText);
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public int getPriority() {
        return getPriority(0);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99015:
                setGestureEnabled(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onGroupEvent(int eventCode, Bundle bundle) {

    }



    @Override
    public void onTouchUp(MotionEvent event) {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onTouchDown(MotionEvent event) {
        // Starts a new gesture: no seek preview yet, the next scroll locks the direction, and
        // volume offsets start from the current stream volume.
        seeking = false;
        firstScroll = true;
        startVolume = readSystemVolume();
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestureEnabled) {
            // Distances are measured from the drag's start point e1, not from the previous event,
            // so each scroll sets an absolute change.
            float oldX = e1.getX(), oldY = e1.getY();
            float dataY = oldY - e2.getY();
            float dataX = oldX - e2.getX();

            // Only the first scroll's per-event deltas decide the direction, and ties count as
            // horizontal.
            if(firstScroll){
                // 水平滑动
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // 输入框在水平方向正中间分开左右
                leftSide = oldX  > viewWidth * 0.5f;
                firstScroll = false;
            }

            // Dragging right gives a negative dataX, so the fraction is positive and seeks
            // forward. Vertical drags longer than the view height are ignored. Otherwise, starts
            // right of centre (leftSide true) change volume and all others change brightness, and
            // upward drags increase both.
            if (horizontalScroll) {
                seekByScroll(-dataX / viewWidth);
            } else if (Math.abs(dataY) > viewHeight) {
                // 如果竖直方向移动超过有效距离，不做任何处理
            } else {
                if (leftSide) {
                    adjustVolume(dataY / viewHeight);
                } else {
                    adjustBrightness(dataY / viewHeight);
                }
            }
        }

    }


    /**
     * Both helpers return 0 without media info, which makes seekByScroll do nothing.
     */
    private int getTotalDuration() {
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    private int getCurrentPosition() {
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo == null ? 0 : mediaInfo.getCurrentPosition();
    }

    /**
     *  滑动screen seek
     */

    private void seekByScroll(final float distanceX) {
        // Previews, but does not perform, a seek. The step is the fraction times the smaller of
        // half the duration and the time left. Example: duration 100000 ms, position 30000 and
        // fraction 0.5 give min(50000, 70000) × 0.5 = 25000, a target of 55000 and the label +25s.
        // A backward drag past zero clamps to 0, with a step of minus the current position.
        if (getTotalDuration() > 0) {
            seeking = true;
            // Pauses timer updates while previewing; onReset turns them back on only when no seek
            // is committed.
            if (getValueManager().getBoolean("timer_update_enable")){
                getValueManager().putBoolean("timer_update_enable",false);
            }
            long curPosition = getCurrentPosition();
            long totalDur = getTotalDuration();
            // seekDistance最多是视频的一半，超过一半的时候只移动到最后
            long seekDistance = (long) (Math.min(getTotalDuration() / 2, totalDur - curPosition) * distanceX);

            seekPosition = curPosition + seekDistance;

            if (seekPosition > totalDur){
                seekPosition = totalDur;
            }else if (seekPosition <= 0){
                seekPosition = 0;
                seekDistance = -curPosition;
            }

            int seek;
            // Whole seconds, truncated toward zero, so steps under one second update nothing.
            seek = (int) seekDistance / 1000;
            if (seek != 0) { // 只在确实移动位置时进行处理
                String seekCap = (seek > 0 ? "+" : "") + seek;

                seekArgs.putInt("int_arg1",(int)seekPosition);
                seekArgs.putInt("int_arg2",(int)totalDur);
                // The controller cover receives the target and duration through event -201.
                notifyCoverEvent("controller_cover",
                        -201,
                        seekArgs);

                setFastForwardVisible(true);
                setFastForwardStepText(seekCap + "s");
                setFastForwardProgressText(TimeFormat.formatTime(seekPosition) + "/"
                        + TimeFormat.formatTime(totalDur));
            }
        }
    }

    /**
     * adjust volume
     * @param percent
     */
    private void adjustVolume(float percent) {
        // The fraction is scaled to volume steps, added to the touch-down volume and clamped to
        // 0..maxVolume. Example: max 15, start 5 and fraction 0.4 give 6 + 5 = 11, shown as 73%.
        // 0% is shown as OFF with the muted icon, and flags 0 means no system volume UI appears.
        seeking = false;
        int index = (int) (percent * maxVolume) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        int volumePercent = (int) (index * 1.0 / maxVolume * 100);
        String percentText = volumePercent + "%";
        String shownText = volumePercent == 0 ? "OFF" : percentText;
        setVolumeIcon(volumePercent == 0 ? R.drawable.ic_volume_off_white : R.drawable.ic_volume_up_white);

        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);
        setVolumeBoxVisible(true);
        setVolumeText(shownText);
    }

    /**
     * 调整亮度
     * @param percent
     */
    private void adjustBrightness(float percent){
        // Works only when the context is an Activity, and changes just that window's brightness.
        // The start value is read once per gesture. A value of 0 or below, such as the -1 that
        // means no override, is treated as 0.5. Example: start 0.5 and fraction 0.3 give 0.8,
        // shown as 80%. Results are kept within 0.01..1.0.
        seeking = false;
        Activity activity = getActivity();
        if (activity != null) {
            if (startBrightness < 0) {
                startBrightness = activity.getWindow().getAttributes().screenBrightness;
                if (startBrightness <= 0.00f) {
                    startBrightness = 0.5f;
                } else if (startBrightness < 0.01f) {
                    startBrightness = 0.01f;
                }
            }

            setVolumeBoxVisible(false);
            setFastForwardVisible(false);
            setBrightnessBoxVisible(true);

            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.screenBrightness = startBrightness + percent;
            if (layoutParams.screenBrightness > 1.0f) {
                layoutParams.screenBrightness = 1.0f;
            } else if (layoutParams.screenBrightness < 0.01f) {
                layoutParams.screenBrightness = 0.01f;
            }

            int i = (int) (layoutParams.screenBrightness * 100);

            setBrightnessText(i + "%");

            activity.getWindow().setAttributes(layoutParams);
        }

    }

    private Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private int readSystemVolume() {
        // Also stores the value in startVolume; negative readings are floored at 0.
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (startVolume < 0) {
            startVolume = 0;
        }
        return startVolume;
    }

    @Override
    public void onReset() {
        // Clears per-gesture start values and hides all boxes. A previewed seek is committed
        // through seekDelayed, which keeps timer updates off; otherwise timer updates are turned
        // back on.
        startVolume = -1;
        startBrightness = -1f;

        setVolumeBoxVisible(false);
        setBrightnessBoxVisible(false);
        setFastForwardVisible(false);

        if(seekPosition >=0 && seeking){
            seekDelayed((int)seekPosition);
            seekPosition = 0;
        } else {
            getValueManager().putBoolean("timer_update_enable", true);
        }
        seeking = false;
    }
}
