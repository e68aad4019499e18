/*
 * A plain View subclass whose two constructors only pass the context and optional XML attributes
 * on to View, adding no drawing or behavior.
 */
package com.ralsadex.libcomm.global.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {


    public StatusBarView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }



    public StatusBarView(Context context) {

        super(context);

    }

}
