/*
 * Supplies ViewPager pages for a list of local media. Each page is an inflated layout whose photo
 * view loads the item's file path through Glide. Gestures on a page are passed through its image
 * callback to the one InteractionListener, tagged with that page's position. setPrimaryItem
 * records the shown page and the one before it. The rotate, move, scale and reset methods act on
 * the photo view stored in that page's ViewHolder tag, so they do nothing until the pager has set
 * a primary item.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.view.photoview.Info;
import com.ralsadex.tcast.view.photoview.OnTCLImageCallback;
import com.ralsadex.common.view.photoview.TCLPhotoView;

import java.util.List;

/**
 * 投屏图片浏览适配器
 */
public class PicturePagerAdapter extends PagerAdapter {
    private static final String TAG = "PicturePagerAdapter.class";

    private LayoutInflater mLayoutInflater;

    /**
     * Backing list, kept by reference; a null list gives a count of zero.
     */
    private List<TCastLocalMedia> mList;

    private Context mContext;

    /**
     * Optional; while it is null every gesture is dropped.
     */
    private InteractionListener mInteractionListener;

    /**
     * Page from the latest setPrimaryItem call; the rotate, move and scale methods read its
     * ViewHolder tag.
     */
    private View mCurrentView;


    /**
     * 图片浏览交互监听
     */
    interface InteractionListener {

        /**
         * 缩放
         *
         * @param pos          图片索引
         * @param scale        缩放比例
         * @param centerX      缩放中心坐标X
         * @param centerY      缩放中心坐标Y
         */
        void onScale(int pos, float scale, float centerX, float centerY);

        /**
         * 移动
         *
         * @param pos          图片索引
         * @param distX        移动X距离
         * @param distY        移动Y距离
         */
        void onMoveBy(int pos, float distX, float distY);

        /**
         * 旋转
         * @param pos          图片索引
         * @param degree       旋转角度
         * @param centerX      旋转中心轴X
         * @param centerY      旋转中心轴Y
         * @param isOnlyChange true - 仅本地变化 false - 需要指令远端变化
         */
        void onRotate(int pos, float degree, float centerX, float centerY, boolean isOnlyChange);
    }



    public PicturePagerAdapter(Context context, List<TCastLocalMedia> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by the view itself, because instantiateItem returns the inflated view as
        // the key object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LogUtils.i(TAG, "instantiateItem");
        // Inflated with a null parent and attached by addView below. The holder is stored as the
        // tag, which is how the pager-level methods later reach the photo view.
        View itemView = mLayoutInflater.inflate(R.layout.tcast_layout_picture_item, null);
        ViewHolder vh = (ViewHolder) itemView.getTag();
        if (vh == null) {
            vh = new ViewHolder(itemView);
            itemView.setTag(vh);
        }

        // Loads through the context given to the constructor; dontAnimate skips Glide's transition
        // animation.
        Glide.with(mContext).load(mList.get(position).getFilePath()).dontAnimate().into(vh.photoView);
        // The callback captures this page's position, so the listener learns which picture the
        // gesture was on.
        vh.photoView.setImageCallback(new OnTCLImageCallback() {
            @Override
            public void onScale(float scale, float cx, float cy) {
                if (mInteractionListener != null) {
                    mInteractionListener.onScale(position, scale, cx, cy);
                }

            }

            @Override
            public void onMoveBy(float distX, float distY) {
                if (mInteractionListener != null) {
                    mInteractionListener.onMoveBy(position, distX, distY);
                }
            }

            @Override
            public void onRotate(float toDegree, float cx, float cy, boolean isOnlyChange) {
                if (mInteractionListener != null) {
                    mInteractionListener.onRotate(position, toDegree, cx, cy, isOnlyChange);
                }
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Shifts the previous primary page into mLastView before recording the new one. ViewPager
        // can call this again with the same page, and then both fields hold the same view.
        mLastView = mCurrentView;
        mCurrentView = (View) object;
    }



    /**
     * Sets up the photo view once per page: zoom on, rotation gestures off, and
     * setCanDoubleCap(false).
     */
    static class ViewHolder {

        TCLPhotoView photoView;

        ViewHolder(View itemView) {
            photoView = itemView.findViewById(R.id.tpv);
            photoView.enableZoom();
            photoView.disableRotate();
            photoView.setCanDoubleCap(false);
        }
    }


    /**
     * Primary page from the setPrimaryItem call before the latest one; null until that method has
     * run twice.
     */
    private View mLastView;

    /**
     * 设置图片浏览交互监听器
     * @param listener 图片浏览交互监听器对象
     */
    public void setInteractionListener(InteractionListener listener) {
        mInteractionListener = listener;
    }


    /**
     * 旋转当前的图片
     * @param degrees   旋转角度
     * @param onlyChange true - 仅本地变化 false - 需要指令远端变化
     * @param callBack 图片旋转成功回调，运行在主线程中
     */
    public void rotatePicture(int degrees, boolean onlyChange, Runnable callBack) {
        // Returns without effect when no page is primary yet or the tag holds no holder; callBack
        // is then not run.
        if (mCurrentView == null) {
            return;
        }
        ViewHolder vp = (ViewHolder) mCurrentView.getTag();
        if (vp == null) {
            return;
        }
        // degrees replaces the stored angle rather than adding to it, and scale goes back to 1.
        // For example, degrees 90 animates to a quarter turn at normal size, whatever the
        // picture's rotation was.
        Info info = vp.photoView.getInfo();
        info.mDegrees = degrees;
        info.mScale = 1;
        vp.photoView.animaTo(info, onlyChange, callBack);
    }


    /**
     * 移动当前的图片
     *
     * @param distX      移动水平方向距离
     * @param distY      移动垂直方向距离
     * @param onlyChange true - 仅本地变化 false - 需要指令远端变化
     * @param callBack 图片移动成功回调，运行在主线程中
     */
    public void movePicture(int distX, int distY, boolean onlyChange, Runnable callBack) {
        if (mCurrentView == null) {
            return;
        }
        ViewHolder vp = (ViewHolder) mCurrentView.getTag();
        if (vp == null) {
            return;
        }

        // Moves only if the photo view can still scroll against the distance's sign; for example,
        // distX 30 checks canScrollHorizontally(-30). X is checked first, and one moveBy call
        // carries both components.
        if (Math.abs(distX) > 0 && vp.photoView.canScrollHorizontally(-distX)) {
            vp.photoView.moveBy(distX, distY);
            return;
        }

        // Reached when X is zero or blocked; Y then decides alone.
        if (Math.abs(distY) > 0 && vp.photoView.canScrollVertically(-distY)) {
            vp.photoView.moveBy(distX, distY);
            return;
        }
    }

    /**
     * 缩放当前的图片
     *
     * @param scale      缩放比率
     * @param cx         缩放中心坐标
     * @param cy         缩放中心坐标
     * @param onlyChange true - 仅本地变化 false - 需要指令远端变化
     * @param callBack 图片缩放成功回调，运行在主线程中
     */
    public void scalePicture(float scale, float cx, float cy, boolean onlyChange, Runnable callBack) {
        if (mCurrentView == null) {
            return;
        }
        ViewHolder vp = (ViewHolder) mCurrentView.getTag();
        if (vp == null) {
            return;
        }

        // Keeps the current rotation and replaces only the scale before animating.
        Info info = vp.photoView.getInfo();
        info.mScale = scale;
        vp.photoView.animaTo(info, onlyChange, callBack);
    }


    /**
     * 重置上一张图片
     *
     * @param onlyChange true - 仅本地变化 false - 需要指令远端变化
     * @param callBack 图片重置回调，运行在主线程中
     */
    public void resetLastItem(boolean onlyChange, Runnable callBack) {
        // Returns while mLastView is null, that is before setPrimaryItem has run a second time.
        if (mLastView == null) {
            return;
        }

        ViewHolder vp = (ViewHolder) mCurrentView.getTag();
        if (vp == null) {
            return;
        }

        // Animates back to 0 degrees and scale 1.
        Info info = vp.photoView.getInfo();
        info.mDegrees = 0;
        info.mScale = 1;
        vp.photoView.animaTo(info, onlyChange, callBack);
    }
}
