/*
 * An ImageView with two drawing modes. Once four bitmaps are supplied, through the constructor or
 * setview, onDraw paints them as a fanned stack at fixed pixel positions in place of the normal
 * image. Otherwise it draws like a plain image view. Nothing here switches it back to plain mode
 * after bitmaps are given.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TcastImageView extends AppCompatImageView {
    private Bitmap bitmap1,bitmap2,bitmap3,bitmap4;
    private boolean hasBitmaps=false;
   
    private Context mContext;
   
    String test;
    public TcastImageView(Context c){
        super(c);
        mContext =c;
       
    }
   
    public TcastImageView(Context c,Bitmap b1,Bitmap b2,Bitmap b3,Bitmap b4){
        super(c);
        mContext =c;
       
        bitmap1= b1;
        bitmap2= b2;
        bitmap3= b3;
        bitmap4= b4;
        hasBitmaps=true;
    }
   
    public TcastImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TcastImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
       // Every destination rectangle is 97 by 103 pixels, measured in raw pixels rather than dp,
       // and shifted by 35 in x and 5 in y. For example, bitmap2 spans from 45,5 to 142,108. Each
       // source rectangle is the whole bitmap, so images of other sizes are stretched to fit.
       if(hasBitmaps)
       {
           // Draw order sets the stacking. bitmap2 is painted first, at the back, then 1, 3 and 4,
           // each moved 10 px further left and lower (tops at 5, 20, 35 and 55). All four must be
           // non-null.
           canvas.drawBitmap(bitmap2,
                  new Rect(0,0,bitmap2.getWidth(),bitmap2.getHeight()),
                  new Rect(10+35,0+5,107+35,103+5),
                  null);
       
           canvas.drawBitmap(bitmap1,
               new Rect(0,0,bitmap1.getWidth(),bitmap1.getHeight()),
               new Rect(0+35,15+5,97+35,118+5),
               null);
        
           canvas.drawBitmap(bitmap3,
               new Rect(0,0,bitmap3.getWidth(),bitmap3.getHeight()),
               new Rect(-10+35,30+5,87+35,133+5),
               null);
        
           canvas.drawBitmap(bitmap4,
               new Rect(0,0,bitmap4.getWidth(),bitmap4.getHeight()),
               new Rect(-20+35,50+5,77+35,153+5),
               null);
          
       }
       else{
           // Any exception from the normal drawing is printed, and that frame is skipped rather
           // than crashing.
           try {
                super.onDraw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
       }
    }
   
    public void setview(Bitmap b1,Bitmap b2,Bitmap b3,Bitmap b4,String test1){
       
        bitmap1= b1;
        bitmap2= b2;
        bitmap3= b3;
        bitmap4= b4;
        hasBitmaps=true;
     
        test=test1;
       
        // invalidate makes the new bitmaps show on the next draw pass.
        invalidate();
    }
}
