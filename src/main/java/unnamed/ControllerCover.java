package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixralor.main.R;

/**
 * The player's controls: play/pause (events -100 and -104 to the manager) and the position over
 * the length, which also follows a gesture's seek preview (event -201 from the gesture cover:
 * "int_arg1" the target, "int_arg2" the length, in ms).
 */
public class ControllerCover extends CoverBase {
    private TextView playButton;
    private TextView timeText;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.cover_controller, null);
    }

    @Override
    public void onViewCreated() {
        playButton = findViewById(R.id.cover_controller_play);
        timeText = findViewById(R.id.cover_controller_time);
        playButton.setOnClickListener(v -> {
            MediaInfo info = getMediaInfo();
            boolean playing = info != null && info.getState() == 3;
            sendEvent(playing ? -104 : -100, null);
        });
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == BaseCoverManager.EVENT_STATUS_CHANGE) {
            playButton.setText(bundle.getInt("int_data") == 3 ? R.string.cover_pause : R.string.cover_play);
        }
    }

    @Override
    public void onGroupEvent(int eventCode, Bundle bundle) {
        if (eventCode == -201) {
            timeText.setText(TimeFormat.formatTime(bundle.getInt("int_arg1")) + "/"
                    + TimeFormat.formatTime(bundle.getInt("int_arg2")));
        }
    }
}
