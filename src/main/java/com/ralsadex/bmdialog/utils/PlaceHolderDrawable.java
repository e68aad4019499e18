/*
 * Draws a placeholder: it fills the whole canvas with a background colour, opaque white by
 * default, and paints one icon scaled to a size step chosen from the bounds and centred. setBounds
 * loads the icon through a static LruCache keyed by resource id and shared by every instance, then
 * rebuilds the matrix that draw uses.
 */
package com.ralsadex.bmdialog.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.libaarwrapper.R;

public class PlaceHolderDrawable extends Drawable {

    private Context mContext;
    private int bgColor;
    private Matrix matrix;
    private int resId;
    private Bitmap bitmap;
    /**
     * With the default entry size of one, the limit of 10 counts bitmaps, not bytes.
     */
    private static LruCache<Integer,Bitmap> bitmapMap=new LruCache<Integer,Bitmap>(10);
    public PlaceHolderDrawable(Context context){
        this.mContext = context;
        bgColor = 0xffffffff;
        resId = R.drawable.ic_placeholder;
        matrix = new Matrix();
    }

    public PlaceHolderDrawable(Context context,int color){
        this.mContext = context;
        bgColor = color;
        resId = R.drawable.ic_placeholder;
        matrix = new Matrix();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(bgColor);
        // Before the first setBounds there is no bitmap, so only the colour is drawn.
        if(bitmap!=null){
            canvas.drawBitmap(bitmap,matrix,null);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        initBitmap(resId);
        matrix.reset();
        float scale = getScale(width,height,bitmap.getWidth());
        matrix.postScale(scale,scale);
        // Halving the leftover space centres the scaled icon. For example, bounds 336 wide and a
        // 120 px icon scaled by 2 to 240 leave dx = 48.
        float dx = Math.abs( width - scale * bitmap.getWidth()) / 2;
        float dy = Math.abs( height - scale * bitmap.getHeight()) / 2;
        matrix.postTranslate(dx,dy);
    }

    /**
     * 根据不同宽高，选择缩放值
     */
    private float getScale(int width,int height,int imgWidth){
        // Square bounds above 60dp get 120/168 of their width, and smaller squares get their full
        // width. Otherwise the shorter side picks a target of 160, 120 or 80dp, or itself below
        // 100dp. For example, at 2 px per dp a 400x300 area has a shorter side of 300, which is at
        // least 280 (140dp) but below 360 (180dp), so expectW is 240 px.
        float expectW;
        if(width == height){
            if(width > SizeUtils.dp2px(60)) {
                expectW = width * 120f / 168f;
            }else{
                expectW = width ;
            }
        }else{
            int min = Math.min(width,height);
            if(min >= SizeUtils.dp2px(180)){
                expectW = SizeUtils.dp2px(160);
            }else if (min >= SizeUtils.dp2px(140)){
                expectW = SizeUtils.dp2px(120);
            }else if (min >= SizeUtils.dp2px(100)){
                expectW = SizeUtils.dp2px(80);
            }else {
                expectW = min;
            }
        }
        return expectW /imgWidth;
    }


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private void initBitmap(int resId) {
        Context appContext = mContext.getApplicationContext();
        bitmap=bitmapMap.get(resId);
        if(bitmap==null){
            bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
            bitmapMap.put(resId,bitmap);
        }
    }

}
