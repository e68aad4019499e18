/*
 * Declares the writes and reads each DAO here must provide; delete and update return the number of
 * affected rows.
 */
package com.ralsadex.libad.db;

import com.ralsadex.libad.model.BaseRoomEntity;

import java.util.List;

/**
 * Describe：DaoApi接口基类
 */
public interface BaseRoomDaoApi<Entity extends BaseRoomEntity> {
    void insert(Entity data);

    void insert(List<Entity> datas);

    int delete(Entity data);

    int delete(List<Entity> datas);

    int deleteAll();

    int update(Entity data);

    int update(List<Entity> datas);

    List<Entity> queryAll();
}
