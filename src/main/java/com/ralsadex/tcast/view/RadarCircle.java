package com.ralsadex.tcast.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import com.ralsadex.tcast.R;

/**
 * One expanding radar ring whose radius grows and whose paint fades each frame.
 */
public class RadarCircle  {
	private int alpha = 255;
	private float radius = 0;
	private Paint mPaint;
	public RadarCircle(Resources mResources) {
		// The dimension is cut to whole pixels even though the radius is stored as a float.
		this.radius = (int) mResources.getDimension(R.dimen.tcast_radarview_radius);
		this.mPaint = new Paint();
		mPaint.setAlpha(alpha);
		mPaint.setAntiAlias(true);// 消除锯齿
		float strokeWidth = mResources.getDimension(R.dimen.tcast_radar_wave_stroke_width);
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setColor(Color.GRAY);// 灰色
		mPaint.setStyle(Paint.Style.STROKE);// 空心效果
	}
	
	/**
	 * Returns false only once alpha is already at or below 0. Alpha never drops below 0; alpha 1
	 * with step 2 gives 0 and still returns true.
	 */
	public boolean desAlpha(int decreasement){
		if(alpha<=0){
			return false;
		}
		alpha=Math.max(0, alpha-decreasement);
		mPaint.setAlpha(alpha);
		return true;
	}
	
	public void addRadius(float increasement){
		this.radius += increasement;
	} 
	
	public float getRadius(){
		return radius;
	}
	
	public int getAlpha(){
		return alpha;
	}
	public Paint getPaint(){
		return mPaint;
	}
}
