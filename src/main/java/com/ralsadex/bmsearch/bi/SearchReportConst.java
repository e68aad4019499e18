/*
 * Holds the event names and property keys that SearchReport writes into its analytics payloads, so
 * every sender uses the exact same strings.
 */
package com.ralsadex.bmsearch.bi;

/**
 * BI相关上报常量定义
 */
public class SearchReportConst {
    //====================================event========================================
    public static final String EVENT_SEARCH_COLUM_CLICK = "SearchColumnClick";
    public static final String EVENT_SEARCH_BUTTON_CLICK = "SearchButtonClick";
    /**
     * SearchRequest is sent without a view, unlike the two click events above it.
     */
    public static final String EVENT_SEARCH_REQUEST = "SearchRequest";
    public static final String EVENT_SEARCH_RESULT_CLICK = "SearchResultClick";
    //====================================property========================================
    public static final String PROPERTY_KEY_WORD = "key_word";
    /**
     * element_name carries the sort tab label chosen in sendClickSearchRequest.
     */
    public static final String PROPERTY_ELEMENT_NAME = "element_name";
    public static final String PROPERTY_RESULT_NUMBER = "result_number";

    /**
     * The commodity keys below are used by sendClickSearchResult, and the two price keys hold
     * integer hundredths from getPrice.
     */
    public static final String PROPERTY_COMMODITY_ID = "commodity_id";
    public static final String PROPERTY_COMMODITY_NAME = "commodity_name";
    public static final String PROPERTY_COMMODITY_TAG = "commodity_tag";
    public static final String PROPERTY_SECOND_COMMODITY = "second_commodity";
    public static final String PROPERTY_ORIGINAL_PRICE = "original_price";
    public static final String PROPERTY_PRESENT_PRICE = "present_price";
    public static final String PROPERTY_COMMODITY_POSITION = "commodity_position";
}
