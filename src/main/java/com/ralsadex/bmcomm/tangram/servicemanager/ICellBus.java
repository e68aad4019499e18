package com.ralsadex.bmcomm.tangram.servicemanager;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * 对外提供获取cell级别
 */
public interface ICellBus {

    <T extends BaseCell> T getCell(int pos, Class<T> clazz);

    <T extends BaseCell> void registerCell(T cell);

    <T extends BaseCell> void unregisterCell(T cell);
}
