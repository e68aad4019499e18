package com.ralsadex.tcast.me.emanual.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Asks the e-manual (the TV's instructions page) of the connected TV, by its client type,
 * language, version and app and software versions. The code gives no address: it asks the
 * tcast back end, as the other overseas configuration requests do ("tcast/v1/instruction").
 */
public class EManualApi extends BaseApi<EManualApi.Entity> {
    private final Map<String, Object> requestMap = new HashMap<>();

    public EManualApi(String clientType, String language, String tvVersionInfo, String appVersionCode,
                      String softwareVersion) {
        requestMap.put("clientType", clientType == null ? "" : clientType);
        requestMap.put("language", language == null ? "" : language);
        requestMap.put("tvVersionInfo", tvVersionInfo == null ? "" : tvVersionInfo);
        requestMap.put("appVersionCode", appVersionCode == null ? "" : appVersionCode);
        requestMap.put("softwareVersion", softwareVersion == null ? "" : softwareVersion);
    }

    public interface Api {
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "tcast/v1/instruction"), requestMap);
    }

    public static class Entity {
        public String errorcode;
        public String errormsg;
        public Instruction data;

        /** One TV's instructions page. */
        public static class Instruction {
            private String instructionId;
            private String instructionUrl;

            public String getInstructionId() {
                return instructionId;
            }

            public String getInstructionUrl() {
                return instructionUrl;
            }
        }
    }
}
