/*
 * Feeds a pager with one zoomable photo page per local picture and lets outside code transform the
 * page on screen. instantiateItem inflates a page and has Glide load the file into its
 * TCLPhotoView. It also forwards the view's scale, move and rotate gestures, tagged with the page
 * position, to an optional InteractionListener. setPrimaryItem records the page on screen, and
 * rotatePicture, movePicture and scalePicture act only on that page, so they require the pager to
 * have set a primary item first. notifyDataSetChanged and getItemPosition together force existing
 * pages to be rebuilt after the data changes.
 */
package com.ralsadex.tcast.localmedia.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.view.photoview.Info;
import com.ralsadex.tcast.view.photoview.OnTCLImageCallback;
import com.ralsadex.common.view.photoview.TCLPhotoView;

import java.util.List;

public class PicturePagerAdapter extends PagerAdapter {

    private static final String TAG = PicturePagerAdapter.class.getSimpleName();
    private List<TCastLocalMedia> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The current page, taken from setPrimaryItem. The three control methods reach its photo view
     * through the view's tag.
     */
    private View mCurrentView;
    /**
     * Set to the item count on each data change. getItemPosition counts it down.
     */
    private int mChildCount = 0;

    public PicturePagerAdapter(Context context, List<TCastLocalMedia> list) {

        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {

        return mList == null ? 0 : mList.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // The key object instantiateItem returns is the page view itself, so a plain identity
        // check matches pages.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LogUtils.i(TAG, "instantiateItem");
        View view = mLayoutInflater.inflate(R.layout.layout_picture_item, null);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            // The holder is stored as the tag so the control methods can get back from
            // mCurrentView to its photo view.
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.default_image_horizontal)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(mContext)
                .load("file://" + mList.get(position).getFilePath())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false from both callbacks leaves Glide to set the error
                        // drawable or the loaded image on the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options).into(viewHolder.photoView);

        // Each gesture is forwarded with this page's position. The listener field is read when the
        // event fires, so a listener set after the page was built still receives events.
        viewHolder.photoView.setImageCallback(new OnTCLImageCallback() {
            @Override
            public void onScale(float scale, float x, float y) {
                if (mInteractionListener != null) {
                    mInteractionListener.onScale(position, scale, x, y);
                }

            }

            @Override
            public void onMoveBy(float x, float y) {

                if (mInteractionListener != null) {
                    mInteractionListener.onMoveBy(position, x, y);
                }
            }

            @Override
            public void onRotate(float degrees, float x, float y, boolean isAni) {

                if (mInteractionListener != null) {
                    mInteractionListener.onRotate(position, degrees, x, y, isAni);
                }
            }
        });

        String path = mList.get(position).getFilePath();
        if (path != null) {
            // The extension is the text after the last "."; "a/b.GIF" gives "GIF", which matches
            // case-insensitively. A path with no dot compares the whole path against "gif".
            String extra = path.substring(path.lastIndexOf(".") + 1);

            // GIFs are shown without zoom
            if (extra.equalsIgnoreCase("gif")) {
                viewHolder.photoView.disenableZoom();
            } else {
                viewHolder.photoView.enableZoom();
            }
        }
        // The view is attached to the container and also returned as the key that isViewFromObject
        // and destroyItem receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtils.d(TAG, "destroyItem position = " + position);
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        mCurrentView = (View) object;
    }

    private InteractionListener mInteractionListener;

    public void setInteractionListener(InteractionListener listener) {

        mInteractionListener = listener;
    }

    public void rotatePicture(int angle, boolean isAni, Runnable endRunner) {

        // Rotation sets the target angle and resets the scale to 1. animaTo then applies it,
        // animated or not according to isAni, and passes endRunner on.
        ViewHolder viewHolder = (ViewHolder) mCurrentView.getTag();
        if (viewHolder != null) {
            Info info = viewHolder.photoView.getInfo();
            info.mDegrees = angle;
            info.mScale = 1f;
            viewHolder.photoView.animaTo(info, isAni, endRunner);
        }
    }

    public void movePicture(int x, int y, boolean isAni, Runnable endRunner) {

        ViewHolder viewHolder = (ViewHolder) mCurrentView.getTag();
        if (viewHolder != null) {
            // The view is shifted only when the photo view reports it can scroll in direction -x
            // or -y for a non-zero delta; otherwise the call does nothing.
            if ((Math.abs(x) > 0 && viewHolder.photoView.canScrollHorizontally(-x))
                    || (Math.abs(y) > 0 && viewHolder.photoView.canScrollVertically(-y))) {
                viewHolder.photoView.moveBy(x, y);
            }
        }
    }

    public void scalePicture(float scale, float x, float y, boolean isAni, Runnable endRunner) {

        ViewHolder viewHolder = (ViewHolder) mCurrentView.getTag();
        if (viewHolder != null) {
            // Only the scale in the view's Info changes, so the current rotation is kept while
            // zooming.
            Info info = viewHolder.photoView.getInfo();
            info.mScale = scale;
            viewHolder.photoView.animaTo(info, isAni, endRunner);
        }
    }


    @Override
    public void notifyDataSetChanged() {

        // The counter must be set before super is called, because super makes the pager call
        // getItemPosition for the pages it holds.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // After a data change, report every existing page as gone so the pager rebuilds it
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Gesture callbacks forwarded from the current page's photo view, each carrying the position
     * of the page that produced it.
     */
    interface InteractionListener {
        void onMoveBy(int position, float x, float y);

        void onScale(int position, float scale, float x, float y);

        void onRotate(int position, float angle, float x, float y, boolean isAni);
    }

    static class ViewHolder {
        TCLPhotoView photoView;

        /**
         * Each page starts with zoom on and rotation off. instantiateItem then turns zoom off for
         * GIFs.
         */
        ViewHolder(View view) {
            photoView = (TCLPhotoView) view.findViewById(R.id.tpv);
            photoView.enableZoom();
            photoView.disableRotate();
        }
    }

}
