package com.ralsadex.bmcomm.base.codemap;

public class IotCodeTipsParser {
    /**
     * getTips returns null for codes absent from iot_code_map.json.
     */
    private static BaseCodeTipsPaser codeTipsParser = new BaseCodeTipsPaser() {
        @Override
        protected String addMapJsonFile() {
            return "iot_code_map.json";
        }
    };

    public static String getTips(String code){
        return codeTipsParser.parse(code);
    }
}
