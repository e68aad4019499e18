/*
 * Holds the two channel titles and two Twitch visibility flags for the full-width channel row.
 * Both flags start false and are set through ChannelCollection.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

public class ChannelWrapper extends BaseWrapper {
    private String tChannelTitle;
    private String tWitchTitle;
    private boolean isShowTwitch = false;
    private boolean isTVShowTwitch = false;

    /**
     * ChannelCollection passes the two channel title string resources here.
     */
    public ChannelWrapper(String channelTitle, String witchTitle){
        super(BaseWrapper.CHANNEL_WRAPPER);
        this.tChannelTitle = channelTitle;
        this.tWitchTitle = witchTitle;
    }

    public String getChannelTitle() {
        return tChannelTitle;
    }

    public void setChannelTitle(String title) {
        this.tChannelTitle = title;
    }

    public String getWitchTitle() {
        return tWitchTitle;
    }

    public void setWitchTitle(String title) {
        this.tWitchTitle = title;
    }


    public boolean isShowTwitch() {
        return isShowTwitch;
    }

    /*
     * 是否显示twitch执行器
     *
     * @param showTwitch
     */
    public void setShowTwitch(boolean showTwitch) {
        // Written by ChannelCollection.isCloudShowTwitch.
        this.isShowTwitch = showTwitch;
    }

    public boolean isTVShowTwitch() {
        return isTVShowTwitch;
    }

    /**
     * 执行推动后，判断tv端是否有显示twitch执行器
     * @param TVShowTwitch
     */
    public void setTVShowTwitch(boolean TVShowTwitch) {
        // Written by ChannelCollection.isTvShowTwitch and kept apart from the flag above.
        this.isTVShowTwitch = TVShowTwitch;
    }
}
