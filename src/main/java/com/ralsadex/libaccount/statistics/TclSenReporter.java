/*
 * Process-wide holder for a reporting header config made of token, uid and platform id. The config
 * object is created on the first setSenConfig call, and until then every getter returns null.
 * cleanSen blanks the token and uid but keeps the platform id.
 */
package com.ralsadex.libaccount.statistics;

import com.ralsadex.libaccount.config.SenHeaderConfig;

public class TclSenReporter {

    private SenHeaderConfig mSenConfig;


    private TclSenReporter() {
    }

    static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        private static TclSenReporter accountSenHelper = new TclSenReporter();
    }

    public static TclSenReporter getInstance() {
        return Holder.accountSenHelper;
    }

    public void cleanSen() {
        // Before any setSenConfig call there is nothing to clear.
        if (mSenConfig == null) return;
        mSenConfig.setAccessToken("");
        mSenConfig.setUid("");
    }

    /**
     * 设置神策配置
     *
     * @param uid uid
     * @param cid 平台号
     */
    public void setSenConfig(String uid, String cid) {
        if (mSenConfig == null) {
            mSenConfig = new SenHeaderConfig();
        }
        mSenConfig.setAccessToken(uid);
        mSenConfig.setUid(uid);
        mSenConfig.setCid(cid);
    }

    public void setSenConfig(String cid) {
        if (mSenConfig == null) {
            mSenConfig = new SenHeaderConfig();
        }
        // Unlike the two-argument version, this one blanks any stored token and uid while setting
        // the platform id.
        mSenConfig.setAccessToken("");
        mSenConfig.setUid("");
        mSenConfig.setCid(cid);
    }

    public String getAccessToken() {
        if (mSenConfig != null) {
            return mSenConfig.token();
        }
        return null;
    }

    public String getUid() {
        if (mSenConfig != null) {
            return mSenConfig.getUid();
        }
        return null;
    }

    public String getCid() {
        if (mSenConfig != null) {
            return mSenConfig.getCid();
        }
        return null;
    }
}
