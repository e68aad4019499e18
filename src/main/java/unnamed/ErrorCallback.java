/*
 * Error page for LoadSir where only the refresh button triggers a reload. setCallback keeps the
 * reload listener that the button's click handler calls later, and returning true from
 * onReloadEvent stops a tap on the whole page from reloading.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.kingja.loadsir.callback.Callback;
import com.ixralor.main.R;

public class ErrorCallback extends Callback {
    private OnReloadListener listener;

    public ErrorCallback() {
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

    @Override
    public Callback setCallback(View originalView, Context context, OnReloadListener onReloadListener) {
        // Saved so the button handler can reach it; while it is null, the click does nothing.
        this.listener = onReloadListener;
        return super.setCallback(originalView, context, onReloadListener);
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        Button button = (Button) view.findViewById(R.id.btn_refresh);
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ErrorCallback.this.listener != null) {
                    ErrorCallback.this.listener.onReload(view);
                }

            }
        });
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
