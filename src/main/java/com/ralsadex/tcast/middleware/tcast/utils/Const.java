package com.ralsadex.tcast.middleware.tcast.utils;

/** Constants shared by the tcast modules. */
public class Const {

    /** The kinds of record that the history tables keep in their type column. */
    public static class DB_str {
        public static final String TYPE_VIDEO = "video";
        public static final String TYPE_ALL_NET = "all_net";
        public static final String TYPE_LIVE_SELECTION = "live_selection";
        public static final String TYPE_SHORT_VIDEO = "short_video";
        public static final String TYPE_ESPORT = "esport";
        /** A whole-net record that is kept as a backup entry only. */
        public static final String BAK_ALL_NET_BAK = "all_net_bak";
        public static final String allnet_type = TYPE_ALL_NET;
    }
}
