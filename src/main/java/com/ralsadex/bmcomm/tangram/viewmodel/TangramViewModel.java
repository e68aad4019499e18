/*
 * Turns Tangram page requests into TangramParam objects, hands them to a TangramRepository and
 * publishes the outcome on one of six LiveData channels for the screen to observe. The whole page
 * and its cached copy go to pageLiveData or pageCacheLiveData. Async cards and async pages travel
 * as TangramOp objects that still carry the Tangram callback to finish, and card refreshes carry
 * the card and refresh type. initRepository must run before any load method, since the repository
 * is only created there, and every request copies the current layoutType set by the two reset
 * methods.
 */
package com.ralsadex.bmcomm.tangram.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.bean.TangramData;
import com.ralsadex.bmbase.bean.TangramOp;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.tangram.bean.TangramParam;
import com.ralsadex.bmcomm.tangram.model.TangramRepository;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;

import org.json.JSONArray;

public class TangramViewModel extends BaseViewModel {
    private static final String TAG = "TangramViewModel";
    /**
     * Results are delivered with setValue, which LiveData allows only on the main thread, so the
     * repository callbacks must arrive there.
     */
    private final MutableLiveData<JSONArray> pageLiveData = new MutableLiveData<>();
    private final MutableLiveData<JSONArray> pageCacheLiveData = new MutableLiveData<>();
    private final MutableLiveData<TangramOp> asyncLiveData = new MutableLiveData<>();
    private final MutableLiveData<TangramOp> asyncPageLiveData = new MutableLiveData<>();
    private final MutableLiveData<TangramOp> refreshCardLiveData = new MutableLiveData<>();
    private final MutableLiveData<TangramData> tangramDataLiveData = new MutableLiveData<>();
    private TangramRepository mTangramRepository;

    // 布局样式
    // 0x00-没有样式，1--网格样式，2--列表样式
    private int layoutType = 0x00;

    public TangramViewModel(Application application) {
        super(application);
    }

    /**
     * layoutType is copied into each TangramParam when a request is built, so a change only
     * affects requests made afterwards.
     */
    public void resetLayoutTypeToGrid() {
        layoutType = 1;
    }

    public void resetLayoutTypeToList() {
        layoutType = 2;
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        mTangramRepository = new TangramRepository(lifecycleOwner);
    }

    /**
     * cacheType 4 routes both success and failure to pageCacheLiveData, and any other value routes
     * them to pageLiveData. A failure posts null on the same channel a success would have used, so
     * the observer tells the two apart by the null.
     */
    public void loadFirstData(String url, int cacheType, boolean needShowNoNetCell) {
        TangramParam tangramParam = new TangramParam();
        tangramParam.cacheType = cacheType;
        tangramParam.url = url;
        tangramParam.needShowNoNetCell = needShowNoNetCell;
        tangramParam.layoutType = layoutType;

        mTangramRepository.loadMainData(tangramParam, new LoadCallback<JSONArray>() {
            @Override
            public void onLoadSuccess(JSONArray result) {

                if (cacheType == 4) {
                    pageCacheLiveData.setValue(result);
                } else {
                    pageLiveData.setValue(result);
                }

            }

            @Override
            public void onLoadFailed(Throwable throwable) {

                if (cacheType == 4) {
                    pageCacheLiveData.setValue(null);
                } else {
                    pageLiveData.setValue(null);
                }
            }
        });
    }

    public void loadAsyncCard(String cardId, String url, AsyncLoader.LoadedCallback callback) {
        String load = url.replace("net://", "");
        Log.i(TAG, "loadAsyncCard: load = " + load);
        TangramParam tangramParam = new TangramParam();
        tangramParam.cardId = cardId;
        tangramParam.url = load;
        tangramParam.layoutType = layoutType;
        mTangramRepository.loadCardData(tangramParam, new LoadCallback<JSONArray>() {
            @Override
            public void onLoadSuccess(JSONArray result) {
                TangramOp tangramOp = new TangramOp();
                tangramOp.data = result;
                tangramOp.asyncLoaderCallback = callback;
                asyncLiveData.setValue(tangramOp);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // On failure the op still carries the callback but leaves data unset, so the
                // observer still receives the callback to finish.
                TangramOp tangramOp = new TangramOp();
                tangramOp.asyncLoaderCallback = callback;
                asyncLiveData.setValue(tangramOp);
            }
        });
    }

    public void loadAsyncPage(int pageIndex, int pageSize, String url, Card card, AsyncPageLoader.LoadedCallback
            callback) {
        TangramParam tangramParam = new TangramParam();
        tangramParam.pageIndex = pageIndex;
        tangramParam.url = url;
        tangramParam.layoutType = layoutType;
        tangramParam.pageSize = pageSize;

        mTangramRepository.loadPageData(tangramParam, new LoadCallback<JSONArray>() {
            @Override
            public void onLoadSuccess(JSONArray result) {
                TangramOp tangramOp = new TangramOp();
                tangramOp.data = result;
                tangramOp.asyncPageCallback = callback;
                tangramOp.card = card;

                // A reply of exactly one item whose type is loading marks the last page: [{type:
                // loading}] sets isPageEnd, while two items or any other type leave it unset.
                if (tangramOp.data.length() == 1
                        && tangramOp.data.optJSONObject(0).optString("type").equals("loading")) {
                    tangramOp.isPageEnd = true;
                }
                asyncPageLiveData.setValue(tangramOp);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Failure posts an op with the callback and card but no data.
                TangramOp tangramOp = new TangramOp();
                tangramOp.asyncPageCallback = callback;
                tangramOp.card = card;
                asyncPageLiveData.setValue(tangramOp);
            }
        });
    }

    public void loadRefreshCard(String url, Card card, int refreshType) {
        TangramParam tangramParam = new TangramParam();
        // The card's own id names the card to reload, unlike loadAsyncCard, which receives the id
        // as a parameter.
        tangramParam.cardId = card.id;
        tangramParam.url = url;
        tangramParam.layoutType = layoutType;
        tangramParam.refreshType = refreshType;
        mTangramRepository.loadCardData(tangramParam, new LoadCallback<JSONArray>() {
            @Override
            public void onLoadSuccess(JSONArray result) {
                TangramOp tangramOp = new TangramOp();
                tangramOp.data = result;
                tangramOp.card = card;
                tangramOp.refreshType = refreshType;
                refreshCardLiveData.setValue(tangramOp);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // Failure posts null rather than an op, so the observer gets neither the card nor
                // the refresh type back.
                refreshCardLiveData.setValue(null);
            }
        });
    }

    public void loadPromotionData(String url, int cacheType, boolean needShowNoNetCell) {
        TangramParam tangramParam = new TangramParam();
        tangramParam.cacheType = cacheType;
        tangramParam.url = url;
        tangramParam.needShowNoNetCell = needShowNoNetCell;
        tangramParam.layoutType = layoutType;
        // Runs in two stages: the TangramData result is posted first, then composeArrayData turns
        // it into a JSONArray that is routed by cacheType exactly as in loadFirstData.
        mTangramRepository.loadPromotionData(tangramParam, new LoadCallback<TangramData>() {
            @Override
            public void onLoadSuccess(TangramData result) {

                tangramDataLiveData.setValue(result);
                // The inner result shadows the outer TangramData; tangramParam is reused so the
                // composed array follows the same layoutType and cacheType.
                mTangramRepository.composeArrayData(result, tangramParam, new LoadCallback<JSONArray>() {
                    @Override
                    public void onLoadSuccess(JSONArray result) {
                        if (cacheType == 4) {
                            pageCacheLiveData.setValue(result);
                        } else {
                            pageLiveData.setValue(result);
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        if (cacheType == 4) {
                            pageCacheLiveData.setValue(null);
                        } else {
                            pageLiveData.setValue(null);
                        }
                    }
                });

            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // A failed first stage posts null TangramData only; neither page channel is
                // touched, so observers waiting on the page get no update.
                tangramDataLiveData.setValue(null);
            }
        });
    }

    /**
     * Observers attach through these getters; each returns the mutable instance, so callers can
     * also post to it.
     */
    public MutableLiveData<JSONArray> getPageLiveData() {
        return pageLiveData;
    }

    public MutableLiveData<TangramOp> getAsyncLiveData() {
        return asyncLiveData;
    }

    public MutableLiveData<TangramOp> getAsyncPageLiveData() {
        return asyncPageLiveData;
    }

    public MutableLiveData<TangramOp> getRefreshCardLiveData() {
        return refreshCardLiveData;
    }

    public MutableLiveData<JSONArray> getPageCacheLiveData() {
        return pageCacheLiveData;
    }

    public MutableLiveData<TangramData> getTangramDataLiveData() {
        return tangramDataLiveData;
    }

}
