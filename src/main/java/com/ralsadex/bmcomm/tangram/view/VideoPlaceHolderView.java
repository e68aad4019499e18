/*
 * Builds a black 16:9 box that stretches a video thumbnail over its whole area and centres a fixed
 * play icon on top. setImageUrl loads the bitmap off the main thread, from VideoThumbCache or else
 * through its network fetch, then applies it on the main thread. The single disposable field links
 * the async steps: a new setImageUrl call and onDetachedFromWindow both cancel the pending load,
 * so a superseded load or one that outlived the view does not reach the ImageView.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsadex.bmcomm.ui.video.VideoThumbCache;
import com.ralsadex.libaarwrapper.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * placeholder for a video, showing its thumbnail and a play icon
 */
public class VideoPlaceHolderView extends RelativeLayout {
    private static final String TAG = "VideoPlaceHolderView";

    private ImageView imageViewBg;
    /**
     * Subscription of the most recent setImageUrl load, assigned in onSubscribe and cleared when
     * cancelled.
     */
    private Disposable disposable;

    public VideoPlaceHolderView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setBackgroundColor(Color.BLACK);

        imageViewBg = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageViewBg.setLayoutParams(layoutParams);
        // Added before the play icon so the icon is drawn above it.
        addView(imageViewBg);
        imageViewBg.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViewBg.setBackgroundColor(Color.BLACK);

        ImageView play = new ImageView(context);
        // 45dp in pixels, e.g. 135 px at a density of 3, used for both sides of the square icon.
        int pixelW = AutoSizeUtils.dp2px(context, 45f);
        LayoutParams playParams = new LayoutParams(pixelW, pixelW);
        playParams.addRule(CENTER_IN_PARENT);
        play.setLayoutParams(playParams);
        addView(play);
        play.setBackgroundResource(R.drawable.ic_comm_play_normal);
    }

    public void setImageUrl(String imageUrl) {
        super.setBackgroundColor(Color.BLACK);

        // Cancel the previous load first, otherwise a slower earlier URL could finish after this
        // one and overwrite the newer thumbnail.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // Runs on an io thread: on a cache miss the bitmap is fetched and whatever comes back is
        // stored under the URL, so later calls with the same URL skip the fetch. A null bitmap
        // ends in onError, because RxJava 2 does not emit null values.
        Observable.fromCallable(() -> {
            Bitmap bitmap = VideoThumbCache.getInstance().getCache(imageUrl);
            if (bitmap == null) {
                bitmap = VideoThumbCache.getNetVideoBitmap(imageUrl);
                VideoThumbCache.getInstance().putCache(imageUrl, bitmap);
            }
            return bitmap;
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // errorThumb is compared by reference; when it arrives the image already shown
                    // stays in place.
                    if (bitmap != VideoThumbCache.errorThumb) {
                        imageViewBg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.w(TAG, "onError: e=" + e.toString());
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    public void setBackgroundColor(int color) {
        //do nothing, the background is only set internally
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a pending load once the view leaves the window, so the callback no longer touches
        // this view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows width at 16:9 and the parent's height constraint is ignored: a width of
        // 1080 px gives (int) 607.5 = 607 px, forced as EXACTLY.
        int videoW = MeasureSpec.getSize(widthMeasureSpec);
        int videoH = (int) (videoW * 9f / 16f);

        int h = MeasureSpec.makeMeasureSpec(videoH, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, h);
    }
}
