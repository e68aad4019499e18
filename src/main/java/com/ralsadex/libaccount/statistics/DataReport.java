package com.ralsadex.libaccount.statistics;

import java.util.Map;

/** Where the account screens' events go (the host supplies it through TclConfig.addDataReport). */
public interface DataReport {
    void track(String event, Map<String, Object> params);
}
