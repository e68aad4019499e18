package com.ralsadex.tcast.onlinevideo.presentation.repository;

import android.content.Context;

import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.DetailRepoImpl;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.MyCollectionImpl;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.WatchRecorderImpl;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.repository.LiveVideoRepoImpl;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.repository.LiveVideoRepository;

public class RepoFactory {

    /**
     * Every call builds a new MyCollectionImpl bound to the given context; nothing is cached.
     */
    public static MyCollection createCollection(Context context) {
        return new MyCollectionImpl(context);
    }

    /** The video details, references and past varieties from the back end, answered to the callback. */
    public static DetailRepository createDetailRepo(Context context, DetailRepoImpl.DetailCallback callback) {
        return new DetailRepoImpl(context, callback);
    }

    /** The watch history of the detail screens (the history table). */
    public static WatchRecorder createRecorder(Context context) {
        return new WatchRecorderImpl(context);
    }

    /** The live-video channels, read from the back end. */
    public static LiveVideoRepository createLiveRepo(Context context) {
        return new LiveVideoRepoImpl(context);
    }
}
