package com.ralsadex.tcast.onlinevideo.presentation.repository;

import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;

/**
 * The user's favourite videos: the detail page saves, removes and asks about the one it shows.
 */
public interface MyCollection {

    void saveCollection(DetailModelWrapper detail);

    void removeCollection(DetailModelWrapper detail);

    boolean isCollectionSaved(DetailModelWrapper detail);
}
