/*
 * Each implementation handles one model type T and returns its routing parameter string.
 */
package com.ralsadex.tcast.router;

import com.ralsadex.tcast.jpush.model.BaseJumpModel;

/**
 * 将消息extra中的JSON映射为具体的Model
 * 根据Model映射为 key=value&key=value的url参数字符串
 */
public interface IRouteUrlParamBuilder<T extends BaseJumpModel> {

    String buildUrlParams(T jumpModel);
}
