/*
 * Fills its bounds with a background color and draws a placeholder bitmap scaled and centered
 * inside. setBounds loads the bitmap, sizes it with getScale and rebuilds the matrix; draw paints
 * the color and then the bitmap through that matrix. Alpha and color filters are ignored.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PlaceHolderDrawable extends Drawable {
    private Matrix matrix;
    private Bitmap bitmap;
    private int resId;
    private int bgColor;
    private Context mContext;

    /**
     * Shared by all instances; with LruCache's default sizeOf it holds up to 10 bitmaps, keyed by
     * resource id.
     */
    private static LruCache<Integer,Bitmap> bitmapMap = new LruCache<>(10);

    public PlaceHolderDrawable(Context context){
        mContext = context;
        bgColor = Color.WHITE;
        resId = R.drawable.libplayer_ic_placeholder;
        matrix = new Matrix();
    }

    public PlaceHolderDrawable(Context context, int color){
        mContext = context;
        bgColor = color;
        resId = R.drawable.libplayer_ic_placeholder;
        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix,null);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        int cw  = right - left;
        int ch = bottom - top;

        initBitmap(resId);
        matrix.reset();

        // The bitmap width alone sets one scale for both axes, keeping its aspect ratio.
        float scale = getScale(cw,ch,bitmap.getWidth());
        matrix.postScale(scale,scale);

        // Shifts by half the leftover space on each axis: a 300 px wide area with a 100 px bitmap
        // at scale 2 shifts right by 50.
        matrix.postTranslate(Math.abs(cw - bitmap.getWidth()*scale)/2f,Math.abs((ch - bitmap.getHeight()*scale))/2f);
    }

    /**
     * Picks a target size and divides it by max: square bounds above 60dp shrink to 120/168 of the
     * side, so 336 px gives 240 and a 120 px bitmap scales by 2; otherwise the shorter side steps
     * down to 160, 120 or 80 dp once it reaches 180, 140 or 100 dp.
     */
    private float getScale(int cw, int ch,int max){
        float value = 0;
        if (cw==ch){
            value = cw;
            if (value>AutoSizeUtils.dp2px(mContext,60)){
                value = cw*120/168f;
            }
        }else {
            value = Math.min(cw,ch);
            if (value>=AutoSizeUtils.dp2px(mContext, 180)){
                value = AutoSizeUtils.dp2px(mContext, 160);
            }else if (value>=AutoSizeUtils.dp2px(mContext, 140)){
                value = AutoSizeUtils.dp2px(mContext, 120);
            }else if (value>=AutoSizeUtils.dp2px(mContext, 100)){
                value = AutoSizeUtils.dp2px(mContext, 80);
            }
        }
        return value/max;
    }

    private void initBitmap(int resId){
        Context context = mContext.getApplicationContext();
        bitmap = bitmapMap.get(resId);
        if (bitmap==null){
            bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
            bitmapMap.put(resId,bitmap);
        }
    }
}
