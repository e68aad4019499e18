package com.ralsadex.tcast.onlinevideo.presentation.repository;

import android.content.Context;

import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.MyCollectionImpl;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.repository.LiveVideoRepoImpl;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.repository.LiveVideoRepository;

public class RepoFactory {

    /**
     * Every call builds a new MyCollectionImpl bound to the given context; nothing is cached.
     */
    public static MyCollection createCollection(Context context) {
        return new MyCollectionImpl(context);
    }

    /** The live-video channels, read from the back end. */
    public static LiveVideoRepository createLiveRepo(Context context) {
        return new LiveVideoRepoImpl(context);
    }
}
