package com.ralsadex.tcast.main.player;

import com.kk.taurus.playerbase.entity.DataSource;

/** What the list player's controls ask of the page: back, full screen, cast to the TV. */
public interface OnHandleListener {
    void onBack();

    void onToggleScreen();

    void cast(DataSource dataSource);
}
