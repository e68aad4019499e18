package com.ralsadex.bmcomm.tangram.servicemanager;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

/**
 * 获取card在list中的位置
 */
public interface ICardPosition {

    /**
     * @param card 获取card在list中的position
     * @return position
     */
    int getPosition(Card card);
}
