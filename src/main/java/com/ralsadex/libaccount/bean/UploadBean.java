/*
 * Models the responses of file upload calls. UploadBean wraps a list of uploaded files inside
 * UploadData, while ImageResult is a flatter reply whose data is the image URL itself. Both report
 * success only when status is exactly "SUCCESS", and both resolve error text by looking respCode
 * up in the configured table before using failCause.
 */
package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

import java.util.List;
import java.util.Map;

public class UploadBean {

    /**
     * SUCCESS、FAIL
     */
    public String status;
    /**
     * 错误编码
     */
    public String respCode;
    /**
     * 错误信息
     */
    public String failCause;
    /**
     * data
     */
    public UploadData data;

    /**
     * Standalone reply shape; UploadBean's own data field holds an UploadData, not this type.
     */
    public static class ImageResult {

        /**
         * 状态码
         */
        public String status;
        /**
         * 错误编码
         */
        public String respCode;
        /**
         * 错误信息
         */
        public String failCause;

        /**
         * 成功后返回的图片URL
         */
        public String data;

        public boolean succeed() {
            // Case-sensitive match, so "success", "FAIL" and null all give false.
            return "SUCCESS".equals(status);
        }

        public String getErrorMessage() {
            Map<String, String> codeMap = AccountBuilder.getInstance().getConfig().getErrorCode();
            // Keyed on respCode rather than an errorCode field; a miss returns failCause as
            // received.
            String result = codeMap.get(respCode);
            if (result != null) {
                return result;
            }
            return failCause;
        }

        @Override
        public String toString() {
            return "ImageResult{" +
                    "status='" + status + '\'' +
                    ", respCode='" + respCode + '\'' +
                    ", failCause='" + failCause + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

    public static class UploadData {
        public List<TclFile> files;

        /**
         * Only the first file counts. A null or empty list gives an empty string; otherwise the
         * first file's url is returned as stored, so it can still be null.
         */
        public String getFirstUrl() {
            if (files != null && files.size() > 0) {
                return files.get(0).url;
            }

            return "";
        }

        @Override
        public String toString() {
            return "UploadData{" +
                    "files=" + files +
                    '}';
        }
    }

    /**
     * Describes one stored file; size and the other values arrive as strings and are not parsed
     * here.
     */
    public static class TclFile {
        /**
         * 唯一文件名
         */
        public String name;
        /**
         * 原文件名
         */
        public String originalName;
        /**
         * 文件相对于图片服务器的URI
         */
        public String url;
        /**
         * 该文件的媒体类型
         */
        public String type;
        /**
         * 	文件大小（kb）
         */
        public String size;
        /**
         * 文件拓展名
         */
        public String ext;

        @Override
        public String toString() {
            return "TclFile{" +
                    "name='" + name + '\'' +
                    ", originalName='" + originalName + '\'' +
                    ", url='" + url + '\'' +
                    ", type='" + type + '\'' +
                    ", size='" + size + '\'' +
                    ", ext='" + ext + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "UploadBean{" +
                "status='" + status + '\'' +
                ", respCode='" + respCode + '\'' +
                ", failCause='" + failCause + '\'' +
                ", data=" + data +
                '}';
    }

    public boolean succeed() {
        // Same exact "SUCCESS" test as ImageResult.succeed.
        return "SUCCESS".equals(status);
    }

    public String getErrorMessage() {
        Map<String, String> codeMap = AccountBuilder.getInstance().getConfig().getErrorCode();
        // Same order as ImageResult: configured text for respCode first, failCause otherwise.
        String result = codeMap.get(respCode);
        if (result != null) {
            return result;
        }
        return failCause;
    }

}
