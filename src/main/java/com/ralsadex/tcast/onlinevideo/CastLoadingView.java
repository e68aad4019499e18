/*
 * Shows a spinning loading indicator by inflating its own layout and rotating the image inside it.
 * startLoading makes the view visible and spins the image through a full turn every second,
 * repeating until stopAndGone ends the animation and hides the view. One animator is created on
 * the first start and reused after that.
 */
package com.ralsadex.tcast.onlinevideo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class CastLoadingView extends RelativeLayout{
    private Context context;
    private TextView castLoadingText;
    private ImageView castLoadingImage;
    private ObjectAnimator objectAnimator;


    public CastLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();

    }

    public CastLoadingView(Context context, AttributeSet attrs) {
        this(context,attrs,0);

    }


    public CastLoadingView(Context context) {
        this(context,null);

    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.tcast_cast_loading_view,this);
        castLoadingImage=findViewById(R.id.cast_imageview);
        castLoadingText=findViewById(R.id.cast_textview);
    }

    public void startLoading(){
        setVisibility(View.VISIBLE);

        // The animator is built only once; later calls reconfigure it and restart it from 0
        // degrees.
        if (objectAnimator==null) {
            objectAnimator=ObjectAnimator.ofFloat(castLoadingImage,"rotation",0,360);
        }
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());//设置线性动画
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置循环执行
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();

    }


    public void stopAndGone(){
        if (objectAnimator!=null){
            // end() jumps the image to 360 degrees, which looks the same as the starting angle.
            objectAnimator.end();
        }
        // INVISIBLE keeps the view's space in its parent's layout, unlike GONE.
        setVisibility(View.INVISIBLE);

    }




}
