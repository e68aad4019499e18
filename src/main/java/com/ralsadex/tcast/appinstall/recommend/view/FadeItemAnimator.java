package com.ralsadex.tcast.appinstall.recommend.view;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The recommend list's rows fade in and out as they are added and removed (the default animator's fades). */
public class FadeItemAnimator extends DefaultItemAnimator {
}
