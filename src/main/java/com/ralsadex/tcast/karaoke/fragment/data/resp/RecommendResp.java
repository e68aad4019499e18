package com.ralsadex.tcast.karaoke.fragment.data.resp;

import com.ralsadex.tcast.karaoke.bean.SongDetail;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the recommend endpoint: the recommended songs.
 */
public class RecommendResp implements Serializable {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<SongDetail> songs;

        public List<SongDetail> getSongs() {
            return songs;
        }
    }
}
