/*
 * Holds one search hint word record, with its word, linked word, sort value, hit counts, times and
 * owning platform and store. Every field is a String filled only through plain setters, with no
 * parsing or validation.
 */
package com.ralsadex.bmsearch.model.bean.origin;

/**
 *
 * 搜索热词
 * */
public class SearchHintBean {

    /**
     * Every field, including counts and times, is kept as text, so nothing here checks format and
     * each is null until set.
     */
    private String uuid;
    private String searchWord;
    private String unionWord;
    /**
     * Held as text, so if it is compared as a string "10" sorts before "9". Parse it first to get
     * numeric order.
     */
    private String sortNumer;
    private String descript;
    /**
     * Both counts are Strings, so summing or comparing them needs parsing and a plan for null
     * values.
     */
    private String hitCount;
    private String wapHitCount;
    private String opeTime;
    private String createTime;
    private String platformUuid;
    private String keyWordUrl;
    private String terminalType;
    private String type;
    private String state;
    private String storeUuid;

    /**
     * Every setter assigns directly, accepting null or empty text without a check.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setUnionWord(String unionWord) {
        this.unionWord = unionWord;
    }

    public String getUnionWord() {
        return unionWord;
    }

    public void setSortNumer(String sortNumer) {
        this.sortNumer = sortNumer;
    }

    public String getSortNumer() {
        return sortNumer;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getDescript() {
        return descript;
    }

    public void setHitCount(String hitCount) {
        this.hitCount = hitCount;
    }

    public String getHitCount() {
        return hitCount;
    }

    public void setWapHitCount(String wapHitCount) {
        this.wapHitCount = wapHitCount;
    }

    public String getWapHitCount() {
        return wapHitCount;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPlatformUuid(String platformUuid) {
        this.platformUuid = platformUuid;
    }

    public String getPlatformUuid() {
        return platformUuid;
    }

    public void setKeyWordUrl(String keyWordUrl) {
        this.keyWordUrl = keyWordUrl;
    }

    public String getKeyWordUrl() {
        return keyWordUrl;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * The last plain setter; like the others it keeps the value as given.
     */
    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }
}
