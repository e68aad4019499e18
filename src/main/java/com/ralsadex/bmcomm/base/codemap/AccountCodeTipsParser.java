/*
 * Exposes the whole code-to-tip map read from account_code_map.json through one static
 * BaseCodeTipsPaser, built when this class first initializes.
 */
package com.ralsadex.bmcomm.base.codemap;

import java.util.Map;

public class AccountCodeTipsParser {

    private static BaseCodeTipsPaser codeTipsPaser = new BaseCodeTipsPaser() {
        @Override
        protected String addMapJsonFile() {
            return "account_code_map.json";
        }
    };

    public static Map<String, String> getMap()
    {
        return codeTipsPaser.getMap();
    }
}
