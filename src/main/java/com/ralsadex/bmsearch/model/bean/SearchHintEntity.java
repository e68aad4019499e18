/*
 * Mutable holder pairing a search word with a URL string; both fields start null when the no-arg
 * constructor is used and can be filled through the setters, while toString quotes both values.
 */
package com.ralsadex.bmsearch.model.bean;

public class SearchHintEntity {

    private String searchWord;
    private String keyWordUrl;

    public SearchHintEntity() {
    }

    /**
     * Stores both values exactly as given, without checking them.
     */
    public SearchHintEntity(String searchWord, String keyWordUrl) {
        this.searchWord = searchWord;
        this.keyWordUrl = keyWordUrl;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getKeyWordUrl() {
        return keyWordUrl;
    }

    public void setKeyWordUrl(String keyWordUrl) {
        this.keyWordUrl = keyWordUrl;
    }

    @Override
    public String toString() {
        return "SearchHintEntity{" +
                "searchWord='" + searchWord + '\'' +
                ", keyWordUrl='" + keyWordUrl + '\'' +
                '}';
    }
}
