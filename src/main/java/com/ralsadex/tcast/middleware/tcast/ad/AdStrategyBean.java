package com.ralsadex.tcast.middleware.tcast.ad;

import java.util.List;

/**
 * Answer of the splash-ad strategy request: the switch, the SDKs allowed to show a splash ad,
 * the minutes in background before a hot-start ad, its time windows, the pre-splash picture and
 * the interstitial rules.
 */
public class AdStrategyBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int configSwitch;
        private List<String> sdk;
        private int space;
        private List<EffectTimeBean> effectTime;
        private PreSplashBean preSplash;
        private InteractionAd interactionAd;

        public int getConfigSwitch() {
            return configSwitch;
        }

        public List<String> getSdk() {
            return sdk;
        }

        public int getSpace() {
            return space;
        }

        public List<EffectTimeBean> getEffectTime() {
            return effectTime;
        }

        public PreSplashBean getPreSplash() {
            return preSplash;
        }

        public InteractionAd getInteractionAd() {
            return interactionAd;
        }

        /** A window of the day, "HH:mm:ss" to "HH:mm:ss". */
        public static class EffectTimeBean {
            private String startTime;
            private String endTime;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /** The app's own splash picture, shown before the SDK splash. */
        public static class PreSplashBean {
            private long endTime;
            private int dailyCount;
            private String picUrl;
            private int countDown;
            private int type;
            private String params;

            public long getEndTime() {
                return endTime;
            }

            public int getDailyCount() {
                return dailyCount;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getCountDown() {
                return countDown;
            }

            public int getType() {
                return type;
            }

            public String getParams() {
                return params;
            }
        }

        /** Interstitial rules: on/off, how long, how often a day, on which scenes, after how many actions. */
        public static class InteractionAd {
            private boolean enable;
            private int duration;
            private int dailyCount;
            private int[] scenes;
            private int actionCount;

            public boolean isEnable() {
                return enable;
            }

            public int getDuration() {
                return duration;
            }

            public int getDailyCount() {
                return dailyCount;
            }

            public int[] getScenes() {
                return scenes;
            }

            public int getActionCount() {
                return actionCount;
            }
        }
    }
}
