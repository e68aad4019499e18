package com.ralsadex.tcast.onlinevideo.presentation.repository;

/**
 * The back end's data of a detail page; each answer reaches the repository's callback.
 */
public interface DetailRepository {

    void videoDetails(String sourceId, String channelId, String vid);

    void videoDetails(String id);

    void pastVariety(String vid, String channelId, String sourceId);

    /** count: how many related videos to ask for. */
    void references(String sourceId, String vid, int count);
}
