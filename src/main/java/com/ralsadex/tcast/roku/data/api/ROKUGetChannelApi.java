/*
 * Fetches the list of installed channels from the current device with a GET to port 8060 at path
 * query/apps, and parses the XML reply into Entity. The caller passes the device IP to the
 * constructor; build() then forms the URL and returns a Flowable for an executor to subscribe to.
 */
package com.ralsadex.tcast.roku.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.Protocol;
import com.ralsadex.tcast.roku.model.ROKUChannelBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ROKUGetChannelApi extends BaseApi<ROKUGetChannelApi.Entity> {
    private String mCurrentIp;

    public ROKUGetChannelApi(String currentIp) {
        mCurrentIp = currentIp;
    }

    @Override
    public Flowable<Entity> build() {
        // The URL is absolute, so Retrofit's @Url parameter replaces any base URL, while
        // getRequestMap() from BaseApi supplies the query parameters.
        return createApi(Api.class).of("http://" + mCurrentIp + ":8060/query/apps", getRequestMap());
    }

    public interface Api {
        @Protocol("xml")
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, Object> params);
    }

    /**
     * strict = false lets parsing skip XML elements and attributes that are not mapped here; each
     * inline app element becomes one ROKUChannelBean in list.
     */
    @Root(name = "apps", strict = false)
    public static class Entity {
        @ElementList(inline = true, required = true, entry = "app")
        public List<ROKUChannelBean> list;

        public List<ROKUChannelBean> getList() {
            return list;
        }

        public void setList(List<ROKUChannelBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "XmlBean{" +
                    "list=" + list +
                    '}';
        }
    }
}
