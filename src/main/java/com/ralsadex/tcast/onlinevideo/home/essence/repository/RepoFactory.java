/*
 * Builds the Repository for home data, which is always a ZHRepositoryImp bound to the given
 * callback and context.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.repository;

import android.content.Context;

public class RepoFactory {

    public static Repository createRepo(boolean oversea,DataCallback callBack,Context context){
        return new ZHRepositoryImp(callBack, context);
    }
}
