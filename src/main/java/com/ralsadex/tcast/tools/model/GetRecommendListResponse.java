/*
 * Carries the recommended app collection in data, beside the BaseResult fields.
 */
package com.ralsadex.tcast.tools.model;

import com.ralsadex.tcast.main.model.AppCollection;
import com.ralsadex.tcast.main.model.BaseResult;

public class GetRecommendListResponse  extends BaseResult {

    public AppCollection data;
}
