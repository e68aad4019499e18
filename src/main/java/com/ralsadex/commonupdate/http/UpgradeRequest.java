/*
 * Builds the POST request for a self-upgrade check from app and device details. Builder setters
 * take the values one at a time and turn null into an empty string. build repeats that defaulting
 * for fields that were never set, adds each value as a request parameter, signs a subset of them
 * and picks one of two endpoints from the debug flag. The result is a RequestInfo whose parameters
 * map holds the form fields.
 */
package com.ralsadex.commonupdate.http;

import android.text.TextUtils;

import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.commonupdate.utils.SecurityUtils;

import java.util.HashMap;

public class UpgradeRequest extends RequestInfo {

    /**
     * Log tag derived from this class; getTag exposes it to other classes.
     */
    private static final String TAG = LogHelper.makeLogTag(UpgradeRequest.class);
    public static String getTag(){
        return TAG;
    }

    /**
     * Setters return the builder for chaining. Each field stays null, and appVersion stays 0,
     * until set, and build then handles those values.
     */
    public static final class Builder {
        long appVersion;
        String appId, packageName, clientType, dnum, sysVersion, sharedUserId,
                deliveryChannelCode, sign, cpCode, deviceType, mac, language;

        /**
         * Kept as a long; if it is never set it stays 0 and is sent and signed as 0.
         */
        public Builder appVersion(long versionCode) {
            this.appVersion = versionCode;
            return this;
        }

        /**
         * Null becomes an empty string and is logged as an error. The same pattern repeats in the
         * setters below, except sysVersion and deliveryChannelCode.
         */
        public Builder packageName(String packageName) {
            if (packageName == null) {
                LogHelper.e("packageName == null");
                packageName = "";
            }
            this.packageName = packageName;
            return this;
        }

        public Builder clientType(String clientType) {
            if (clientType == null) {
                LogHelper.e("clientType == null");
                clientType = "";
            }
            this.clientType = clientType;
            return this;
        }

        public Builder dnum(String dnum) {
            if (dnum == null) {
                LogHelper.e("dnum == null");
                dnum = "";
            }
            this.dnum = dnum;
            return this;
        }

        /**
         * Unlike the other setters, this stores null as given; build later turns a null or empty
         * value into an empty string.
         */
        public Builder sysVersion(String systemversion) {
            this.sysVersion = systemversion;
            return this;
        }

        public Builder cpCode(String cpCode) {
            if (cpCode == null) {
                LogHelper.e("cpCode == null");
                cpCode = "";
            }
            this.cpCode = cpCode;
            return this;
        }

        public Builder deviceType(String deviceType) {
            if (deviceType == null) {
                LogHelper.e("deviceType == null");
                deviceType = "";
            }
            this.deviceType = deviceType;
            return this;
        }

        public Builder mac(String mac) {
            if (mac == null) {
                LogHelper.e("mac == null");
                mac = "";
            }
            this.mac = mac;
            return this;
        }

        public Builder language(String language) {
            if (language == null) {
                LogHelper.e("language == null");
                language = "";
            }
            this.language = language;
            return this;
        }

        public Builder sharedUserId(String sharedUserId) {
            if (sharedUserId == null) {
                LogHelper.e("sharedUserId == null");
                sharedUserId = "";
            }
            this.sharedUserId = sharedUserId;
            return this;
        }

        /**
         * Null and empty both fall back to "tv", so this field is never empty. For example,
         * deliveryChannelCode("") stores "tv".
         */
        public Builder deliveryChannelCode(String tvCode) {
            String channelCode = tvCode;
            if (TextUtils.isEmpty(channelCode)) {
                LogHelper.e("channelCode isEmpty");
                channelCode = "tv";
            }
            this.deliveryChannelCode = channelCode;
            return this;
        }

        public Builder sign(String signatureMd5) {
            if (signatureMd5 == null) {
                LogHelper.e("signatureMd5 == null");
                signatureMd5 = "";
            }
            this.sign = signatureMd5;
            return this;
        }

        public Builder appId(String appId) {
            if (appId == null) {
                LogHelper.e("appId == null");
                appId = "";
            }
            this.appId = appId;
            return this;
        }

        /**
         * Normalizes the builder's own fields in place, so a later toString shows the defaulted
         * values. debugMode only selects the endpoint and is logged.
         */
        public UpgradeRequest build(boolean debugMode) {
            // Repeats the setters' defaulting because a setter may never have been called, which
            // leaves its field null. After these checks every field except deliveryChannelCode is
            // at worst an empty string.
            if (TextUtils.isEmpty(packageName)) {
                LogHelper.e("packageName is Empty");
                packageName = "";
            }
            if (TextUtils.isEmpty(clientType)) {
                LogHelper.e("clientType is Empty");
                clientType = "";
            }
            if (TextUtils.isEmpty(dnum)) {
                LogHelper.e("dnum is Empty");
                dnum = "";
            }
            if (TextUtils.isEmpty(sysVersion)) {
                LogHelper.e("sysVersion is Empty");
                sysVersion = "";
            }
            if (TextUtils.isEmpty(deliveryChannelCode)) {
                LogHelper.e("deliveryChannelCode is Empty");
                deliveryChannelCode = "tv";
            }
            if (TextUtils.isEmpty(appId)) {
                LogHelper.e("appId is Empty");
                appId = "";
            }
            if (TextUtils.isEmpty(sign)) {
                LogHelper.e("sign is Empty");
                sign = "";
            }
            if (TextUtils.isEmpty(sharedUserId)) {
                LogHelper.e("sharedUserId is Empty");
                sharedUserId = "";
            }
            if (TextUtils.isEmpty(cpCode)) {
                LogHelper.e("cpCode is Empty");
                cpCode = "";
            }
            if (TextUtils.isEmpty(deviceType)) {
                LogHelper.e("deviceType is Empty");
                deviceType = "";
            }
            if (TextUtils.isEmpty(mac)) {
                LogHelper.e("mac is Empty");
                mac = "";
            }
            if (TextUtils.isEmpty(language)) {
                LogHelper.e("language is Empty");
                language = "";
            }
            
            UpgradeRequest request = new UpgradeRequest();
            LogHelper.d(TAG,"check debugMode =" + debugMode);
            
            request.setMethod(POST);
            // Twelve fields are added here and signature below, thirteen in all. versionCode goes
            // in as a boxed long, and appId itself is never sent.
            request.addParameter("versionCode", appVersion);
            request.addParameter("packageName", packageName);
            request.addParameter("clientType", clientType);
            request.addParameter("dnum", dnum);
            request.addParameter("systemversion", sysVersion);
            request.addParameter("deliveryChannelCode", deliveryChannelCode);
            request.addParameter("sign", sign);
            request.addParameter("sharedUserId", sharedUserId);
            request.addParameter("cpCode", cpCode);
            request.addParameter("deviceType", deviceType);
            request.addParameter("mac", mac);
            request.addParameter("language", language);

            // Only the first six fields, all as strings, feed the signature; sign, sharedUserId,
            // cpCode, deviceType, mac and language do not. For appVersion 105 this map holds
            // "105", while the parameter above holds the long 105.
            HashMap<String, String> forSignatureHashMap = new HashMap<String, String>();
            forSignatureHashMap.put("versionCode", String.valueOf(appVersion));
            forSignatureHashMap.put("packageName", packageName);
            forSignatureHashMap.put("clientType", clientType);
            forSignatureHashMap.put("dnum", dnum);
            forSignatureHashMap.put("systemversion", sysVersion);
            forSignatureHashMap.put("deliveryChannelCode", deliveryChannelCode);

            // appId is passed to generateSignature together with the map, and that is the only use
            // of appId in this method.
            String signatureForm = EncryptionUtils.generateSignature(forSignatureHashMap, appId);
            request.addParameter("signature", signatureForm);
            
            // Each branch decodes a fixed encoded string into the endpoint URL. The field is set
            // directly rather than through setUrl.
            if (debugMode) {
                request.url = SecurityUtils.decodeUrl("aHR0cDovL3RkcC10LmFwaS5sZWluaWFvLmNvbS90ZHAtYXBpL29wZXJhdGUvdjIvZ2V0VHZTZWxmVXBncmFkZUxpc3Q=");
            } else {
            	request.url = SecurityUtils.decodeUrl("aHR0cHM6Ly90ZHAtby5hcGkubGVpbmlhby5jb20vdGRwLWFwaS9vcGVyYXRlL3YyL2dldFR2U2VsZlVwZ3JhZGVMaXN0");
            }
            
            return request;
        }

		/**
		 * Prints every builder field, including sign, on one line.
		 */
		@Override
		public String toString() {
			return "Builder{" +
					"appVersion=" + appVersion +
					", packageName='" + packageName + '\'' +
					", clientType='" + clientType + '\'' +
					", dnum='" + dnum + '\'' +
					", sysVersion='" + sysVersion + '\'' +
					", deliveryChannelCode='" + deliveryChannelCode + '\'' +
					", appId='" + appId + '\'' +
					", sign='" + sign + '\'' +
					", sharedUserId='" + sharedUserId + '\'' +
					", cpCode='" + cpCode + '\'' +
					", deviceType='" + deviceType + '\'' +
					", mac='" + mac + '\'' +
					", language='" + language + '\'' +
					'}';
		}
	}
}
