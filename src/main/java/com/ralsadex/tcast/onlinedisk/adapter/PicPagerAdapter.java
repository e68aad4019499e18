/*
 * Pages through online-disk pictures in a ViewPager. It inflates one photo view per page and loads
 * each FileInfo's thumbnail URL through Glide, with the decoded resource cached on disk.
 * setPrimaryItem tracks the current page and the page that was current before it. The rotate, move
 * and scale methods act on the current page's photo view, and resetLastItem restores the previous
 * page. Gestures on any page go to the InteractionListener along with that page's position.
 */
package com.ralsadex.tcast.onlinedisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.view.photoview.Info;
import com.ralsadex.tcast.view.photoview.OnTCLImageCallback;
import com.ralsadex.common.view.photoview.TCLPhotoView;

import java.util.List;

public class PicPagerAdapter extends PagerAdapter {
    private static final String TAG = PicPagerAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    private List<FileInfo> mList;
    /**
     * Both views are set only by setPrimaryItem. mCurrentView is the page passed most recently and
     * mLastView is the one passed before it. If the same page is passed twice in a row, both
     * fields hold that page.
     */
    private View mLastView;
    private View mCurrentView;

    private InteractionListener mInteractionListener;
    private Context mContext;

    public PicPagerAdapter(Context context, List<FileInfo> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = data;
    }

    @Override
    public int getCount() {
       return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their root view, because instantiateItem returns the view itself as
        // the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogUtils.i(TAG, "instantiateItem");
        // The view is inflated without a parent because the container adds it below. A fresh view
        // has no tag, so each page gets a new ViewHolder, stored as the tag that the rotate, move,
        // scale and reset methods read back.
        View view = mLayoutInflater.inflate(R.layout.tcast_layout_picture_item, null);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // Pages with no FileInfo or no thumbs skip Glide and keep whatever the layout shows.
        if(mList != null && mList.get(position) != null && mList.get(position).getThumbs() != null){

            Glide.with(mContext)
                    .load(mList.get(position).getThumbs().getUrl3())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.tcast_default_image_horizontal_long)
                    .fallback(R.drawable.tcast_default_image_horizontal_long)
                    .error(R.drawable.tcast_default_image_horizontal_long)
                    .into(viewHolder.photoView);

        }

        // The callback captures this page's position, so the listener learns which page was
        // scaled, moved or rotated.
        viewHolder.photoView.setImageCallback(new OnTCLImageCallback() {
            @Override
            public void onScale(float scale, float focusX, float focusY) {
                if (mInteractionListener != null) {
                    mInteractionListener.onScale(position, scale, focusX, focusY);
                }
            }

            @Override
            public void onMoveBy(float dx, float dy) {
                if (mInteractionListener != null) {
                    mInteractionListener.onMoveBy(position, dx, dy);
                }
            }

            @Override
            public void onRotate(float currentDegree, float pivotX, float pivotY, boolean isPost) {
                if (mInteractionListener != null) {
                    mInteractionListener.onRotate(position, currentDegree, pivotX, pivotY, isPost);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view. mLastView or mCurrentView can still point to a removed page
        // until setPrimaryItem replaces them.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mLastView = mCurrentView;
        mCurrentView = (View) object;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        mInteractionListener = interactionListener;
    }

    /**
     * 旋转图片
     *
     * @param degrees
     */
    public void rotatePicture(int degrees, boolean isRotate, Runnable onRemoveViewCallback) {
        // Sets the Info angle to degrees, resets the scale to 1 and animates the current photo
        // view to it. isRotate and the callback go to animaTo unchanged. The call does nothing
        // before any page has become primary.
        if (mCurrentView != null) {
            ViewHolder viewHolder = (ViewHolder) mCurrentView.getTag();
            if (viewHolder != null) {
                Info info = viewHolder.photoView.getInfo();
                info.mDegrees = degrees;
                info.mScale = 1.0F;
                viewHolder.photoView.animaTo(info, isRotate, onRemoveViewCallback);
            }
        }
    }

    /**
     * 移动图片
     *
     * @param dx
     * @param dy
     */
    public void movePicture(int dx, int dy, boolean isMoveBy, Runnable runnable) {
        ViewHolder viewHolder = (ViewHolder) mCurrentView.getTag();
        if (viewHolder != null) {
            // The photo moves only when it can scroll against the sign of the delta. For example,
            // dx = 20 moves only if canScrollHorizontally(-20) is true. If either axis passes,
            // both dx and dy are applied together.
            if (
                (Math.abs(dx) > 0 &&  viewHolder.photoView.canScrollHorizontally(-dx)) ||
                (Math.abs(dy) > 0 && viewHolder.photoView.canScrollVertically(-dy))

            ) {
                viewHolder.photoView.moveBy(dx, dy);
            }
        }
    }

    /**
     * 缩放图片
     *
     * @param scale
     * @param focusX
     * @param focusY
     */
    public void scalePicture(float scale, float focusX, float focusY, boolean isScale, Runnable scaleCallback) {
        ViewHolder viewHolder = (ViewHolder) mCurrentView.getTag();
        if (viewHolder != null) {
            // Only the scale in the current Info changes and the angle is kept, unlike
            // rotatePicture, which also resets the scale to 1.
            Info info = viewHolder.photoView.getInfo();
            info.mScale = scale;
            viewHolder.photoView.animaTo(info, isScale, scaleCallback);
        }
    }

    /**
     * 重置上一张图片
     */
    public void resetLastItem(boolean isReset, Runnable runnable) {
        // Runs only once some page has been replaced as primary; it resets degrees to 0 and scale
        // to 1 through the holder tagged on mLastView.
        if (mLastView != null) {
            ViewHolder viewHolder = (ViewHolder) mLastView.getTag();
            if (viewHolder != null) {
                Info info = viewHolder.photoView.getInfo();
                info.mDegrees = 0f;
                info.mScale = 1f;
                viewHolder.photoView.animaTo(info, isReset, runnable);
            }
        }
    }

    public interface InteractionListener {
        /**
         * 旋转回调
         */
        void onRotate(int position, float currentDegree, float pivotX, float pivotY, boolean isPost);

        /**
         * 移动照片
         *
         * @param position
         * @param dx
         * @param dy
         */
        void onMoveBy(int position, float dx, float dy);

        /**
         * @param position
         * @param scale
         * @param focusX
         * @param focusY
         */
        void onScale(int position, float scale, float focusX, float focusY);
    }

    /**
     * Every page's photo view gets the same setup: enableZoom, disableRotate and
     * setCanDoubleCap(false).
     */
    static class ViewHolder {
        TCLPhotoView photoView;

        ViewHolder(View view) {
            photoView = (TCLPhotoView) view.findViewById(R.id.tpv);
            photoView.enableZoom();
            photoView.disableRotate();
            photoView.setCanDoubleCap(false);

        }
    }

}
