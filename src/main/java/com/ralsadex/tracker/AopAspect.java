package com.ralsadex.tracker;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The app's tracking aspect, woven around the calls that the account screens make: a click
 * listener is set as the screen sets it (the woven call proceeds), and an activity started from the
 * application is logged before it starts.
 */
public class AopAspect {
    private static final String TAG = "AopAspect";
    private static final AopAspect INSTANCE = new AopAspect();

    public static AopAspect aspectOf() {
        return INSTANCE;
    }

    public Object setOnClickListenerAround(ProceedingJoinPoint joinPoint, View.OnClickListener listener) throws Throwable {
        return joinPoint.proceed();
    }

    public void startActivityApplicationBefore(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[args.length - 1] instanceof Intent) {
            Log.d(TAG, "start from application: " + ((Intent) args[args.length - 1]).getComponent());
        }
    }
}
