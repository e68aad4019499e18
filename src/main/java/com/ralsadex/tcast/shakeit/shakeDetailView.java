package com.ralsadex.tcast.shakeit;

import android.content.Context;
import android.widget.ImageView;

import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;

/**
 * The shake screen's detail view, as its presenter drives it: the video that the shake found, its
 * poster, the collect mark, notices and the connect dialog.
 */
public interface shakeDetailView {

    Context context();

    void onDetailReceived(DetailModelWrapper detail);

    void onReSizeImagePoster(ImageView image);

    void decideCollected(boolean isCollected);

    void showError(String message);

    void showDialog();
}
