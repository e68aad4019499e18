package com.ralsadex.tcast.onlinedisk.data.resp;

import com.ralsadex.tcast.onlinedisk.data.entity.Filter;

import java.io.Serializable;

/**
 * Cast configuration of the tcast server for the connected TV; its baidupan part holds the netdisk
 * file filter.
 */
public class CastConfigResp implements Serializable {
    private String errorcode;
    private String errormsg;
    private Data data;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private Baidupan baidupan;

        public Baidupan getBaidupan() {
            return baidupan;
        }
    }

    public static class Baidupan implements Serializable {
        private Filter filter;

        public Filter getFilter() {
            return filter;
        }
    }
}
