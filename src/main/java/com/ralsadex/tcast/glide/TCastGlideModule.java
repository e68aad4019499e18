package com.ralsadex.tcast.glide;

import android.content.Context;

import unnamed.jm;
import unnamed.nb;
import unnamed.ra;

public class TCastGlideModule extends ra {
    @Override
    public void a(Context context, jm builder) {
        // 1024 * 1024 = 1,048,576 is the value handed to the builder here.
        builder.a(new nb(1024 * 1024));
    }
}
