package com.ralsadex.bmcomm.base.codemap;

public class HttpCodeTipsParser {

    /**
     * getTips returns null for codes absent from http_code_map.json.
     */
    private static BaseCodeTipsPaser codeTipsPaser = new BaseCodeTipsPaser() {
        @Override
        protected String addMapJsonFile() {
            return "http_code_map.json";
        }
    };

    public static String getTips(String code)
    {
        return codeTipsPaser.parse(code);
    }
}
