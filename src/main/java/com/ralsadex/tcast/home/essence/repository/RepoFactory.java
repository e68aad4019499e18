package com.ralsadex.tcast.home.essence.repository;

import android.content.Context;

/**
 * Makes the essence page's repository (home.essence).
 */
public class RepoFactory {

    public static Repository createRepo(boolean oversea, DataCallback callBack, Context context) {
        return new ZHRepositoryImp(callBack, context);
    }
}
