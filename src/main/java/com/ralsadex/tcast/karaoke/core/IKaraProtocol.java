package com.ralsadex.tcast.karaoke.core;

import com.ralsadex.tcast.karaoke.bean.SongBean;

/**
 * Every method only issues a request and returns nothing. The token and song lists asked for must
 * reach the caller by another route.
 */
public interface IKaraProtocol {

    /**
     * 获取app token
     */
    void getAppToken();

    /**
     * 点歌
     * @param songBean 歌曲信息
     */
    void addSong(SongBean songBean);

    /**
     * 删歌
     * @param songBean 歌曲信息
     */
    void delSong(SongBean songBean);

    /**
     * 删除点击过的歌
     */
    void delAllSong();

    /**
     * 打乱歌曲列表
     */
    void disruptSongList();
    /**
     * 播放歌曲
     */
    void playSong(SongBean songBean);
    /**
     * 置顶歌曲
     * @param songBean 歌曲信息
     */
    void topSong(SongBean songBean);

    /**
     * 点歌并置顶
     *
     * @param songBean 歌曲信息
     */
    void addAndTopSong(SongBean songBean);

    /**
     * 获取已点歌单
     */
    void getSongList();

    /**
     * 获取历史歌单
     */
    void getHistorySongList();
}
