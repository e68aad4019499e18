/*
 * Streams a GET of the full url. A null range sends no Range header, while a set one resumes
 * mid-file.
 */
package com.ralsadex.networkapi.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> getBody(@Header("Range") String range,
                                              @Url String fileUrl);
}
