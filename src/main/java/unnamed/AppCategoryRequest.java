package unnamed;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.appinstall.appdetail.data.api.AppDetailApi;
import com.ralsadex.tcast.appinstall.applist.data.api.AppListApi;
import com.ralsadex.tcast.appinstall.category.data.api.AppCategoryApi;
import com.ralsadex.tcast.databean.app.ApiStoreApp;
import com.ralsadex.tcast.databean.app.AppCategoryBean;
import com.ralsadex.tcast.databean.app.AppCategoryResponseData;
import com.ralsadex.tcast.databean.app.AppListResult;
import com.ralsadex.tcast.databean.app.StoreAppResponseData;
import com.ralsadex.tcast.databean.app.TempAppBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older store screens' requests to the app store back end: the categories, one page of a
 * category's apps and one app's detail. Each is asked through the store's APIs
 * (v2/appstore/category, applist, detail) and answered on the main thread.
 */
public class AppCategoryRequest {

    public interface AppCategoryCallback<T> {
        void onSuccess(List<T> list);

        void onError();
    }

    public interface Callback<T> {
        void onSuccess(T response);

        void onError();
    }

    private static AppCategoryRequest instance;

    public static synchronized AppCategoryRequest getInstance(Context context) {
        if (instance == null) {
            instance = new AppCategoryRequest();
        }
        return instance;
    }

    public void fetch(String country, String clientType, String language, String channelId, String mode,
                      final AppCategoryCallback<AppCategory> callback) {
        TCLDeviceInfo device = DeviceManager.getInstance().getConnectedDevice();
        String dnum = device != null && device.getTvDeviceNum() != null ? device.getTvDeviceNum() : "";
        ApiExecutor.execute(new AppCategoryApi(clientType, dnum).build(), new ApiSubscriber<AppCategoryResponseData>() {
            @Override
            public void onNext(AppCategoryResponseData response) {
                List<AppCategory> list = new ArrayList<>();
                if (response.getResult() != null) {
                    for (AppCategoryBean bean : response.getResult()) {
                        AppCategory category = new AppCategory();
                        category.setId(bean.getId());
                        category.setName(bean.getName());
                        list.add(category);
                    }
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError();
            }
        });
    }

    public void requestApps(String country, String language, String source, String platform, String clientType,
                            String categoryId, String recommend, int pageNum, int pageSize,
                            final Callback<AppListResult> callback) {
        ApiExecutor.execute(new AppListApi(categoryId, pageNum, pageSize).build(), new ApiSubscriber<TempAppBean>() {
            @Override
            public void onNext(TempAppBean response) {
                callback.onSuccess(response.getResult());
            }

            @Override
            public void onError(Throwable t) {
                callback.onError();
            }
        });
    }

    public void requestAppDetail(String packageName, String country, String model, String language, String source,
                                 String battle, final Callback<ApiStoreApp> callback) {
        ApiExecutor.execute(new AppDetailApi(packageName, source).build(), new ApiSubscriber<StoreAppResponseData>() {
            @Override
            public void onNext(StoreAppResponseData response) {
                callback.onSuccess(response.getResult());
            }

            @Override
            public void onError(Throwable t) {
                callback.onError();
            }
        });
    }
}
