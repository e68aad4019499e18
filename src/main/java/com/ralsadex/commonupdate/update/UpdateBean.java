package com.ralsadex.commonupdate.update;

import com.ralsadex.app.upgrade.service.Permission;

import java.util.List;

/**
 * The update server's answer to the self-upgrade plan request (code 100000 with data = a plan).
 */
public class UpdateBean {
    private int code;
    private String message;
    private ResultBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getData() {
        return data;
    }

    /** One upgrade plan. upgradeMode: 0 silent, 1 optional, 2 mandatory. */
    public static class ResultBean {
        private String id;
        private String packageName;
        private String versionName;
        private long versionCode;
        private int upgradeMode;
        private String icon;
        private String instrodution;
        private String appName;
        private long appSize;
        private String apkInfo;
        private String developer;
        private long downloadNum;
        private List<Permission> permissionsList;
        private List<Object> typeVoList;
        private String cover;
        private String addFunction;
        private String ossUrl;
        private String md5;
        private String apkSign;

        public String getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public int getUpgradeMode() {
            return upgradeMode;
        }

        public String getIcon() {
            return icon;
        }

        public String getInstrodution() {
            return instrodution;
        }

        public String getAppName() {
            return appName;
        }

        public long getAppSize() {
            return appSize;
        }

        public String getApkInfo() {
            return apkInfo;
        }

        public String getDeveloper() {
            return developer;
        }

        public long getDownloadNum() {
            return downloadNum;
        }

        public List<Permission> getPermissionsList() {
            return permissionsList;
        }

        public List<Object> getTypeVoList() {
            return typeVoList;
        }

        public String getCover() {
            return cover;
        }

        public String getAddFunction() {
            return addFunction;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getApkSign() {
            return apkSign;
        }
    }
}
