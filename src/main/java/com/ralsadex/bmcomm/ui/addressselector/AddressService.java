/*
 * Declares the Retrofit GET endpoints for the four address levels. Each returns an RxJava
 * Observable of a JsonListData of Address, each child level is keyed by its parent's uuid as a
 * query parameter, and every endpoint carries the network library's Cache annotation with value 1.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmcomm.bean.Address;
import com.ralsadex.networkapi.cache.Cache;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressService {

    @GET("rest/v2/usercenter/region/getAllProvince")
    @Cache(1)
    Observable<JsonListData<Address>> getAllProvince();

    /**
     * The parent key is appended as a query parameter, so getCitysByProvinceUuid("p1") requests
     * this path with ?provinceUuid=p1.
     */
    @GET("rest/v2/usercenter/region/getCitysByProvinceUuid")
    @Cache(1)
    Observable<JsonListData<Address>> getCitysByProvinceUuid(@Query("provinceUuid")String provinceUuid);

    @GET("rest/v2/usercenter/region/getRegionsByCityUuid")
    @Cache(1)
    Observable<JsonListData<Address>> getRegionsByCityUuid(@Query("cityUuid")String cityUuid);

    @GET("rest/v2/usercenter/region/getStreetsByRegionUuid")
    @Cache(1)
    Observable<JsonListData<Address>> getStreetsByRegionUuid(@Query("regionUuid")String regionUuid);
}
