/*
 * Response type that adds the ActorDetail payload, in data, to BaseResult's fields.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model;

import com.ralsadex.tcast.main.model.BaseResult;

public class ActorDetailResult extends BaseResult {
    public ActorDetail data;
}
