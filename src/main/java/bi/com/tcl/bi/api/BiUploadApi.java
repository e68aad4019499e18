/*
 * Retrofit request that posts one string of report data as a form-encoded body to the
 * custom-report-with-encryption path on the host chosen by Const.HOST_USED. The server's
 * PostReturnMessage comes back as a Flowable.
 */
package bi.com.tcl.bi.api;

import bi.com.tcl.bi.bean.PostReturnMessage;
import bi.com.tcl.bi.common.Const;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BiUploadApi extends BaseApi<PostReturnMessage> {

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<PostReturnMessage> of(@Url String url, @FieldMap Map<String, Object> body);
    }


    @ApiParam
    String sendInfos;

    public BiUploadApi(String info) {
        this.sendInfos = info;
    }


    @Override
    public Flowable<PostReturnMessage> build() {
        // The full URL is passed per call through @Url, so the interface method declares no path
        // of its own. The form fields come from the base class's getRequestMap.
        return createApi(Api.class).of(
                getUrl(Const.HOST_USED, "/report/custom2withencryption"),
                getRequestMap()
        );
    }

}
