/*
 * Cell that shows an ad banner. It reads adParams when parsed, and on its first bind it sets a
 * full-width, 58 dp high layout, passes the params to the view and binds the Fragment that the
 * service manager holds.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralsadex.bmcomm.ui.view.AdBannerView;
import com.tmall.wireless.tangram.MVHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

public class AdBannerCell extends BaseCardCell<AdBannerView> {
    private JSONObject adParams;
    @Override
    public void onParseJson(JSONObject data, MVHelper resolver) {
        super.onParseJson(data, resolver);

        // optJSONObject returns null when the key is missing, so initData can receive null.
        adParams = data.optJSONObject("adParams");
    }

    @Override
    public void onBindViewOnce(AdBannerView view) {
        super.onBindViewOnce(view);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(view.getContext(), 58)));
        view.initData(adParams);
        Fragment fragment = serviceManager.getService(Fragment.class);
        view.bindFragment(fragment);
    }
}
