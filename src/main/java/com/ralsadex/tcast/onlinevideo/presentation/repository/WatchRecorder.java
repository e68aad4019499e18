package com.ralsadex.tcast.onlinevideo.presentation.repository;

import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;

/**
 * The watch history: the detail page saves the video it cast and reads back where the user was.
 */
public interface WatchRecorder {

    void saveRecorder(DetailModelWrapper detail);

    /** null when the video was never watched. */
    DetailModelWrapper queryRecorder(String vid);
}
