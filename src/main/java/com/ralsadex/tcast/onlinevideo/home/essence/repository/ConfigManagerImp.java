/*
 * Answers the configuration queries by casting the application context to NScreenApplication and
 * reading its config, so the given Context must belong to that application.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.repository;

import android.content.Context;

import com.ralsadex.tcast.NScreenApplication;

public class ConfigManagerImp implements ConfigManager{
    private Context mContext;

    public ConfigManagerImp(Context context) {
        this.mContext=context;
    }

    @Override
    public boolean overSea() {
        return ((NScreenApplication) mContext.
                getApplicationContext()).
                getConfig().overSea();
    }

    @Override
    public boolean horizontal(){
        // Defaults of 3 and 4 make the result true when no resolution is configured or it does not
        // split into exactly two parts.
        int x = 3;
        int y = 4;
        String resolution = ((NScreenApplication) mContext.
                getApplicationContext()).
                getConfig()
                .getSelectionResolution();
        if (resolution != null) {
            // Splits on a literal asterisk, so "16*9" gives x 16, y 9 and false; a non-numeric
            // part makes parseInt throw.
            String[] splits = resolution
                    .split("[*]");
            if (splits.length == 2) {
                x = Integer.parseInt(splits[0]);
                y = Integer.parseInt(splits[1]);
            }
        }
        return x<y;
    }
}
