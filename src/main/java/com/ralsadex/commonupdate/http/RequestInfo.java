/*
 * Holds the parts of an HTTP request: URL, method (GET by default), character encoding (UTF-8 by
 * default), headers, plain parameters and file parameters. Callers fill it through the add and set
 * methods, and a sender reads it back through the getters and has-checks. The getters return the
 * live maps, so changes made through them alter the request itself.
 */
package com.ralsadex.commonupdate.http;

import android.text.TextUtils;

import com.ralsadex.commonupdate.utils.LogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
    public static final String GET = "GET";
    public static final String POST = "POST";
    
    protected String url = null;
    protected String encoding = "UTF-8";
    protected String method = GET;
    
    /**
     * HashMap<String,String>
     */
    private Map<String, String> headers = null;
    
    /**
     * HashMap<String,Object>
     */
    private Map<String, Object> parameters = null;

    /**
     * Created at declaration, unlike the other two maps, so initMaps never resets it and
     * clearParameters is the only method here that empties it.
     */
    private Map<String, File> fileParameter = new HashMap<String, File>();

    public RequestInfo() {
        initMaps();
    }

    public RequestInfo(String url) {
        initMaps();
        this.url = url;
    }

    /**
     * Replaces headers and parameters with new empty maps and discards any earlier entries. It is
     * public, so calling it after setup wipes what was added.
     */
    public void initMaps() {
        this.parameters = new HashMap<String, Object>();
        this.headers = new HashMap<String, String>();
    }

    /**
     * Stores the file only when the path is non-empty and the file exists at call time; otherwise
     * nothing is stored or logged. A repeated name replaces the earlier file.
     */
    public void addFileParameter(String name, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                fileParameter.put(name, file);
                LogHelper.i("Request", "addFileParameter");
            }
        }
    }

    public void addParameter(String name, File file) {
        fileParameter.put(name, file);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParameter(String name, Object value) {
        parameters.put(name, value);
    }

    /**
     * values must be at least as long as names. Each String value resolves to the Object overload,
     * because a String is not a File.
     */
    public void addParameter(String[] names, String[] values) {
        for (int i = 0; i < names.length; i++) {
            addParameter(names[i], values[i]);
        }
    }

    /**
     * The null checks cover parameters set to null through setParameters. Headers are left in
     * place.
     */
    public void clearParameters() {
        if (this.parameters != null)
            this.parameters.clear();
        if (this.fileParameter != null)
            this.fileParameter.clear();
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, File> getFileParameter() {
        return fileParameter;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasFileParameter() {
        return fileParameter != null && fileParameter.size() > 0;
    }

    public boolean hasHeader() {
        return headers != null && headers.size() > 0;
    }

    public boolean hasParameters() {
        return this.parameters != null && this.parameters.size() > 0;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
	public String toString() {
		return "RequestInfo{" + "url='" + url + '\'' + ", encoding='" + encoding + '\'' + ", method='" + method
				+ '\'' + ", headers=" + headers + ", parameters=" + parameters + ", fileParameter=" + fileParameter
				+ '}';
	}
}
