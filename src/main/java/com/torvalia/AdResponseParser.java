/*
 * Turns an ad server's JSON reply into an AdBatch of AdUnit objects, then checks that the first
 * unit's style fits the requesting AdSlot. parseAdBatch drives the rest. It reads the batch-level
 * fields, decrypts and parses the global AdConfig, collects the sundry params and the extension
 * block, and builds one AdUnit per array entry through parseAppInfo, parseImpressionData and
 * parseAdResponse. It then hands the batch to checkAdStyle. Most JSON field names are fetched by
 * index from KeyDecoder rather than written as literals. Outcomes come back as an AdResult, and
 * parseAdBatch may also update PreAdManager and notify ConfigManager listeners as side effects.
 */
package com.torvalia;

import android.text.TextUtils;
import android.util.Base64;

import com.torvalia.adsdk.lib.constants.PtgErrorCode;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.AppInfo;
import com.torvalia.adsdk.lib.utils.CodecUtil;
import com.torvalia.adsdk.lib.utils.TextUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告数据解析
 */
public final class AdResponseParser {

    /**
     * Builds an AdResponse from a unit's resource object and returns null only when that object is
     * null. Preload entries and the splash config are optional and come back null when nothing
     * usable is found, while the seven string values default to empty text when their keys are
     * absent.
     */
    public static AdResponse parseAdResponse(JSONObject adRespJson) {
        AdResponse adResp = null;
        if (adRespJson != null) {
            // resourceKey indexes the keys at the top level of the resource object, and mediaKey
            // indexes the keys inside each media entry.
            String os = KeyDecoder.resourceKey("1");
            JSONArray preloads = adRespJson.optJSONArray(os);
            List<PreloadItem> preloadList = null;
            if (preloads != null) {
                int arrLen = preloads.length();
                if (arrLen > 0) {
                    preloadList = new ArrayList<>();
                    // Entries without a url are dropped, so an array of three where one lacks a
                    // url yields two PreloadItems; a missing model or size reads as 0.
                    for (int i = 0; i < arrLen; i++) {
                        JSONObject c = preloads.optJSONObject(i);
                        String keyUrl = KeyDecoder.mediaKey("1");
                        String url = c.optString(keyUrl);
                        if (!TextUtils.isEmpty(url)) {
                            PreloadItem item = new PreloadItem();
                            item.url = url;
                            String keyModel = KeyDecoder.mediaKey("2");
                            item.model = c.optInt(keyModel);
                            String keySize = KeyDecoder.mediaKey("3");
                            item.size = c.optInt(keySize);
                            String keyMD5 = KeyDecoder.mediaKey("5");
                            c.optString(keyMD5);
                            preloadList.add(item);
                        }
                    }
                    // An array whose entries all lacked a url collapses to null rather than an
                    // empty list, so callers see null both for a missing array and for one with
                    // nothing usable.
                    if (preloadList.isEmpty()) {
                        preloadList = null;
                    }
                }
            }

            // 解析开屏图片配置
            SplashConfig splashConfig = null;
            String keyLaunch = KeyDecoder.resourceKey("2");
            JSONObject launch = adRespJson.optJSONObject(keyLaunch);
            // A splash config exists only when the launch object carries a non-empty url; a
            // missing showTime, model or size reads as 0 and a missing checksum as an empty
            // string.
            if (launch != null) {
                String keyUrl = KeyDecoder.mediaKey("1");
                String url = launch.optString(keyUrl);
                if (!TextUtils.isEmpty(url)) {
                    splashConfig = new SplashConfig();
                    splashConfig.url = url;
                    String keyModel = KeyDecoder.mediaKey("2");
                    splashConfig.model = launch.optInt(keyModel);
                    String keySize = KeyDecoder.mediaKey("3");
                    splashConfig.size = launch.optInt(keySize);
                    String keyTime = KeyDecoder.mediaKey("4");
                    splashConfig.showTime = launch.optInt(keyTime);
                    String keyMd5 = KeyDecoder.mediaKey("5");
                    launch.optString(keyMd5);
                    String keyChecksum = KeyDecoder.mediaKey("6");
                    splashConfig.checksum = launch.optString(keyChecksum);
                }
            }

            // The seven top-level string values use resourceKey indexes 3 through 9, assigned in
            // that order to the fields below.
            String key1 = KeyDecoder.resourceKey("3");
            String key2 = KeyDecoder.resourceKey("4");
            String key3 = KeyDecoder.resourceKey("5");
            String key4 = KeyDecoder.resourceKey("6");
            String key5 = KeyDecoder.resourceKey("7");
            String key6 = KeyDecoder.resourceKey("8");
            String key7 = KeyDecoder.resourceKey("9");

            // The response object is created even when every key is absent, so a non-null input
            // never yields null.
            adResp = new AdResponse();
            adResp.firstValue = adRespJson.optString(key1);
            adResp.secondValue = adRespJson.optString(key2);
            adResp.thirdValue = adRespJson.optString(key3);
            adResp.fourthValue = adRespJson.optString(key4);
            adResp.fifthValue = adRespJson.optString(key5);
            adResp.sixthValue = adRespJson.optString(key6);
            adResp.seventhValue = adRespJson.optString(key7);
            adResp.preloadList = preloadList;
            adResp.splashConfig = splashConfig;
        }

        return adResp;
    }

    // 额外参数解析
    public static HashMap parseSundryParams(String adJson) {
        // Always returns a map and never null: empty input, a missing sundryParams entry or a
        // parse error caught below all give an empty map.
        HashMap ret = new HashMap();
        try {
            if (!TextUtils.isEmpty(adJson)) {
                JSONObject jsonObject = new JSONObject(adJson);
                // optString yields the value as text, so sundryParams may arrive either as a
                // nested object or as a string holding JSON; both are parsed again on the next
                // lines.
                String sundryParams = jsonObject.optString("sundryParams");
                if (!TextUtils.isEmpty(sundryParams)) {
                    JSONObject sundryParamsObj = new JSONObject(sundryParams);
                    Iterator<String> keys = sundryParamsObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every value is stored in its string form, so numbers and nested objects
                        // end up as text in the map.
                        String value = sundryParamsObj.optString(key);
                        ret.put(key, value);
                    }
                }
            }
        } catch (Exception e) {

        }

        return ret;
    }

    // 解析出 appInfo
    public static AppInfo parseAppInfo(JSONObject detail) {
        // Returns null only for a null detail object; otherwise every string field is set, with
        // absent keys becoming empty strings.
        AppInfo appInfo = null;

        if (detail != null) {
            appInfo = new AppInfo();
            // The eight string fields map to appInfoKey indexes 1 through 8, in the order of the
            // setters below.
            String key1 = KeyDecoder.appInfoKey("1");
            String key2 = KeyDecoder.appInfoKey("2");
            String key3 = KeyDecoder.appInfoKey("3");
            String key4 = KeyDecoder.appInfoKey("4");
            String key5 = KeyDecoder.appInfoKey("5");
            String key6 = KeyDecoder.appInfoKey("6");
            String key7 = KeyDecoder.appInfoKey("7");
            String key8 = KeyDecoder.appInfoKey("8");

            appInfo.setIcon_url(detail.optString(key1));
            appInfo.setName(detail.optString(key2));
            appInfo.setPackage_name(detail.optString(key3));
            appInfo.setAppVersion(detail.optString(key4));
            appInfo.setDevelopers(detail.optString(key5));
            appInfo.setPrivacyProtocolUrl(detail.optString(key6));
            appInfo.setPermissionProtocolUrl(detail.optString(key7));
            appInfo.setFunctionDescUrl(detail.optString(key8));

            String key9 = KeyDecoder.appInfoKey("9");
            JSONObject jWechatExt = detail.optJSONObject(key9);
            WechatExtInfo info = null;

            // The nested key names come from KeyDecoder.wechatExtKeys passed through
            // CodecUtil.decodeText. When the nested object is absent, setWechatExt still runs with
            // null, so callers cannot assume a WechatExtInfo is present.
            if (jWechatExt != null) {
                info = new WechatExtInfo();

                LinkedHashMap map = KeyDecoder.wechatExtKeys;
                String key11 = CodecUtil.decodeText((String) map.get("1"));
                String key12 = CodecUtil.decodeText((String) map.get("2"));
                String key13 = CodecUtil.decodeText((String) map.get("3"));
                String key14 = CodecUtil.decodeText((String) map.get("4"));
                String key15 = CodecUtil.decodeText((String) map.get("5"));

                // appType falls back to 0 and the four strings to empty text when their keys are
                // missing.
                int app_type = jWechatExt.optInt(key11);
                String user_name = jWechatExt.optString(key12);
                String path = jWechatExt.optString(key13);
                String api_name = jWechatExt.optString(key14);
                String api_params = jWechatExt.optString(key15);

                info.appType = app_type;
                info.userName = user_name;
                info.path = path;
                info.apiName = api_name;
                info.apiParams = api_params;
            }

            appInfo.setWechatExt(info);
        }

        return appInfo;
    }

    /**
     * 广告全局配置
     */
    public static AdConfig parseAdConfig(String str) {
        // The input is first treated as Base64 text encrypted with the key from CipherKeyProvider.
        // If decoding or decryption throws, str keeps its original value and is parsed below as
        // plain JSON. Either way the method returns an AdConfig and never null.
        try {
            byte[] decode = Base64.decode(str, Base64.NO_WRAP);
            String key = CipherKeyProvider.getKey();
            str = CodecUtil.decrypt(key, decode);
        } catch (Exception e) {

        }
        AdConfig ret = null;
        try {

            // ret exists before parsing starts, but any exception in this outer block replaces it
            // with a fresh AdConfig. That discards every field already set and leaves all of them
            // at their declared defaults.
            ret = new AdConfig();

            JSONObject json = new JSONObject(str);

            ret .sdkType = json.optInt(KeyDecoder.configKey("1"));
            // Missing timeouts default to 1501 and a missing reportMode to 1; other missing ints
            // read 0 and missing booleans read false.
            ret .loadTimeout = json.optInt(KeyDecoder.configKey("2"), 1501);
            JSONArray value_jsonArray = json.optJSONArray(KeyDecoder.configKey("19"));
            ArrayList<Integer> value_integers = null;
            // codeList stays null when the array is absent but becomes an empty list for an empty
            // array; non-numeric entries read as 0 through optInt.
            if (value_jsonArray != null) {
                value_integers = new ArrayList<Integer>();
                int value_jsonArrayLength = value_jsonArray.length();
                for (int i = 0; i < value_jsonArrayLength; i++){
                    int value = value_jsonArray.optInt(i);
                    value_integers.add(value);
                }
            }
            ret.codeList = value_integers;
            ret .renderTimeout = json.optInt(KeyDecoder.configKey("3"), 1501);
            ret .autoClose = json.optBoolean(KeyDecoder.configKey("4"));
            ret .closeDelay = json.optInt(KeyDecoder.configKey("5"));
            ret .skipDelay = json.optInt(KeyDecoder.configKey("6"));
            ret .reportMode = json.optInt(KeyDecoder.configKey("7"), 1);
            ret .shakeEnabled = json.optBoolean(KeyDecoder.configKey("25"), false);

            ret .clickEnabled = json.optBoolean(KeyDecoder.configKey("8"));
            ret .clickLimit = json.optInt(KeyDecoder.configKey("9"));
            ret .intervalMillis = json.optLong(KeyDecoder.configKey("10"));
            ret .retryCount = json.optInt(KeyDecoder.configKey("11"));
            ret .reportEnabled = json.optBoolean(KeyDecoder.configKey("12"));
            ret .silentEnabled = json.optBoolean(KeyDecoder.configKey("13"));
            ret .autoPlay = json.optBoolean(KeyDecoder.configKey("14"));

            JSONArray jsonArray = json.optJSONArray(KeyDecoder.configKey("15"));
            // Unlike codeList, whiteList is always a list, and it is empty when the array is
            // missing or empty.
            ArrayList<String> objectArrayList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jj = jsonArray.optString(i);
                    objectArrayList.add(jj);
                }
            }
            ret.whiteList = objectArrayList;
            // Icon size defaults to 36 by 36 and the margins to 3 each; the doubles are narrowed
            // to float.
            ret.iconWidth =(float) json.optDouble(KeyDecoder.configKey("17"),36);
            ret.iconHeight =(float) json.optDouble(KeyDecoder.configKey("18"),36);
            ret.marginX =(float) json.optDouble(KeyDecoder.configKey("23"),3);
            ret.marginY =(float) json.optDouble(KeyDecoder.configKey("24"),3);
            ret.debugEnabled = json.optBoolean(KeyDecoder.configKey("20"), false);
            ret.cacheEnabled = json.optBoolean(KeyDecoder.configKey("21"), false);

            String config = json.optString(KeyDecoder.configKey("22"));
            HashMap<String, String> configMap = null;
            // The extra map sits in its own try, so malformed text here only leaves extraMap null
            // and keeps the config parsed above. extraMap is also null when the entry is absent or
            // empty.
            try {
                if (!TextUtils.isEmpty(config)) {
                    HashMap<String, String> parsedMap = new HashMap<>();
                    JSONObject configObj = new JSONObject(config);
                    Iterator<String> keys = configObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = configObj.optString(key);
                        parsedMap.put(key, value);
                    }
                    configMap = parsedMap;
                }
            } catch (Exception e) {
            }
            ret.extraMap = configMap;
        } catch (Exception e) {
            ret = new AdConfig();
        }

        return ret;
    }

    /**
     * Splits the unit's imp object into URLs for offset 0 and URLs keyed by a non-zero offset, and
     * leaves both unit fields untouched when imp is missing. For
     * {"0":["a"],"1500":["b","c"],"x":["d"]}, impressionUrls becomes [a] and impressionOffsetMap
     * becomes {1500=[b,c]}, while "x" is skipped.
     */
    public static void parseImpressionData(JSONObject adItemJson, AdUnit adunit) {
        JSONObject jsonObject = adItemJson.optJSONObject("imp");
        if (jsonObject == null) {
            return;
        }

        //1.解析offset是0的数据
        JSONArray imp0dArray = jsonObject.optJSONArray("0");
        // impressionUrls is set to a list even when key "0" is absent, so it ends up empty rather
        // than null.
        ArrayList<String> imp0Urllist = new ArrayList<>();
        if (imp0dArray != null) {
            for (int i = 0; i < imp0dArray.length(); i++) {
                imp0Urllist.add(imp0dArray.optString(i));
            }
        }
        adunit.impressionUrls=imp0Urllist;
        //2.解析offset非0的数据
        Map<Long, ArrayList<String>> impToffsetMap = new HashMap<Long, ArrayList<String>>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String offsetKey = iterator.next();
            // Only digit-only keys count as offsets. A key like "00" parses to 0 and is skipped,
            // so only the exact key "0" feeds impressionUrls. A digit string beyond long range
            // makes parseLong throw, which escapes this method and ends parseAdBatch with code
            // 1004.
            if(!TextUtils.isDigitsOnly(offsetKey)){
                continue;
            }
            long offset_key = Long.parseLong(offsetKey);
            if (offset_key==0) {
                continue;
            }
            // A non-array value under a numeric key still produces an entry, mapped to an empty
            // list.
            JSONArray offsetDArray = jsonObject.optJSONArray(offsetKey);
            ArrayList<String> offsetUrllist = new ArrayList<>();
            if (offsetDArray != null) {
                for (int i = 0; i < offsetDArray.length(); i++) {
                    offsetUrllist.add(offsetDArray.optString(i));
                }
            }
            impToffsetMap.put(offset_key, offsetUrllist);
        }
        adunit.impressionOffsetMap=impToffsetMap;
    }

    /**
     * Immutable outcome of a parse. On success, response holds the batch and error is null; on
     * every failure path in this class, response is null and error carries a code and message.
     */
    public static final class AdResult {

        public final boolean success;

        public final AdBatch response;

        public final AdError error;

        public AdResult(boolean isSuccess, AdBatch respItem, AdErrorImpl error) {
            this.success = isSuccess;
            this.response = respItem;
            this.error = error;
        }
    }

    /**
     * Validates only the first AdUnit's style against the slot type and does not inspect the
     * remaining units. A null slot gives 50027 and an empty unit list gives 50028, both checked
     * before anything else; every style mismatch or unknown slot type gives 50029.
     */
    public static AdResult checkAdStyle(AdBatch respItem, AdSlot mAdSlot) {

        if (mAdSlot == null) {
            AdErrorImpl errorImpl = new AdErrorImpl();
            errorImpl.code = 50027;
            errorImpl.message = PtgErrorCode.AD_SLOT_ERROR();
            return new AdResult(false, null, errorImpl);
        }

        List<AdUnit> adItemList = respItem.adUnits;
        if (adItemList == null || adItemList.isEmpty()) {
            AdErrorImpl errorImpl = new AdErrorImpl();
            errorImpl.code = 50028;
            errorImpl.message = PtgErrorCode.AD_DATA_ERROR();
            return new AdResult(false, null, errorImpl);
        }

        int adReqType = mAdSlot.getSlotType();
        AdUnit adUnit1 = adItemList.get(0);
        String adStyleType = "";
        boolean isVideo = false;
        // A null first unit leaves the style empty and isVideo false, which fails every style
        // comparison below unless the slot is self-rendered.
        if (adUnit1 != null) {
            adStyleType = adUnit1.getStyleType();
            isVideo = adUnit1.isVideo();
        }

        // Self-rendered slots pass without any style check, but only after the null-slot and
        // empty-list checks above.
        if (mAdSlot.isSelfRender()) {
            return new AdResult(true, respItem, null);
        }
        boolean isFindRightStyle;
        // Slot types 6, 7 and 100 each accept exactly one style string, while 8 and 5 look the
        // style up in a table of style types.
        if (6 == adReqType) {
            isFindRightStyle = "101".equals(adStyleType);
            if (isFindRightStyle) {
                return new AdResult(true, respItem, null);
            } else {
                AdErrorImpl errorImpl = new AdErrorImpl();
                errorImpl.code = 50029;
                errorImpl.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, errorImpl);
            }
        } else if (8 == adReqType) {
            // Slot type 8 draws its candidate types from StyleTypeTable entry 6. The first type
            // whose BannerStyleRules style equals the unit's style decides, and video or image
            // support is then read for that type; if no type matches, the flag stays false.
            int[] styleTypes = StyleTypeTable.getStyleTypes(6);
            isFindRightStyle = false;
            for (int type : styleTypes) {
                String style = BannerStyleRules.getStyle(type);
                if (style.equals(adStyleType)){  //命中到策略
                    isFindRightStyle = isVideo ? BannerStyleRules.supportsVideo(type): BannerStyleRules.supportsImage(type);
                    break;
                }
            }
            if (isFindRightStyle) {
                return new AdResult(true, respItem, null);
            } else {
                AdErrorImpl errorImpl = new AdErrorImpl();
                errorImpl.code = 50029;
                errorImpl.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, errorImpl);
            }
        } else if (5 == adReqType) {
            // This is the same lookup with StyleTypeTable entry 7 and SplashStyleRules. Because of
            // the break, a later type with the same style string is never consulted.
            int[] styleTypes = StyleTypeTable.getStyleTypes(7);
            isFindRightStyle = false;
            for (int type : styleTypes) {
                String style = SplashStyleRules.getStyle(type);
                if (style.equals(adStyleType)){  //命中到策略
                    isFindRightStyle = isVideo ? SplashStyleRules.supportsVideo(type): SplashStyleRules.supportsImage(type);
                    break;
                }
            }
            if (isFindRightStyle) {
                return new AdResult(true, respItem, null);
            } else {
                AdErrorImpl errorImpl = new AdErrorImpl();
                errorImpl.code = 50029;
                errorImpl.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, errorImpl);
            }
        } else if (7 == adReqType) {
            isFindRightStyle = "201".equals(adStyleType);
            if (isFindRightStyle) {
                return new AdResult(true, respItem, null);
            } else {
                AdErrorImpl errorImpl = new AdErrorImpl();
                errorImpl.code = 50029;
                errorImpl.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, errorImpl);
            }
        } else if (100 == adReqType) {
            isFindRightStyle = "401".equals(adStyleType);
            if (isFindRightStyle) {
                return new AdResult(true, respItem, null);
            } else {
                AdErrorImpl errorImpl = new AdErrorImpl();
                errorImpl.code = 50029;
                errorImpl.message = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, errorImpl);
            }
        } else {
            // Any slot type not handled above is rejected with the same style error code.
            AdErrorImpl errorImpl = new AdErrorImpl();
            errorImpl.code = 50029;
            errorImpl.message = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, errorImpl);
        }
    }

    /**
     * Parses a raw batch response into an AdBatch, builds its AdUnits and returns the result of
     * checkAdStyle. An absent or empty unit array gives code 10000, and any exception that escapes
     * the steps below, including invalid top-level JSON, gives code 1004.
     */
    public static AdResult parseAdBatch(AdSlot mAdSlot, String json) {
        AdBatch ret = new AdBatch();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Batch fields come from batchKey indexes 1 to 7; missing numbers read 0 and missing
            // strings read empty.
            String key1 = KeyDecoder.batchKey("1");
            String key2 = KeyDecoder.batchKey("2");
            String key3 = KeyDecoder.batchKey("3");
            String key4 = KeyDecoder.batchKey("4");
            String key5 = KeyDecoder.batchKey("5");
            String key6 = KeyDecoder.batchKey("6");
            String key7 = KeyDecoder.batchKey("7");
            String requestId = jsonObject.optString(key1);
            ret.requestId = requestId;
            ret.code = jsonObject.optInt(key2);
            ret.message = jsonObject.optString(key3);
            ret.serverTime = jsonObject.optLong(key4);
            ret.batchId = jsonObject.optString(key5);

            ret.timestamp = jsonObject.optLong(key6);
            ret.extJson = jsonObject.optString(key7);
            // A missing or zero timestamp is replaced with the local clock and written back into
            // the JSON before rawJson is taken, so the stored raw text carries the same non-zero
            // timestamp as the field.
            if(ret.timestamp == 0){
                ret.timestamp = System.currentTimeMillis();
                jsonObject.put(key6,ret.timestamp);
            }
            ret.rawJson = jsonObject.toString();

            String key8 = KeyDecoder.batchKey("8");
            String key10 = KeyDecoder.batchKey("10");

            String ext = jsonObject.optString(key8);

            // One AdConfig and one sundry map are parsed per batch, and the same instances are
            // assigned to every unit below. A change made through one unit is therefore visible
            // through all of them.
            AdConfig adConfig = parseAdConfig(ext);
            HashMap adSundryMap = parseSundryParams(ret.extJson);

            // iReportM is stored as the text "true" only when the config allows reporting and
            // reportEnabled is set, and as "false" otherwise. It is put after parsing, so it
            // overrides any server-sent key of the same name.
            adSundryMap.put("iReportM",String.valueOf(adConfig.isReportAllowed() && adConfig.reportEnabled));

            // These defaults, including blurThreshold 0.3, reach every unit when the extension
            // entry is missing or empty. If parsing fails part-way, the values read before the
            // failure are kept and the rest keep their defaults.
            CommonConfig commonConfig = null;
            IncentiveVideoConfig incentiveVideoConfig = null;
            InterstitialConfig interstitialConfig = null;
            String linkMode = "";
            String linkSign = "";
            boolean reportDpState = false;
            boolean reportAcs = false;
            boolean applyConfig = false;
            double blurThreshold = 0.3 ;

            try {
                String apptypeExt = jsonObject.optString(key10);
                if (!TextUtils.isEmpty(apptypeExt)) {
                    JSONObject ext2Object = new JSONObject(apptypeExt);
                    // The two link fields use key names produced by CodecUtil.decodeText and
                    // default to empty strings.
                    linkMode = ext2Object.optString(CodecUtil.decodeText("bGlua01vZGU="));
                    linkSign = ext2Object.optString(CodecUtil.decodeText("bGlua1NpZ24="));
                    reportDpState = ext2Object.optBoolean("reportDpState",false);
                    applyConfig = ext2Object.optBoolean("applyConfig",false);
                    reportAcs = ext2Object.optBoolean("reportAcs", false);
                    blurThreshold = ext2Object.optDouble("blurThreshold",0.3);
                    //激励视频配置
                    incentiveVideoConfig = IncentiveVideoConfig.parse(ext2Object.optJSONObject("incentiveVideoConfig"));
                    //插屏配置
                    JSONObject interstitial = ext2Object.optJSONObject("interstitialConfig");
                    // An InterstitialConfig is created whenever the extension entry parses, even
                    // without an interstitialConfig object; its screen fields then read 0.
                    InterstitialConfig parsedInterstitial = new InterstitialConfig();
                    if (interstitial != null) {
                        parsedInterstitial.screenType = interstitial.optInt("screenType");
                        parsedInterstitial.screenMode = interstitial.optInt("screenMode");
                    }
                    interstitialConfig = parsedInterstitial;
                    //通用配置信息
                    commonConfig = CommonConfig.parse(ext2Object.optJSONObject("commonConfig"));

                    JSONObject preObj = ext2Object.optJSONObject("pre");
                    // The pre block and the update notice have their own try, so an error here
                    // does not undo the configs already read above.
                    try {
                        PreAdConfig preAdConfig = null;
                        // A PreAdConfig is built only when both id and url are non-empty, with itv
                        // defaulting to 0 and cnp to false. Otherwise setConfig is still called,
                        // with null, for each batch whose extension entry parses.
                        if (preObj != null) {
                            String id = preObj.optString("id");
                            if (!TextUtils.isEmpty(id)) {
                                String url = preObj.optString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    String par = preObj.optString("par");
                                    long itv = preObj.optLong("itv", 0);
                                    boolean cnp = preObj.optBoolean("cnp", false);
                                    preAdConfig = new PreAdConfig(id, url, par, itv, cnp);
                                }
                            }
                        }
                        PreAdManager.setConfig(preAdConfig);

                        //配置更新
                        String updateConfig = ext2Object.optString("updateConfig");
                        // Only the exact string "1" triggers the update. Each listener registered
                        // under "configUpdate" then receives a fresh event, synchronously within
                        // this call. The copy-on-write list lets listeners be added or removed
                        // during the loop without a ConcurrentModificationException.
                        if ("1".equals(updateConfig)) {
                            ConfigManager configManager = ConfigManager.INSTANCE;
                            ConfigUpdateEvent updateEvent = new ConfigUpdateEvent();
                            CopyOnWriteArrayList<EventCallback<ConfigUpdateEvent>> callbacks = configManager.listeners.get("configUpdate");
                            if (!TextUtil.isEmpty(callbacks)) {
                                for (EventCallback<ConfigUpdateEvent> callback : callbacks) {
                                    callback.onEvent(updateEvent);
                                }
                            }
                        }
                    } catch (Exception e) { }

                }
            } catch (Exception e){
                // 保留已解析的配置，其余取默认值
            }
            final List<AdUnit> unitList = new ArrayList<AdUnit>();
            // The unit array is read under batchKey index 9, while key8 and key10 above name the
            // config and extension entries.
            String key11 = KeyDecoder.batchKey("9");
            JSONArray adListUnit = jsonObject.optJSONArray(key11);

            if (adListUnit != null) {

                // Every unit in one batch shares the same receiveTime, taken once before the loop.
                long currentTime = System.currentTimeMillis();

                for (int i = 0, arrLen = adListUnit.length(); i < arrLen; i++) {
                    // A unit is added for every array slot, including non-object entries; those
                    // keep only the requestId, receiveTime and slotType set here.
                    AdUnit mAdUnit = new AdUnit();
                    mAdUnit.requestId = requestId; //请求批次RequestId赋值
                    mAdUnit.receiveTime = currentTime;
                    mAdUnit.slotType = mAdSlot.getSlotType();

                    JSONObject adItemJson = adListUnit.optJSONObject(i);
                    if (adItemJson != null) {
                        String key12 = KeyDecoder.adKey("1");
                        String key13 = KeyDecoder.adKey("2");
                        String key14 = KeyDecoder.adKey("3");
                        String key15 = KeyDecoder.adKey("4");
                        String key16 = KeyDecoder.adKey("5");
                        String key17 = KeyDecoder.adKey("6");
                        String key18 = KeyDecoder.adKey("7");
                        String key19 = KeyDecoder.adKey("8");
                        String key20 = KeyDecoder.adKey("9");
                        String key21 = KeyDecoder.adKey("10");
                        String key22 = KeyDecoder.adKey("11");
                        String key23 = KeyDecoder.adKey("12");
                        String key24 = KeyDecoder.adKey("13");
                        String key25 = KeyDecoder.adKey("14");
                        String key26 = KeyDecoder.adKey("15");
                        String key27 = KeyDecoder.adKey("16");
                        String key28 = KeyDecoder.adKey("17");
                        String key29 = KeyDecoder.adKey("18");
                        String key30 = KeyDecoder.adKey("19");
                        String key31 = KeyDecoder.adKey("20");
                        String key32 = KeyDecoder.adKey("21");
                        String key33 = KeyDecoder.adKey("22");
                        String key34 = KeyDecoder.adKey("23");
                        String key35 = KeyDecoder.adKey("24");

                        // Unit field names come from adKey indexes 1 to 24; ints missing from the
                        // item read 0 and strings read empty.
                        mAdUnit.adType = adItemJson.optInt(key12);
                        mAdUnit.adId = adItemJson.optString(key13);

                        mAdUnit.interactionType = adItemJson.optInt(key14);
                        adItemJson.optString(key15);
                        mAdUnit.materialType = adItemJson.optInt(key16);

                        mAdUnit.title = adItemJson.optString(key17);
                        mAdUnit.description = adItemJson.optString(key18);
                        mAdUnit.landingUrl = adItemJson.optString(key19);
                        adItemJson.optString(key20);
                        // The ext value is URL-decoded as UTF-8, so "a%20b" becomes "a b". An
                        // unsupported encoding falls back to an empty string, but a malformed
                        // percent sequence throws IllegalArgumentException, which ends the call
                        // with code 1004.
                        String ext3 = adItemJson.optString(key21);
                        if (ext3 != null) {
                            try {
                                ext3 = URLDecoder.decode(ext3, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                ext3 = "";
                            }
                        } else {
                            ext3 = "";
                        }
                        mAdUnit.extInfo = ext3;

                        mAdUnit.adConfig = adConfig;

                        mAdUnit.sundryParams = adSundryMap;
                        mAdUnit.expireTime = adItemJson.optLong(key22);

                        // priceInfo stays null when the price object is absent; only enprice is
                        // copied from it.
                        JSONObject priceObject = adItemJson.optJSONObject(key23);
                        PriceInfo priceInfo = null;
                        if (priceObject != null) {
                            priceInfo = new PriceInfo();
                            String enprice = priceObject.optString("enprice");
                            priceInfo.enprice = enprice;
                        }
                        mAdUnit.priceInfo = priceInfo;

                        JSONObject detail = adItemJson.optJSONObject(key24);
                        AppInfo appInfo = parseAppInfo(detail);
                        mAdUnit.appInfo = appInfo;

                        JSONArray jyStartMonitorArray = adItemJson.optJSONArray(key25);
                        ArrayList<String> startMonitorLinkList = new ArrayList<String>();
                        if (jyStartMonitorArray != null){
                            for (int j = 0; j<jyStartMonitorArray.length(); j++){
                                startMonitorLinkList.add(jyStartMonitorArray.optString(j));
                            }
                        }

                        // Each monitor array is copied element by element as strings, and an
                        // absent array yields an empty list rather than null.
                        JSONArray jyMonitorArray = adItemJson.optJSONArray(key26);
                        ArrayList<String> monitorLinkList = new ArrayList<String>();
                        if (jyMonitorArray != null){
                            for (int j = 0; j<jyMonitorArray.length(); j++){
                                monitorLinkList.add(jyMonitorArray.optString(j));
                            }
                        }
                        mAdUnit.monitorLinks = monitorLinkList;

                        JSONArray jyClickMonitorArray = adItemJson.optJSONArray(key27);
                        ArrayList<String> clickMonitorLinkList = new ArrayList<String>();
                        if (jyClickMonitorArray != null){
                            for (int j = 0; j<jyClickMonitorArray.length(); j++){
                                clickMonitorLinkList.add(jyClickMonitorArray.optString(j));
                            }
                        }
                        mAdUnit.clickMonitorLinks = clickMonitorLinkList;

                        JSONArray monitorTagListArray = adItemJson.optJSONArray(key28);
                        ArrayList<String> monitorTagList = new ArrayList<String>();
                        if (monitorTagListArray != null){
                            for (int j = 0; j<monitorTagListArray.length(); j++){
                                monitorTagList.add(monitorTagListArray.optString(j));
                            }
                        }
                        // parseImpressionData writes the impression URLs straight onto this unit.
                        parseImpressionData(adItemJson,mAdUnit);

                        // Each key of the link-monitor object maps to its array of URL strings; a
                        // non-array value maps to an empty list.
                        JSONObject linkMonitorJsonObj = adItemJson.optJSONObject(key29);
                        HashMap<String, List<String>> linkMonitorMap = new HashMap<String, List<String>>();
                        if (linkMonitorJsonObj != null) {
                            for (Iterator iterator = linkMonitorJsonObj.keys(); iterator.hasNext();) {
                                String key = (String) iterator.next();
                                JSONArray linkMonitorJsonArray = linkMonitorJsonObj.optJSONArray(key);
                                List<String> linkMonitorList = new ArrayList<String>();
                                if (linkMonitorJsonArray != null) {
                                    for (int j = 0; j < linkMonitorJsonArray.length(); j++) {
                                        linkMonitorList.add(linkMonitorJsonArray.optString(j));
                                    }
                                }
                                linkMonitorMap.put(key,linkMonitorList);
                            }
                        }
                        mAdUnit.linkMonitorMap = linkMonitorMap;

                        // The nested resource object goes through parseAdResponse, which returns
                        // null when that object is absent.
                        mAdUnit.resource = parseAdResponse(adItemJson.optJSONObject(key30));
                        mAdUnit.creativeData = adItemJson.optString(key31);

                        JSONArray gdtStartMonitorArray = adItemJson.optJSONArray(key32);
                        ArrayList<String> gdtStartMonitorLinkList = new ArrayList<String>();
                        if (gdtStartMonitorArray != null){
                            for (int j = 0; j<gdtStartMonitorArray.length(); j++){
                                gdtStartMonitorLinkList.add(gdtStartMonitorArray.optString(j));
                            }
                        }
                        mAdUnit.gdtStartMonitorLinks = gdtStartMonitorLinkList;

                        JSONArray gdtClickMonitorArray = adItemJson.optJSONArray(key33);
                        ArrayList<String> gdtClickMonitorLinkList = new ArrayList<String>();
                        if (gdtClickMonitorArray != null){
                            for (int j = 0; j<gdtClickMonitorArray.length(); j++){
                                gdtClickMonitorLinkList.add(gdtClickMonitorArray.optString(j));
                            }
                        }
                        mAdUnit.gdtClickMonitorLinks = gdtClickMonitorLinkList;

                        mAdUnit.templateId = adItemJson.optString(key34);
                        // A missing unit timeout defaults to 3000.
                        mAdUnit.timeout = adItemJson.optInt(key35, 3000);
                        // The batch-level extension values are copied into every unit, with the
                        // config objects shared by reference.
                        mAdUnit.commonConfig = commonConfig;
                        mAdUnit.incentiveVideoConfig = incentiveVideoConfig;
                        mAdUnit.interstitialConfig = interstitialConfig;
                        mAdUnit.linkMode = linkMode;
                        mAdUnit.linkSign = linkSign;
                        mAdUnit.reportDpState = reportDpState;
                        mAdUnit.applyConfig = applyConfig;
                        mAdUnit.reportAcs = reportAcs;
                        mAdUnit.blurThreshold = blurThreshold;
                        // sid is read under a literal key, unlike the indexed keys above.
                        mAdUnit.sid = adItemJson.optString("sid");

                        // 自渲染样式支持
                        if (mAdSlot.isSelfRender()){ //是自渲染时
                            int sdkType = adConfig.sdkType;
                            mAdUnit.selfRenderSupported = sdkType == 1 || sdkType == 2;
                        } else {
                            mAdUnit.selfRenderSupported = false;
                        }
                    }
                    unitList.add(mAdUnit);
                }
            }
            // Only a non-empty unit list goes on to checkAdStyle; otherwise the result carries
            // code 10000 and a null response.
            ret.adUnits = unitList;
            if (!unitList.isEmpty()) {
                return checkAdStyle(ret, mAdSlot);
            }
            AdErrorImpl emptyError = new AdErrorImpl(10000, "\u6ca1\u6709\u83b7\u53d6\u5230\u5e7f\u544a", null);
            return new AdResult(false, null, emptyError);
        } catch (Exception e) {
            // getMessage may return null, in which case the error carries a null message.
            String message = e.getMessage();
            AdErrorImpl errorImpl = new AdErrorImpl(1004, message, null);
            return new AdResult(false, null, errorImpl);
        }
    }
}
