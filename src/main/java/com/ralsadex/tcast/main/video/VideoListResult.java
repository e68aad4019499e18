/*
 * Response whose data is a flat list of single video items.
 */
package com.ralsadex.tcast.main.video;

import com.ralsadex.tcast.main.model.BaseResult;

import java.util.List;

public class VideoListResult extends BaseResult {
    public List<CommonBean> data;
}
