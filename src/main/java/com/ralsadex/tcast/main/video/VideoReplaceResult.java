/*
 * Response holding one collection whose list replaces a channel's items.
 */
package com.ralsadex.tcast.main.video;

import com.ralsadex.tcast.main.model.BaseResult;

public class VideoReplaceResult extends BaseResult {
    public CommonCollection data;
}
