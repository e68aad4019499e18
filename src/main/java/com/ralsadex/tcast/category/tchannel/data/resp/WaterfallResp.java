package com.ralsadex.tcast.category.tchannel.data.resp;

import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV's waterfall layout as the back end answers it: its tabs.
 */
public class WaterfallResp extends BaseResp {
    private List<WaterfallTab> tabs = new ArrayList<>();

    public List<WaterfallTab> getTabs() {
        return tabs;
    }
}
