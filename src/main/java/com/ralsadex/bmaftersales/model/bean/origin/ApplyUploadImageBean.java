package com.ralsadex.bmaftersales.model.bean.origin;

/** The answer of a photo upload of the apply form (code "0" is success): the stored file's url. */
public class ApplyUploadImageBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One uploaded photo: its url on the server and the local file it came from. */
    public static class DataBean {
        private String fileUrl;
        private transient java.io.File file;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public java.io.File getFile() {
            return file;
        }

        public void setFile(java.io.File file) {
            this.file = file;
        }

    }

}
