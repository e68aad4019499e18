package com.ralsadex.tcast.onlinevideo.presentation.repository;

import android.content.Context;

import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.MyCollectionImpl;

public class RepoFactory {

    /**
     * Every call builds a new MyCollectionImpl bound to the given context; nothing is cached.
     */
    public static MyCollection createCollection(Context context) {
        return new MyCollectionImpl(context);
    }

}
