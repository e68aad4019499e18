/*
 * Fetches the category list from a Tangram endpoint through Retrofit-style RxJava. The Gson
 * instance has an adapter for JSONArray fields. The response is unwrapped from JsonListData and
 * delivered on the main thread, with the subscription bound to the repository's lifecycle owner.
 * Both outcomes are reported through the LoadCallback.
 */
package com.ralsadex.bmmall.procate;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.bmbase.bean.TangramJsonAdapter;
import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TangramApi;
import com.ralsadex.bmmall.ProCateService;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONArray;

public class ProcateRepository extends LifecycleRepository {

    /**
     * Created lazily by createGson and reused for later requests.
     */
    private Gson gson;

    public ProcateRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadProcateListData(LoadCallback<List<ProcateEntity>> loadCallback) {

        // observeOn(mainThread) comes after map, so the callbacks, and the ViewModel's setValue,
        // run on the main thread. as(bindLifecycle()) ties the subscription to the lifecycle owner
        // given to the constructor.
        TangramApi.getService(ProCateService.class, createGson())
                .getProcateList("/tangram?reqCode=1017&version=1.0")
                .compose(TangramApi.getInstance().applySchedulers())
                .map(JsonListData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<List<ProcateEntity>>() {

                    @Override
                    public void onSuccess(List<ProcateEntity> data) {

                        loadCallback.onLoadSuccess(data);

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loadCallback.onLoadFailed(throwable);
                    }
                });
    }

    public Gson createGson() {
        // The JSONArray adapter lets card data be deserialized into the JSONArray that
        // ProcateDetailFragment later passes to loadSuccess.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(JSONArray.class, new TangramJsonAdapter())
                    .create();
        }
        return gson;
    }
}
