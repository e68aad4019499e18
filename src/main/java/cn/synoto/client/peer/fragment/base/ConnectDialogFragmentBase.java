/*
 * Shows a themed, cancellable connecting dialog with a message, an optional nickname and a
 * portrait. It reports cancellation or timeout to a listener found on the parent fragment or
 * activity. showDialog packs the values into the fragment arguments, and onCreateDialog builds a
 * ConnectDialog from them. When delay_prompt is set, the dialog's own run is posted after 15
 * seconds and swaps the message for a waiting tip. Pending handler callbacks are removed on
 * dismiss, and network portraits go through one Volley request queue shared by all instances.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.ImageCache;
import cn.synoto.sdk.common.client.util.ImageListenerFactory;
import cn.synoto.sdk.peer.client.api.PeerClient;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ConnectDialogFragmentBase extends DialogFragment implements Runnable {

    /**
     * Implemented by the parent fragment or the activity, as resolved in onAttach.
     */
    public interface ConnectListener {
        void onConnectCancelled();
        void onConnectTimeout();
    }

    protected ConnectListener listener;

    /**
     * Handler bound to the creating thread's looper; it holds pending posts of the dialog and of
     * this fragment until onDismiss removes them.
     */
    private Handler handler = new Handler();

    /**
     * Static so it outlives any single dialog; created lazily in createRequestQueue.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Arguments are set before show so that onCreateDialog can read them; delayPrompt turns on the
     * 15 second waiting tip.
     */
    public void showDialog(
            FragmentManager manager, String tag,
            CharSequence message, String nickname, String portraitUrl,
            boolean delayPrompt) {
        Bundle args = new Bundle();
        args.putCharSequence("message", message);
        args.putCharSequence("nickname", nickname);
        args.putString("portrait_url", portraitUrl);
        args.putBoolean("delay_prompt", delayPrompt);
        setArguments(args);
        super.show(manager, tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The parent fragment takes precedence over the activity; attaching when neither
        // implements ConnectListener throws.
        if (getParentFragment() instanceof ConnectListener) {
            listener = (ConnectListener) getParentFragment();
        }
        else if (activity instanceof ConnectListener) {
            listener = (ConnectListener) activity;
        }
        else {
            throw new ClassCastException("listener failed");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Fires whenever the dialog is cancelled, including from the close button, which calls
        // this method directly.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onConnectCancelled();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to RcConnectDialogTheme when no style was set; the theme must supply
        // android:dialogLayout, which ConnectDialog uses as its content view.
        int theme = getTheme();
        if (theme == 0) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.RcConnectDialogTheme);
        }

        ConnectDialog dialog = new ConnectDialog(getActivity(), getTheme());
        Bundle args = getArguments();
        if (args != null) {
            dialog.applyArguments(args);
        }

        setCancelable(true);

        boolean delayPrompt = args.getBoolean("delay_prompt");
        if (delayPrompt) {
            // Posts the dialog itself, so after 15000 ms ConnectDialog.run swaps the message;
            // onDismiss removes the post if the dialog closes first.
            handler.postDelayed(dialog, 15000);
        }

        return dialog;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes pending runs of both this fragment and the dialog, so neither fires after
        // dismissal.
        handler.removeCallbacks(this);
        if (dialog instanceof ConnectDialog) {
            handler.removeCallbacks((ConnectDialog)dialog);
        }
    }

    @Override
    public void run() {
        // Cancels a dialog that is still showing, which also reports onConnectCancelled through
        // onCancel, and then reports the timeout.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            if (listener != null) {
                listener.onConnectTimeout();
            }
        }
    }

    public class ConnectDialog extends Dialog implements Runnable {
        public ConnectDialog(Context context, int theme) {
            super(context, theme);
            // Takes the layout resource from the theme's dialogLayout attribute. That layout must
            // contain text_message and image_portrait; text_nickname and the close button are
            // optional.
            TypedValue typedValue = new TypedValue();
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
            themedContext.getTheme().resolveAttribute(android.R.attr.dialogLayout, typedValue, true);
            setContentView(typedValue.resourceId);
        }

        protected RequestQueue createRequestQueue() {
            // All dialogs share one request queue, created on first use.
            if (sharedRequestQueue == null) {
                sharedRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            }
            return sharedRequestQueue;
        }

        public void applyArguments(Bundle args) {
            TextView textMsg = (TextView)findViewById(R.id.text_message);
            TextView textNickname = (TextView)findViewById(R.id.text_nickname);
            ImageView imagePortrait = (ImageView)findViewById(R.id.image_portrait);

            CharSequence message = args.getCharSequence("message");
            CharSequence nickname = args.getCharSequence("nickname");
            String portraitUrl = args.getString("portrait_url");

            // Portrait type 1 is a bundled resource. Type 3 is converted to a URL and falls
            // through to type 2, which downloads it scaled to the small portrait size, with the
            // default portrait as placeholder and on error. Any other type shows the default
            // portrait.
            switch (AppConfig.getPortraitType(portraitUrl)) {
                case 1:
                    imagePortrait.setImageResource(AppConfig.getPortraitResource(getActivity(), portraitUrl));
                    break;
                case 3:
                    portraitUrl = PeerClient.toPortraitUrl(portraitUrl);
                case 2:
                    Resources resources = getResources();
                    int portraitSize = resources.getDimensionPixelSize(R.dimen.protrait_small_size);
                    ImageLoader.ImageListener imageListener = ImageListenerFactory.createImageListener(
                            imagePortrait,
                            R.drawable.rc_portrait_default,
                            R.drawable.rc_portrait_default);
                    ImageLoader imageLoader = new ImageLoader(createRequestQueue(), ImageCache.getInstance());
                    imageLoader.get(portraitUrl, imageListener, portraitSize, portraitSize, ImageView.ScaleType.FIT_XY);
                    break;
                default:
                    imagePortrait.setImageResource(R.drawable.rc_portrait_default);
                    break;
            }

            textMsg.setText(message);
            if (textNickname != null) {
                textNickname.setText(nickname);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            View closeButton = findViewById(android.R.id.closeButton);
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the cancellation to the fragment before dismissing, since
                        // dismiss alone does not call onCancel.
                        ConnectDialogFragmentBase.this.onCancel(ConnectDialog.this);
                        ConnectDialog.this.dismiss();
                    }
                });
            }
        }

        @Override
        public void run() {
            // Fades the message out over 150 ms, then replaces it with the waiting tip and fades
            // it back in over 150 ms.
            final TextView textResp = (TextView) findViewById(R.id.text_message);

            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            fadeOut.setDuration(150);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
                    fadeIn.setDuration(150);
                    textResp.setText(R.string.wait_response_tip_1);
                    textResp.setVisibility(View.VISIBLE);
                    textResp.startAnimation(fadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Set invisible first, so the text stays hidden after the fade-out ends until the new
            // text is shown.
            textResp.setVisibility(View.INVISIBLE);
            textResp.startAnimation(fadeOut);
        }
    }
}
