package com.ralsadex.liblog.bean;

/** A finished log upload: the server's answer, the zip file, its id and URL prefix. */
public class UploadSucBean {
    private String result;
    private String fileName;
    private String fileId;
    private String uelPrefix;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUelPrefix() {
        return uelPrefix;
    }

    public void setUelPrefix(String uelPrefix) {
        this.uelPrefix = uelPrefix;
    }
}
