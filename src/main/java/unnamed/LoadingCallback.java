/*
 * Loading page for LoadSir that shows a spinning progress drawable. onViewCreate builds and
 * configures the drawable in the layout's image view. The spin starts on attach and stops on
 * detach, so onViewCreate must run before onAttach, or mProgress is still null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.ixralor.main.R;

public class LoadingCallback extends Callback {
    /**
     * Single-entry colour list passed to the spinner's colour scheme.
     */
    private int[] colors = new int[]{-1032905};
    protected static final float MAX_PROGRESS_ANGLE = 0.8F;
    private LoadingSpinnerDrawable mProgress;

    public LoadingCallback() {
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView ivProgress = (ImageView) view.findViewById(R.id.iv_progress);
        this.mProgress = new LoadingSpinnerDrawable(context, ivProgress);
        this.mProgress.setColorSchemeColors(this.colors);
        this.mProgress.updateSizes(0);
        this.mProgress.setAlpha(255);
        // Trims the arc from 0 to 0.8, the same value as MAX_PROGRESS_ANGLE.
        this.mProgress.setStartEndTrim(0.0F, 0.8F);
        ivProgress.setImageDrawable(this.mProgress);
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        this.mProgress.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mProgress.stop();
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
