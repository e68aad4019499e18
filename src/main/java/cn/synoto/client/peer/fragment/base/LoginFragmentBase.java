/*
 * Drives the login screen: it shows one button per login channel, starts a login through
 * LogoutRequest when one is tapped, and reports the outcome to a LoginListener. loginType holds
 * the numeric type of the login in progress and is -1 when idle. startLogin sets it from the
 * button's tag, and resetButtons clears it. Results come back through loginCallback. A success
 * adds build and device details to the ContactRequest and passes it on. A cancel or error
 * re-enables the buttons, after a delay that keeps at least 10 ms between the start and the reset.
 * For type 51 only, a 2-second timeout is posted each time the fragment resumes and removed on
 * pause or when a result arrives.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.peer.login.LoginResultHandler;
import cn.synoto.client.peer.login.LogoutRequest;
import cn.synoto.sdk.AppInfo;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.model.ContactRequest;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.util.NetworkUtils;

import com.adups.remote.utils.LogUtils;
import com.adups.synoto.datareportor.DataReporter;

public class LoginFragmentBase extends Fragment implements View.OnClickListener,
        RegistFragmentBase.NicknameSubmitListener
{

    protected LoginListener listener;
    protected NetworkChecker networkMonitor;
    protected LogoutRequest loginHelper;
    protected View primaryButton;

    protected View qqButton;
    protected View weixinButton;
    protected View weiboButton;
    protected View guestButton;
    protected View flavorButton;
    /**
     * Set in startLogin and used by the callbacks to work out how long to wait before resetting.
     */
    private long loginStartTime;
    /**
     * 微信登陆超时Handler
     */
    private Handler handler;
    /**
     * Holds -1 while no login is running; callbacks read it to label their report events.
     */
    private int loginType = -1;

    /**
     * Produces the label for report events. Any type outside this list throws, including the idle
     * value -1, so it is only meaningful while a login is in progress.
     */
    private String getTypeName(int type) {
        String name = "";
        switch (type) {
            case 0:
                name = "快速";
                break;
            case 1:
                name = "厂商甲";
                break;
            case 2:
                name = "厂商乙手机";
                break;
            case 3:
                name = "厂商乙电视";
                break;
            case 4:
                name = "厂商丙客服";
                break;
            case 5:
                name = "厂商丁电视";
                break;
            case 50:
                name = "QQ";
                break;
            case 51:
                name = "微信";
                break;
            case 52:
                name = "微博";
                break;
            case 53:
                name = "谷歌";
                break;
            default:
                throw new Resources.NotFoundException("not found '" + type + "' type.");
        }
        return name;
    }

    protected LoginResultHandler.LoginListener loginCallback = new LoginResultHandler.LoginListener() {
        @Override
        public void onCancel() {
            logDebug("onCancel.");
            handler.removeCallbacks(timeoutRunnable);
            DataReporter.reportEvent("动作_登录页_登录_取消", getTypeName(loginType), (String) null, (String) null);
            long surplusTimeMills = 0L;
            // For example, a cancel 4 ms after the start waits 6 ms before resetting; at 10 ms or
            // later the reset is posted with no delay.
            final long elapsedTime = System.currentTimeMillis() - loginStartTime;
            if (elapsedTime < 10L) {
                surplusTimeMills = 10L - elapsedTime;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetLogin();
                }
            }, surplusTimeMills);
        }

        @Override
        public void onSuccess(final ContactRequest request) {
            logDebug("onSuccess." + request);
            // The pending type-51 timeout is dropped so it cannot also report a cancel after this
            // success.
            handler.removeCallbacks(timeoutRunnable);
            DataReporter.reportEvent("事件_登录页_登录_结果", getTypeName(loginType), "成功", null);
            // Buttons are re-enabled and loginType is cleared before the listener is called; the
            // report above has already read the type.
            resetButtons();
            request.setVersionCode(BuildConfigProvider.getBuildVersionCode());
            request.setDeviceType(BuildConfigProvider.getDeviceType());
            request.setDeviceId(NetworkUtils.getIdentifier(getActivity()));
            request.setVendorType(BuildConfigProvider.getVendorType());
            // Called without a null check, so a success delivered after onDetach would throw.
            listener.onLoginSuccess(request);
        }

        @Override
        public void onError(final String code, final String msg) {
            logDebug("onError." + code + "--" + msg);
            handler.removeCallbacks(timeoutRunnable);
            DataReporter.reportEvent("事件_登录页_登录_结果", getTypeName(loginType), "失败", code);
            long surplusTimeMills = 0L;
            long elapsedTime = System.currentTimeMillis() - loginStartTime;
            if (elapsedTime < 10L) {
                surplusTimeMills = 10L - elapsedTime;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetLogin();
                    if (getActivity() != null) {
                        // Shows the error code, not msg; the activity check covers a result that
                        // arrives after the fragment has left.
                        Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show();
                    }
                }
            }, surplusTimeMills);
        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted only by startTimeout from onResume, so it fires when type 51 is still pending
            // 2 seconds after the screen returns to the foreground. It then shows a toast and runs
            // the normal cancel path.
            if (loginType == 51) {
                Toast.makeText(getActivity(), R.string.login_weixin_timeout, Toast.LENGTH_SHORT).show();
                loginCallback.onCancel();
            }
        }
    };

    /**
     * 微信登陆超时，启动
     */
    private void startTimeout() {
        if (loginType == 51) {
            handler.postDelayed(timeoutRunnable, 2 * 1000L);
        }
    }

    /**
     * A set bit in AppInfo.loginFlags only ever makes a button visible; a clear bit leaves the
     * layout's own visibility. For example, flags 5 (1 | 4) show the guest and QQ buttons.
     */
    private void bindButton(int mask, View button) {
        if (button != null) {
            button.setOnClickListener(this);
            if ((AppInfo.loginFlags & mask) != 0 && button.getVisibility() != View.VISIBLE) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Re-enables the buttons and clears loginType, then lets the listener undo whatever it did in
     * onLoginStarted.
     */
    private void resetLogin() {
        resetButtons();
        if (listener != null) {
            listener.onLoginReset();
        }
    }

    public static void logDebug(String msg) {
        if (BuildConfigProvider.isFunDebug()) {
            Log.d("LoginFragment", msg);
        }
    }

    private void resetButtons() {
        if (primaryButton != null) {
            primaryButton.setEnabled(true);
        }
        if (qqButton != null) {
            qqButton.setEnabled(true);
        }
        if (weixinButton != null) {
            weixinButton.setEnabled(true);
        }
        if (weiboButton != null) {
            weiboButton.setEnabled(true);
        }
        if (guestButton != null) {
            guestButton.setEnabled(true);
        }
        if (flavorButton != null) {
            flavorButton.setEnabled(true);
        }
        loginType = -1;
    }

    /**
     * A numeric tag is used as is. Otherwise a channel name is matched without regard to case, so
     * "WeiXin" and "51" both give 51. Any other tag throws Resources.NotFoundException.
     */
    private int parseLoginType(String type) {
        int loginType;
        try {
            loginType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            if ("guest".equalsIgnoreCase(type)) {
                loginType = 0;
            } else if ("qiku".equalsIgnoreCase(type)) {
                loginType = 1;
            } else if ("letv".equalsIgnoreCase(type)) {
                loginType = 3;
            } else if ("le".equalsIgnoreCase(type)) {
                loginType = 2;
            } else if ("cappus".equalsIgnoreCase(type)) {
                loginType = 4;
            } else if ("bftv".equalsIgnoreCase(type)) {
                loginType = 5;
            } else if ("qq".equalsIgnoreCase(type)) {
                loginType = 50;
            } else if ("weixin".equalsIgnoreCase(type)) {
                loginType = 51;
            } else if ("weibo".equalsIgnoreCase(type)) {
                loginType = 52;
            } else if ("google".equalsIgnoreCase(type)) {
                loginType = 53;
            } else {
                throw new Resources.NotFoundException("not found '" + type + "' type.");
            }
        }
        return loginType;
    }

    protected void startLogin(View button) {
        loginStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onLoginStarted();
        }
        // The tapped button stays disabled until resetButtons runs on a cancel, error or success.
        button.setEnabled(false);
        loginType = parseLoginType(button.getTag().toString());
        DataReporter.reportAction("动作_登录页_登录", getTypeName(loginType));
        // The extra login data is read from the tag stored under the button's own id, which
        // setTagAndLogin fills with a token.
        loginHelper.requestLogin(loginType, button.getTag(button.getId()), loginCallback);
    }

    @Override
    public void onNicknameSubmitted(String nickname) {
        LogUtils.d("LoginFragment", "OK, " + nickname);
    }

    /**
     * Requires onCreateView to have run, because guestButton is dereferenced without a check.
     */
    public void setTagAndLogin(String mToken) {
        guestButton.setTag(guestButton.getId(), mToken);
        startLogin(guestButton);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logDebug("onAttach Base");
        loginHelper = new LogoutRequest(activity);
        if (getParentFragment() instanceof LoginListener) {
            listener = (LoginListener) getParentFragment();
        } else if (activity instanceof LoginListener) {
            listener = (LoginListener) activity;
        } else {
            throw new ClassCastException("listener failed");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The guest button reports success with a null request straight away, without starting a
        // login or checking the network.
        if (id == R.id.button_login_guest) {
            listener.onLoginSuccess(null);
        } else if (id == R.id.button_login_le || id == R.id.button_login_letv || id == R.id.button_login_tcl
                || id == R.id.button_login_qiku || id == R.id.button_login_qq || id == R.id.button_login_weixin
                || id == R.id.button_login_weibo) {
            // Without a network the channel buttons only show a toast, and loginType and the
            // button state are left unchanged.
            if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable),
                        Toast.LENGTH_SHORT).show();
            } else {
                startLogin(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 微信登陆超时，初始化Handler对象
         */
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通过布局文件找到根布局
        final View v = inflater.inflate(R.layout.fragment_login, container, false);
        View titleView = v.findViewById(R.id.actionbar_title);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        View backView = v.findViewById(R.id.actionbar_btn_back);
        if (backView != null) {
            backView.setVisibility(View.INVISIBLE);
        }
        View optionsView = v.findViewById(R.id.actionbar_title_options);
        if (optionsView != null) {
            optionsView.setVisibility(View.VISIBLE);
        }

        qqButton = v.findViewById(R.id.button_login_qq);
        weixinButton = v.findViewById(R.id.button_login_weixin);
        weiboButton = v.findViewById(R.id.button_login_weibo);
        // 找到快速登陆按钮
        guestButton = v.findViewById(R.id.button_login_guest);
        // 通过id找到不同渠道的按钮
        flavorButton = v.findViewById(getResources().getIdentifier("button_login_" + BuildConfigProvider.getBuildFlavor(), "id", getActivity().getPackageName()));
        // 将渠道按钮设置为主按钮
        primaryButton = flavorButton;

        bindButton(4, qqButton);
        bindButton(8, weixinButton);
        bindButton(16, weiboButton);
        bindButton(1, guestButton);
        bindButton(2, flavorButton);

        final View tipsView = v.findViewById(R.id.text_tips);
        if (tipsView != null) {
            tipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
        }

        networkMonitor = new NetworkChecker(getActivity().getApplicationContext());
        networkMonitor.setCallback(new NetworkChecker.Callback() {
            @Override
            public void onNetworkStateChanged(boolean isWifi, boolean isMobile, boolean isAvailable) {
                if (tipsView != null) {
                    // The tip is shown only when none of the three flags is set, and tapping it
                    // opens the system wireless settings.
                    tipsView.setVisibility(isWifi || isMobile || isAvailable ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        if (networkMonitor != null) {
            // The callback closes over tipsView, so it is cleared here to stop updates to this
            // fragment's views.
            networkMonitor.setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        listener = null;
        loginHelper = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        DataReporter.reportPageExit("事件_登录页_退出");
        // Together with startTimeout in onResume, this keeps the timeout running only while the
        // screen is in the foreground.
        handler.removeCallbacks(timeoutRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DataReporter.reportEvent("事件_登录页_进入");
        if (primaryButton != null) {
            primaryButton.setEnabled(true);
            primaryButton.requestFocus();
        }
        /**
         * 微信登陆超时，调用
         */
        startTimeout();
    }

    public interface LoginListener {
        void onLoginSuccess(ContactRequest request);

        void onLoginStarted();

        void onLoginReset();
    }
}
