/*
 * Reads the saved resolution to tell whether the screen is taller than wide, and reports overSea
 * as always true.
 */
package com.ralsadex.tcast.home.essence.repository;

import com.ralsadex.tcast.onlinevideo.home.essence.repository.ConfigManager;

import android.content.Context;

import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;

public class ConfigManagerImp implements ConfigManager {

    private Context mContext;

    public ConfigManagerImp(Context context) {
        mContext = context;
    }

    @Override
    public boolean horizontal(){
        String resolution = GlobalConfigPreference.getInstance().getSelectionResolution();
        // The 3 by 4 default applies when nothing is saved or the value does not split into two
        // parts; "1080*1920" gives true and "1920*1080" false, and a non-numeric part throws
        // NumberFormatException from parseInt.
        int width = 3;
        int height = 4;
        if (resolution != null) {
            String[] str = resolution.split("[*]");
            if (str.length == 2) {
                width = Integer.parseInt(str[0]);
                height = Integer.parseInt(str[1]);
            }
        }
        if (width >= height) return false;
        return true;
    }

    @Override
    public boolean overSea(){
        return true;
    }
}
