/*
 * Turns a push message's extra JSON into a typed jump model.
 */
package com.ralsadex.tcast.router;

import com.ralsadex.tcast.jpush.model.BaseJumpModel;

/**
 * 解析Extra-JSON串，映射为具体的Model
 */
public interface IRouteModeParser {

    BaseJumpModel parserExtrasToJumpMode(String extraJSON);
}
