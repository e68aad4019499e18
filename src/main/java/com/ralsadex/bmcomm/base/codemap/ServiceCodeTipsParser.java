/*
 * Looks up a tip for a code in service_code_map.json through one static BaseCodeTipsPaser,
 * returning null when none is found.
 */
package com.ralsadex.bmcomm.base.codemap;

public class ServiceCodeTipsParser {

    private static BaseCodeTipsPaser codeTipsPaser = new BaseCodeTipsPaser() {
        @Override
        protected String addMapJsonFile() {
            return "service_code_map.json";
        }
    };

    public static String getTips(String code)
    {
        return codeTipsPaser.parse(code);
    }
}
