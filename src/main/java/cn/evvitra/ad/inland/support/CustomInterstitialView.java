/*
 * Builds a full-screen interstitial ad view from an inflated layout: it fills the title,
 * description, button, icon and logo, and places either a media view or a static image into a
 * horizontal or a vertical slot. bindAd does most of the work. It blurs the ad image into the
 * background off the UI thread, picks the slot from the ad's aspect ratio, and wires a sound
 * toggle for media views that support one. The muted field is shared by the mute listener, the
 * zero-volume check and the toggle's click handler. The setters return this so calls can be
 * chained.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class CustomInterstitialView implements InterstitialAdView, AdClickListener, AdActionListener {
    /**
     * Inflated layout root; every other view is looked up inside it, and getAdView returns it as
     * the ad.
     */
    public final View rootView;
    public final NativeAd adData;

    /**
     * Shows a cached default image loaded in the constructor until bindAd replaces it with a
     * blurred copy of the ad image, if it does.
     */
    public final ImageView backgroundView;
    public final ImageView iconView;

    /**
     * Horizontal slot: horizontalContainer is shown or hidden as a whole, mediaContainer holds a
     * media view and imageView holds a static image.
     */
    public final FrameLayout mediaContainer;
    public final ImageView imageView;
    public final FrameLayout horizontalContainer;

    /**
     * Vertical slot with the same three roles; bindAd and layoutMediaView keep exactly one of the
     * two slots visible.
     */
    public final FrameLayout verticalMediaContainer;
    public final ImageView verticalImageView;
    public final FrameLayout verticalContainer;

    public final TextView titleView;
    public final TextView descView;
    public final TextView buttonView;
    public final ImageView adLogoView;
    public final ImageView soundView;
    // While set, clicks on the sound toggle are ignored.
    public boolean muted = false;

    public CustomInterstitialView(Context context, NativeAd ad) {
        this.adData = ad;
        rootView = ViewUtils.inflate(context, R.layout.fl_adx_interstitial_v_fullscreen);
        backgroundView = rootView.findViewById(R.id.yd_saas_view_background);

        iconView = rootView.findViewById(R.id.iv_yd_saas_custom_interstitia_icon);

        mediaContainer = rootView.findViewById(R.id.yd_saas_custom_interstitial_media_container);
        imageView = rootView.findViewById(R.id.iv_yd_saas_custom_interstitial);
        horizontalContainer = rootView.findViewById(R.id.fl_yd_saas_horizontal_container);

        verticalMediaContainer = rootView.findViewById(R.id.yd_saas_custom_vertical_interstitial_media_container);
        verticalImageView = rootView.findViewById(R.id.iv_yd_saas_custom_vertical_interstitial);
        verticalContainer = rootView.findViewById(R.id.fl_yd_saas_vertical_container);

        titleView = rootView.findViewById(R.id.tv_yd_saas_custom_interstitia_title);
        descView = rootView.findViewById(R.id.tv_yd_saas_custom_interstitia_desc);
        buttonView = rootView.findViewById(R.id.tv_yd_saas_custom_interstitia_btn);
        adLogoView = rootView.findViewById(R.id.iv_yd_saas_custom_vertical_adlogo);
        soundView = rootView.findViewById(R.id.iv_yd_saas_media_sound);


        // Loads the default background with memory and disk caching enabled.
        ImageLoader.with(DeviceUtil.getContext()).setCacheInMemory(true).setCacheOnDisk(true).load(backgroundView, "https://creative.cdn.example/imgs/yd_saas_custom_spread_bg.webp");
    }

    @Override
    public View getButtonView() {
        return buttonView;
    }

    @Override
    public void addAdView(View view) {
        // A null view is ignored; any other view is first detached from its current parent, since
        // addView rejects a child that already has one.
        if (view == null) return;
        ViewUtils.removeFromParent(view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The container is looked up on each call and the view is centred in it at its own wrapped
        // size.
        RelativeLayout container = rootView.findViewById(R.id.fl_saas_interstitial_container);
        container.addView(view, params);
    }

    @Override
    public InterstitialAdView setDescription(String desc) {
        ViewUtils.setText(descView, desc);
        return this;
    }

    @Override
    public InterstitialAdView setButtonText(String callText) {
        ViewUtils.setText(buttonView, callText);
        return this;
    }

    @Override
    public BitmapCallback createBitmapCallback() {
        // The callback casts its result to Bitmap, so any other type fails with
        // ClassCastException. The icon is made visible only when the callback fires.
        return result -> {
            Bitmap bitmap = (Bitmap) result;
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageBitmap(bitmap);
            }
        };
    }

    @Override
    public InterstitialAdView setTitle(String adTitle) {
        ViewUtils.setText(titleView, adTitle);
        return this;
    }

    @Override
    public InterstitialAdView bindAd(View view, Drawable drawable) {
        // The blur runs only for a BitmapDrawable. The work is posted through backgroundView,
        // handed to ThreadPoolManager, and the result is applied with runOnUiThread, because views
        // may only change on the UI thread.
        if (backgroundView != null && drawable instanceof BitmapDrawable) {
            backgroundView.post(() -> ThreadPoolManager.getInstance().execute2(() -> {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Bitmap blurBitmap = BlurUtil.blur(DeviceUtil.getContext(), true, bitmap, 200);
                // A null blur result leaves the current background unchanged.
                if (blurBitmap != null) {
                    DeviceUtil.runOnUiThread(() -> backgroundView.setImageBitmap(blurBitmap));
                }
            }));
        }

        if (view != null) {
            // size is null when there is no ad data or the ad has no size; both cases use the
            // default ratio in layoutMediaView.
            final AdSize size = adData != null && adData.getSize() != null ? adData.getSize() : null;

            if (size != null) {
                int w = size.getWidth();
                int h = size.getHeight();
                // Taller-than-wide ads go to the vertical slot. Square, wider and zero-height
                // sizes go through layoutMediaView.
                if (h > w) {
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    horizontalContainer.setVisibility(View.GONE);
                    verticalContainer.setVisibility(View.VISIBLE);

                    // The width is set in a post so that it reads the container's height after
                    // layout rather than during this call. For example, a 720x1280 ad in a
                    // 1600-pixel-tall container gets width (int)(1600 * 0.5625) = 900.
                    verticalContainer.post(() -> {
                        params.width = (int) (verticalContainer.getHeight() * (w / (double) h));
                        // Clearing first makes a repeated bind replace the media view instead of
                        // stacking a second one.
                        verticalMediaContainer.removeAllViews();
                        verticalMediaContainer.addView(view, params);
                    });
                } else {
                    layoutMediaView(view, size);
                }
            } else {
                layoutMediaView(view, null);
            }

            // The sound toggle is wired only when the media view implements SoundControllableView
            // and the layout has a sound icon.
            if (view instanceof SoundControllableView) {
                SoundControllableView soundControl = (SoundControllableView) view;
                if (soundView != null) {
                    soundView.setVisibility(View.VISIBLE);
                    soundControl.setSoundControlViewStateChangeListener(new SoundControllableView.SoundControlViewStateChangeListener() {
                        @Override
                        public void onSoundControlVisibilityChanged(boolean enable) {
                            soundView.setVisibility(enable ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onMuteChanged(boolean isMute) {
                            // Records the mute state for the click handler. The icon is changed
                            // only while sound is enabled.
                            muted = isMute;
                            if (soundControl.getSoundEnable()) {
                                soundView.setImageResource(isMute ? R.drawable.fl_adx_volume_off : R.drawable.fl_adx_volume_on);
                            }
                        }
                    });

                    boolean soundEnable = soundControl.getSoundEnable();
                    // The initial icon follows the view's sound-enabled state.
                    soundView.setImageResource(soundEnable ? R.drawable.fl_adx_volume_on : R.drawable.fl_adx_volume_off);

                    AudioManager audioManager = (AudioManager) DeviceUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
                    // At zero music-stream volume the icon shows off and muted is set, so clicks
                    // are ignored until onMuteChanged reports unmuted.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        muted = true;
                        soundView.setImageResource(R.drawable.fl_adx_volume_off);
                    }

                    soundView.setOnClickListener(v -> {
                        if (muted) return;
                        // A click flips sound-enabled and updates the icon before telling the
                        // view.
                        boolean enable = !soundControl.getSoundEnable();
                        soundView.setImageResource(enable ? R.drawable.fl_adx_volume_on : R.drawable.fl_adx_volume_off);
                        soundControl.setSoundEnable(enable);
                    });
                }
            }
        } else if (drawable != null) {
            // With no media view, a drawable narrower than it is tall goes to the vertical image.
            // Square, landscape and size-less drawables (intrinsic size -1) go to the horizontal
            // image.
            if (drawable.getIntrinsicWidth() < drawable.getIntrinsicHeight()) {
                verticalContainer.setVisibility(View.VISIBLE);
                horizontalContainer.setVisibility(View.GONE);
                verticalImageView.setImageDrawable(drawable);
            } else {
                verticalContainer.setVisibility(View.GONE);
                horizontalContainer.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(drawable);
            }
        }
        return this;
    }

    @Override
    public void setLogo(Bitmap bitmap) {
        if (adLogoView != null) {
            adLogoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public View getAdView() {
        return rootView;
    }

    /**
     * Puts the view in the horizontal slot at full screen width, with height = width ×
     * height/width ratio. The ratio defaults to 9/16 when size is null or not positive. For
     * example, a 1080-pixel screen with a 1280x720 ad gets height (int)(1080 * 0.5625) = 607.
     */
    public final void layoutMediaView(View view, AdSize size) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalContainer.setVisibility(View.VISIBLE);
        verticalContainer.setVisibility(View.GONE);

        int max = DeviceUtil.getScreenWidth();
        double aspectRatio = 9 / 16.0;
        if (size != null) {
            int w = size.getWidth();
            int h = size.getHeight();
            if (w > 0 && h > 0) {
                aspectRatio = h / (double) w;
            }
        }
        params.height = (int) (max * aspectRatio);
        mediaContainer.removeAllViews();
        mediaContainer.addView(view, params);
    }
}
