package com.ralsadex.tcast.middleware.tcast.media.bean;

import java.util.Objects;

/**
 * One short-drama episode as the player plays it: album id (aid), video id (vid), episode index,
 * title, poster, the decrypted play URL, its duration, pay mode and the album's episode total.
 * Built with {@link Builder}; two beans are equal when all their values are.
 */
public class VideoBean {
    private final int index;
    private final String aid;
    private final String vid;
    private final String title;
    private final String poster;
    private final String url;
    private final int duration;
    private final int payMode;
    private final int total;

    private VideoBean(Builder builder) {
        this.index = builder.index;
        this.aid = builder.aid;
        this.vid = builder.vid;
        this.title = builder.title;
        this.poster = builder.poster;
        this.url = builder.url;
        this.duration = builder.duration;
        this.payMode = builder.payMode;
        this.total = builder.total;
    }

    public int getIndex() {
        return index;
    }

    public String getAid() {
        return aid;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public int getPayMode() {
        return payMode;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoBean)) return false;
        VideoBean that = (VideoBean) o;
        return index == that.index && duration == that.duration && payMode == that.payMode
                && total == that.total && Objects.equals(aid, that.aid) && Objects.equals(vid, that.vid)
                && Objects.equals(title, that.title) && Objects.equals(poster, that.poster)
                && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, aid, vid, title, poster, url, duration, payMode, total);
    }

    @Override
    public String toString() {
        return "VideoBean{index=" + index + ", aid=" + aid + ", vid=" + vid + ", title=" + title + ", url=" + url + "}";
    }

    public static class Builder {
        private int index;
        private String aid;
        private String vid;
        private String title;
        private String poster;
        private String url;
        private int duration;
        private int payMode;
        private int total;

        public Builder withIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder withAid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder withVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withPoster(String poster) {
            this.poster = poster;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withPayMode(int payMode) {
            this.payMode = payMode;
            return this;
        }

        public Builder withTotal(int total) {
            this.total = total;
            return this;
        }

        public VideoBean build() {
            return new VideoBean(this);
        }
    }
}
