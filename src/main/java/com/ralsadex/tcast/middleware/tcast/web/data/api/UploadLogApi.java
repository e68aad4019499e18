/*
 * Uploads one log file to the tcast host as a multipart POST and returns the server reply as a
 * Flowable of UploadLogResp. The constructor fixes the device id, the model value and the file
 * path. build() then wraps the file in a form part named "file" and sends it with the request map
 * from the base class.
 */
package com.ralsadex.tcast.middleware.tcast.web.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.middleware.tcast.web.data.entity.UploadLogResp;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class UploadLogApi extends BaseApi<UploadLogResp> {
    @ApiParam
    private String id;
    @ApiParam
    private String model;
    private String fileName;
    private String filePath;

    public UploadLogApi(String deviceId, String filePath) {
        this.id = deviceId;
        this.model = "android";
        this.filePath = filePath;
        this.fileName = filePath;
        // The name sent with the part is the text after the last slash, so "/sdcard/log/a.zip"
        // becomes "a.zip". A path with no slash is sent unchanged.
        if (filePath.contains("/")) {
            this.fileName = this.fileName.substring(this.fileName.lastIndexOf("/") + 1);
        }
    }

    public interface Api {
        @POST
        @Multipart
        Flowable<UploadLogResp> of(@Url String url, @QueryMap Map<String, Object> info, @Part MultipartBody.Part file);
    }

    @Override
    public Flowable<UploadLogResp> build() {
        File file = new File(filePath);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("*/*"), file));
        return createApi(Api.class).of(HostConfig.TCAST_HOST + "v2/upload/log", getRequestMap(), body);
    }
}
