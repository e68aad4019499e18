/*
 * Holds the answer to an update query: a list of UpdateInfo entries, each a plain bean of version,
 * task, display and permission data. Fields are filled through setters with no check or copy, and
 * a new instance starts with every field null or zero. AbstractUpdateCallback reads only the first
 * entry of the list.
 */
package com.ralsadex.upgrade.sdk.core;

import com.ralsadex.app.upgrade.service.Permission;

import java.util.List;

public class QueryResult {
    /**
     * Null until setUpdateInfoList is called; where the first entry is read, a null list and an
     * empty list both count as no result.
     */
    private List<UpdateInfo> updateInfoList;

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * result.
     */
    public List<UpdateInfo> getUpdateInfoList() {
        return updateInfoList;
    }

    /**
     * Replaces the list reference; passing null puts the result back into its no-entry state.
     */
    public void setUpdateInfoList(List<UpdateInfo> updateInfoList) {
        this.updateInfoList = updateInfoList;
    }


    /**
     * A bare new UpdateInfo, as used after an empty query, has null strings and lists, and 0 for
     * versionCode, taskId, appSize, downloadNum, updateMode and isHide.
     */
    public static class UpdateInfo {

        /**
         * 软件包名
         */
        private String packageName;

        /**
         * 新版本名称
         */
        private String versionName;

        /**
         * 新版本号
         */
        private long versionCode;

        /**
         * 升级描述
         */
        private String updateInfo;

        /**
         * 升级模式
         */
        private int updateMode;

        /**
         * 任务ID
         */
        private long taskId;

        /**
         * 软件图标链接地址
         */
        private String icon;

        /**
         * 软件名称
         */
        private String appName;

        /**
         * 软件大小
         */
        private long appSize;

        /**
         * 软件是否需要隐藏
         */
        private int isHide;

        /**
         * 安装包信息
         */
        private String apkInfo;

        /**
         * 开发者
         */
        private String developer;

        /**
         * 软件的下载总数
         */
        private long downloadNum;

        /**
         * 软件所属的类型
         */
        private List<Object> typeList;

        /**
         * 软件权限列表
         */
        private List<Permission> permissionsList;

        /**
         * 软件预览图或被称为"软件封面"
         */
        private String cover;

        /**
         * 新增功能描述
         */
        private String addFunction;

        public String getAddFunction() {
            return addFunction;
        }

        public String getApkInfo() {
            return apkInfo;
        }

        public String getAppName() {
            return appName;
        }

        /**
         * appSize, like downloadNum, is a long with no unit or range checked here.
         */
        public long getAppSize() {
            return appSize;
        }

        public String getCover() {
            return cover;
        }

        public String getDeveloper() {
            return developer;
        }

        public long getDownloadNum() {
            return downloadNum;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * isHide is an int rather than a boolean, and its value is passed through unchanged.
         */
        public int getIsHide() {
            return isHide;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Returns the stored permission list or null, with no copy made.
         */
        public List<Permission> getPermissionsList() {
            return permissionsList;
        }

        public long getTaskId() {
            return taskId;
        }

        /**
         * Elements are typed as Object, so callers must check or cast each entry themselves.
         */
        public List<Object> getTypeList() {
            return typeList;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        /**
         * updateMode is a raw int; this class defines no constants for its values.
         */
        public int getUpdateMode() {
            return updateMode;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        /**
         * Each setter stores its value as given, so a null or empty string is kept as it is.
         */
        public void setAddFunction(String addFunction) {
            this.addFunction = addFunction;
        }

        public void setApkInfo(String apkInfo) {
            this.apkInfo = apkInfo;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppSize(long appSize) {
            this.appSize = appSize;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setDownloadNum(long downloadNum) {
            this.downloadNum = downloadNum;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPermissionsList(List<Permission> permissionsList) {
            this.permissionsList = permissionsList;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public void setTypeList(List<Object> typeList) {
            this.typeList = typeList;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setUpdateMode(int updateMode) {
            this.updateMode = updateMode;
        }

        public void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Prints every field; string fields are wrapped in single quotes, so a null name shows as
         * appName='null', while lists use their own toString.
         */
        @Override
        public String toString() {
            return "UpdateInfo{" +
                    "packageName='" + packageName + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", updateInfo='" + updateInfo + '\'' +
                    ", updateMode=" + updateMode +
                    ", taskId=" + taskId +
                    ", icon='" + icon + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appSize=" + appSize +
                    ", isHide=" + isHide +
                    ", apkInfo='" + apkInfo + '\'' +
                    ", developer='" + developer + '\'' +
                    ", downloadNum=" + downloadNum +
                    ", typeList=" + typeList +
                    ", permissionsList=" + permissionsList +
                    ", cover='" + cover + '\'' +
                    ", addFunction='" + addFunction + '\'' +
                    '}';
        }
    }
}
