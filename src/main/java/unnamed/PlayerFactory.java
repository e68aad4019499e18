package unnamed;

import android.content.Context;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/** Makes the player's video view, on one context and configuration. */
public class PlayerFactory {
    private final Context context;
    private PlayerConfig config = new PlayerConfig();

    public PlayerFactory(Context context) {
        this.context = context;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public BaseVideoView createVideoView() {
        BaseVideoView view = new BaseVideoView(context);
        view.setAspectRatio(config.getAspectRatio());
        return view;
    }
}
