/*
 * Maps animation progress to atan(scale * input^exponent) / atan(scale), so 0 maps to 0 and 1 maps
 * to 1. With the defaults, 0.5 gives atan(5) / atan(20) ≈ 0.90.
 */
package com.ralsadex.tcast.util;

import android.view.animation.Interpolator;

public class MyInterpolator implements Interpolator {
	private float mScale = 20f;
    private float mExponent = 2;
    private double mCoef;
    public MyInterpolator(){
        init();
    }
    public MyInterpolator(float scale, float exponent){
        this.mScale = scale;
        this.mExponent = exponent;
        init();
    }    
    private void init(){
        // This is the normaliser that makes input 1 yield exactly 1. A scale of 0 would divide by
        // atan(0) = 0.
        this.mCoef = 1.0 / Math.atan(this.mScale);
    }
    
    @Override
    public float getInterpolation(float input) {
        return (float) (this.mCoef * Math.atan(Math.pow(input, this.mExponent) * this.mScale));
    }
}
