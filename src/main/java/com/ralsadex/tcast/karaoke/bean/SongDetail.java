/*
 * Holds the details of one song as plain fields with getters and setters and no logic. Field names
 * use snake_case, and the getters and setters keep those same names. Numeric fields default to
 * zero and boolean flags default to false when they are never set. String fields stay null when
 * they are never set. Nothing here checks or links values, so callers must handle missing data
 * themselves.
 */
package com.ralsadex.tcast.karaoke.bean;

/**
 * <pre>
 *     desc   : 单曲详情实体
 * </pre>
 */
public class SongDetail {

   /**
    * Stored as a raw int code; this class attaches no meaning to its values.
    */
   private int language;
    /**
     * Song and singer ids are kept as strings, unlike the long qqmusic_id.
     */
    private String song_id;
    private String song_name;
    private String album_img;
    private String singer_id;
    private String singer_name;
    private int song_type;
    /**
     * A long, so counts above the int maximum of 2147483647 still fit.
     */
    private long play_count;
    private int play_duration;
    /**
     * These feature flags read false whenever they were never set, so false cannot be told apart
     * from missing.
     */
    private boolean has_mv;
    private boolean has_hq;
    private boolean has_midi;
    private boolean mv_has_lyric;
    private int cp_status;
    /**
     * A boolean here, whereas SongAdapter reads a VIP flag from SongBean as an int compared with
     * 1; this class does nothing to convert between the two.
     */
    private boolean need_vip;
    private long qqmusic_id;

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getSong_id() {
        return song_id;
    }

    /**
     * All setters store the value as given, including null or empty strings.
     */
    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getAlbum_img() {
        return album_img;
    }

    public void setAlbum_img(String album_img) {
        this.album_img = album_img;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public int getSong_type() {
        return song_type;
    }

    public void setSong_type(int song_type) {
        this.song_type = song_type;
    }

    public long getPlay_count() {
        return play_count;
    }

    public void setPlay_count(long play_count) {
        this.play_count = play_count;
    }

    public int getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(int play_duration) {
        this.play_duration = play_duration;
    }

    public boolean isHas_mv() {
        return has_mv;
    }

    public void setHas_mv(boolean has_mv) {
        this.has_mv = has_mv;
    }

    public boolean isHas_hq() {
        return has_hq;
    }

    public void setHas_hq(boolean has_hq) {
        this.has_hq = has_hq;
    }

    public boolean isHas_midi() {
        return has_midi;
    }

    public void setHas_midi(boolean has_midi) {
        this.has_midi = has_midi;
    }

    public boolean isMv_has_lyric() {
        return mv_has_lyric;
    }

    public void setMv_has_lyric(boolean mv_has_lyric) {
        this.mv_has_lyric = mv_has_lyric;
    }

    public int getCp_status() {
        return cp_status;
    }

    public void setCp_status(int cp_status) {
        this.cp_status = cp_status;
    }

    public boolean isNeed_vip() {
        return need_vip;
    }

    public void setNeed_vip(boolean need_vip) {
        this.need_vip = need_vip;
    }

    public long getQqmusic_id() {
        return qqmusic_id;
    }

    public void setQqmusic_id(long qqmusic_id) {
        this.qqmusic_id = qqmusic_id;
    }
}
