/*
 * Presents a single object that satisfies the detail, collection and watch-history interfaces. It
 * forwards every call unchanged to one of three injected implementations: detail queries go to the
 * DetailRepository, collection save, remove and check go to MyCollection, and history save and
 * query go to WatchRecorder. It keeps no state beyond those three references, so all results and
 * asynchronous callbacks come from the delegates.
 */
package com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl;

import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.repository.DetailRepository;
import com.ralsadex.tcast.onlinevideo.presentation.repository.MyCollection;
import com.ralsadex.tcast.onlinevideo.presentation.repository.WatchRecorder;

public class RepositoryProxy implements DetailRepository, MyCollection, WatchRecorder {
    private DetailRepository mDetailRepository;
    private MyCollection mMyCollection;
    private WatchRecorder mRecorder;

    /**
     * The delegates are not checked for null. A null delegate shows up as a NullPointerException
     * only when a method of its interface is first called.
     */
    public RepositoryProxy(DetailRepository detailRepo, MyCollection collection, WatchRecorder recorder) {
        mDetailRepository = detailRepo;
        mMyCollection = collection;
        mRecorder = recorder;
    }

    @Override
    public void videoDetails(String pos, String from, String vid) {
        mDetailRepository.videoDetails(pos, from, vid);
    }

    @Override
    public void videoDetails(String id) {
        mDetailRepository.videoDetails(id);
    }

    @Override
    public void pastVariety(String vid, String mChannelId, String mSourceId) {
        mDetailRepository.pastVariety(vid, mChannelId, mSourceId);
    }

    /**
     * The int is passed through as the third argument. DetailRepoImpl uses that argument as the
     * page number of the reference request.
     */
    @Override
    public void references(String mSourceId, String vid, int i) {
        mDetailRepository.references(mSourceId, vid, i);
    }

    @Override
    public void saveCollection(DetailModelWrapper detailModelWrapper) {
        mMyCollection.saveCollection(detailModelWrapper);
    }

    @Override
    public void removeCollection(DetailModelWrapper detailModelWrapper) {
        mMyCollection.removeCollection(detailModelWrapper);
    }

    @Override
    public boolean isCollectionSaved(DetailModelWrapper detailModelWrapper) {
        return mMyCollection.isCollectionSaved(detailModelWrapper);
    }

    @Override
    public void saveRecorder(DetailModelWrapper detailModelWrapper) {
        mRecorder.saveRecorder(detailModelWrapper);
    }

    @Override
    public DetailModelWrapper queryRecorder(String vid) {
        return mRecorder.queryRecorder(vid);
    }
}
