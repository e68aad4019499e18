package unnamed;

import com.kk.taurus.playerbase.render.AspectRatio;

/** How the player's video fills its view (the whole picture, fitted, unless set). */
public class PlayerConfig {
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
