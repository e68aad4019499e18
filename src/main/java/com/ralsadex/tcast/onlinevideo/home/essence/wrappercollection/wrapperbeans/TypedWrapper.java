/*
 * Contract for list entries: a type constant and the number of grid spans taken.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

/**
 *  带有类型和占用宽度的数据抽象
 */

public interface TypedWrapper {
    int type();
    int occupy();
}
