/*
 * A lazily created singleton, built under double-checked locking, that hands each Searchable to a
 * fixed pool of two threads. searchFile returns at once, and at most two searches run at the same
 * time.
 */
package com.ralsadex.tcast.util.search;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileSearch {

    private static final String TAG = "FileSearch.class";

    private static volatile FileSearch sFileSearch;

    private static volatile ExecutorService mFixedThreadExecutor;

    public static FileSearch getInstance() {
        if (sFileSearch == null) {
            synchronized (FileSearch.class) {
                if (sFileSearch== null) {
                    sFileSearch = new FileSearch();
                }
            }
        }
        return sFileSearch;
    }

    private FileSearch() {
        // The pool is made here, and getInstance ensures the constructor runs only once.
        mFixedThreadExecutor = Executors.newFixedThreadPool(2);
    }


    public void searchFile(Searchable searchable) {
        mFixedThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                searchable.searchStart();
            }
        });
    }

}
