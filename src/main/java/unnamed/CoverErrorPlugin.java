/*
 * Shows an error cover with one of two panels. The error panel with a retry button appears for any
 * error event. The no-Wi-Fi panel appears when the network state is neither 1 nor negative and the
 * shared "network_resource" flag is true or unset. Every show or hide goes through
 * setErrorVisible, which keeps errorShown, playState and the shared "error_show" value in step.
 * The code stored from event -99019 is passed as "int_data" to retry or resume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralsadex.tcast.NScreenApplication;
import com.ixralor.main.R;

public class CoverErrorPlugin extends CoverBase {
    private View errorContainer;
    private View noWifiContainer;
    /**
     * Taken from "int_arg1" of event -99019 and reset to 0 by event -99001.
     */
    private int errorCode;
    private boolean errorShown;

    final int stateNone = -1; //video到这个状态，表示播放出现了问题
    final int stateHidden = 0;
    final int stateVisible = 1;
    final int stateRetry = 2;
    /**
     * Set to stateVisible when the no-Wi-Fi panel shows, to stateNone on an error event, and to
     * stateHidden whenever the cover hides.
     */
    int playState = 0;

    public CoverErrorPlugin(Context context) {
        super(context);
    }

    @Override
    public int getPriority() {
        return getPriority(0);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.cover_error, null);
    }

    @Override
    public void onGroupEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        errorContainer = findViewById(R.id.container_error);
        noWifiContainer = findViewById(R.id.container_no_wifi);

        //无Wi-Fi提示：稍后
        Button changeLand = (Button) findViewById(R.id.btn_later);
        changeLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(-108, null);
                noWifiContainer.setVisibility(View.GONE);
                setErrorVisible(false);

            }
        });

        //无Wi-Fi继续播放
        Button keepPlay = (Button) findViewById(R.id.btn_continue);
        keepPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = BundlePool.obtain();
                data.putInt("int_data", errorCode);
                // Setting isDebugMode makes later updateNetworkState calls skip the no-Wi-Fi
                // panel, so after continuing the prompt is not shown again for a non-1 state.
                NScreenApplication.isDebugMode = true;
                setErrorVisible(false);
                resume(data);
            }
        });

        //点击重试按钮
        View retryView = findViewById(R.id.cover_error_retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = BundlePool.obtain();
                data.putInt("int_data", errorCode);
                setErrorVisible(false);
                retry(data);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks the network as soon as the plugin starts, so the no-Wi-Fi panel can appear before
        // any value change arrives.
        updateNetworkState(NetworkUtil.getNetworkState(getContext()));
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    @Override
    public void onValueChanged(String key, Object value) {
        super.onValueChanged(key, value);
        if ("network_state".equals(key)) {
            int state = (int) value;
            // Retries only when the state turns 1 while the cover is showing, the context's
            // activity is on top, and isTestMode was set by event -99006 or -99004. This must run
            // before updateNetworkState, which clears errorShown for state 1.
            if (state == 1 && errorShown && CommonUtil.isActivityOnTop((Activity) getContext())) {
                if (NScreenApplication.isTestMode) {
                    final Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", errorCode);
                    retry(bundle);
                }
            }
            updateNetworkState(state);
        }
    }

    private void updateNetworkState(int state) {
        if (getValueManager().getBoolean("network_resource", true)) {
            // A negative state leaves the cover as it is. State 1 hides a shown cover, while 0 or
            // 2 show the no-Wi-Fi panel unless isDebugMode is set.
            if (state < 0) {
                return;
            }
            if (state == 1) {
                if (errorShown) {
                    setErrorVisible(false);
                }
            } else {
                if (!NScreenApplication.isDebugMode) {
                    playState = stateVisible;
                    errorContainer.setVisibility(View.GONE);
                    noWifiContainer.setVisibility(View.VISIBLE);
                    setErrorVisible(true);
                }
            }
        }
    }

    private void setErrorVisible(boolean visible) {
        errorShown = visible;
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            playState = stateHidden;
        } else {
            // Each show sends event -111. A hide sends nothing and resets playState instead.
            sendEvent(-111, null);
        }
        getValueManager().putBoolean("error_show", visible);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                errorCode = 0;
                // On event -99001 the stored code is cleared and the network is checked again,
                // which can bring up the no-Wi-Fi panel.
                updateNetworkState(NetworkUtil.getNetworkState(getContext()));
                break;
            case -99006:
            case -99004:
                NScreenApplication.isTestMode = true;
                break;
            case -99019:
                errorCode = bundle.getInt("int_arg1");
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // playState is set on every error, but the panels are switched only when nothing is shown,
        // so a visible no-Wi-Fi panel is not replaced by the error panel.
        playState = stateNone;
        if (!errorShown) {
            errorContainer.setVisibility(View.VISIBLE);
            noWifiContainer.setVisibility(View.GONE);
            setErrorVisible(true);
        }
    }
}
