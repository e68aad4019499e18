/*
 * Error page for the detail screen with its own layout; it stores the reload listener from
 * setCallback and fires it from the refresh button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.kingja.loadsir.callback.Callback;
import com.ixralor.main.R;

/**
 * 错误页面
 */
public class DetailExistsErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_detail_exists_error;
    }

    @Override
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        listener = onReloadListener;
        return super.setCallback(view, context, onReloadListener);
    }

    private OnReloadListener listener;

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // The button lookup needs btn_refresh to exist in this layout too.
        Button button = (Button) view.findViewById(R.id.btn_refresh);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true keeps a tap on the page itself from reloading; the button path is the one
        // that reloads.
        return true;
    }
}
