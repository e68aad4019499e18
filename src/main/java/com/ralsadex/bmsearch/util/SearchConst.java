/*
 * Gives the search screen's four fragment kinds named constants, each taken from a resource id in
 * the wrapper library's R class.
 */
package com.ralsadex.bmsearch.util;

import com.ralsadex.libaarwrapper.R;

public class SearchConst {

    // 首页搜索框fragment
    public static final int FRAGMENT_ID_MAIN = R.id.search_main;
    // 联想词fragment
    public static final int FRAGMENT_ID_ASSOCIATIVE = R.id.search_associative;
    // 搜索结果fragment
    public static final int FRAGMENT_ID_RESULT = R.id.search_result;
    // 搜索无结果fragment
    public static final int FRAGMENT_ID_RESULT_NOTHING = R.id.search_result_nothing;
}
