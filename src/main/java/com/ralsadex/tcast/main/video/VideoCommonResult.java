/*
 * Response holding the collection list for refresh and load-more.
 */
package com.ralsadex.tcast.main.video;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

public class VideoCommonResult extends BaseResult {
    public List<CommonCollection> data;
}
