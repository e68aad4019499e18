/*
 * Loads Tangram page JSON over the network and reshapes it for display, delivering results on the
 * main thread through LoadCallback with each subscription bound to the owner's lifecycle.
 * Whole-page and single-card loads pass the card array through composeCardsJson (empty states,
 * cell converters, shadow gaps, loading footer) and then through the optional layout switch;
 * loadMainData and composeArrayData also run the no-network swap. Paged loads use composeCellsJson
 * and a month cursor held in mLastMonth, which loadMainData, loadCardData and loadPromotionData
 * reset to null. loadPromotionData returns raw data that composeArrayData can process later.
 */
package com.ralsadex.bmcomm.tangram.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.bmbase.bean.TangramData;
import com.ralsadex.bmbase.bean.TangramJsonAdapter;
import com.ralsadex.bmbase.bean.TangramOp;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TangramApi;
import com.ralsadex.bmcomm.tangram.bean.TangramParam;
import com.ralsadex.bmcomm.ui.addressselector.HotCityAddress;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TangramRepository extends LifecycleRepository {

    /**
     * Paging cursor. Null means there is no cursor yet; an empty string means the last page was
     * reached, and loadPageData then answers locally; any other value is sent as lastMonth. It is
     * written inside stream callbacks and read in loadPageData.
     */
    private volatile String mLastMonth;
    /**
     * Created lazily by createGson and reused for every later service lookup.
     */
    private Gson gson;
    private static final String TAG = "TangramRepository";

    public TangramRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Parses the downloaded body into HotCityAddress with the shared Gson and passes the result or
     * the error to the callback.
     */
    public void downloadFile(String url, final LoadCallback<HotCityAddress> callback){
        TangramApi.getService(TangramService.class,createGson())
                .downloadFile(url)
                .compose(TangramApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<HotCityAddress>() {
                    @Override
                    public void onSuccess(HotCityAddress data) {
                        callback.onLoadSuccess(data);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                        callback.onLoadFailed(e);
                    }
                });
    }

    public void loadMainData(TangramParam param, final LoadCallback<JSONArray> callback) {
        TangramService service = TangramApi.getService(TangramService.class, createGson());
        Observable<TangramData> observable;
        if (param.cacheType == 4) {
            observable = service.getFirstDataByCacheOnly(param.url);
        } else if (param.cacheType == 6) {
            observable = service.getFirstDataByDefaultFirst(param.url);
        } else {
            observable = service.getFirstData(param.url);
        }
        // After the cursor reset and card extraction, empty pages become an empty card built with
        // REFRESH_TYPE_EMPTY and EMPRT_TYPE_NODATA_PAGE. The layout override and then the
        // no-network swap run before delivery.
        observable.compose(TangramApi.getInstance().applySchedulers())
                .doOnNext(new Consumer<TangramData>() {
                    @Override
                    public void accept(TangramData responseData) throws Exception {
                        // A fresh first page resets the paging cursor, so the next loadPageData
                        // reads lastMonth from its URL again.
                        mLastMonth = null;
                    }
                })
                .map(new Function<TangramData, JSONArray>() {
                    @Override
                    public JSONArray apply(TangramData data) throws Exception {
                        return data.getCardData().getCards();
                    }
                })
                .compose(composeCardsJson(param.url, TangramOp.REFRESH_TYPE_EMPTY, TangramJsonBuilder.EMPRT_TYPE_NODATA_PAGE))
                .doOnNext(cards -> changeLayoutType4Cards(cards, param.layoutType))
                .doOnNext(cards -> processNoNet(param.needShowNoNetCell, cards))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Registers TangramJsonAdapter for JSONArray, so JSONArray fields of the response types are
     * parsed through that adapter.
     */
    private Gson createGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(JSONArray.class, new TangramJsonAdapter())
                    .create();
        }
        return gson;
    }

    /**
     * Unlike loadMainData, this resets the cursor after the cards are extracted, builds empty
     * results with the caller's refreshType and EMPRT_TYPE_NODATA_PART, and runs no no-network
     * swap.
     */
    public void loadCardData(TangramParam param, final LoadCallback<JSONArray> callback) {
        TangramApi.getService(TangramService.class, createGson())
                .getCard(param.url)
                .compose(TangramApi.getInstance().applySchedulers())
                .map(new Function<TangramData, JSONArray>() {
                    @Override
                    public JSONArray apply(TangramData data) throws Exception {
                        return data.getCardData().getCards();
                    }
                })
                .doOnNext(new Consumer<JSONArray>() {
                    @Override
                    public void accept(JSONArray jsonArray) throws Exception {
                        mLastMonth = null;
                    }
                })
                .compose(composeCardsJson(param.url, param.refreshType, TangramJsonBuilder.EMPRT_TYPE_NODATA_PART))
                .doOnNext(cards -> changeLayoutType4Cards(cards, param.layoutType))
                .map(new Function<JSONArray, JSONArray>() {
                    @Override
                    public JSONArray apply(JSONArray cards) throws Exception {
                        if (cards.length() == 0) {
                            return TangramJsonBuilder.createEmptyCards(param.cardId, TangramJsonBuilder.EMPRT_TYPE_NODATA_PART, param.url, param.refreshType);
                        }
                        return cards;
                    }
                })
                .onErrorReturn(new Function<Throwable, JSONArray>() {
                    @Override
                    public JSONArray apply(Throwable throwable) throws Exception {
                        // Any upstream error becomes an EMPRT_TYPE_ERROR empty card delivered as a
                        // success. Only a null from the builder makes requireNonNull throw, so the
                        // stream fails and onFailure runs.
                        return Objects.requireNonNull(TangramJsonBuilder.createEmptyCards(param.cardId, TangramJsonBuilder.EMPRT_TYPE_ERROR, param.url, param.refreshType));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                        callback.onLoadFailed(e);
                    }
                });
    }

    public void loadPageData(TangramParam param, final LoadCallback<JSONArray> callback) {
        // An empty cursor means the previous response carried no lastMonth, so a single success
        // footer is returned without a request.
        if (mLastMonth != null && mLastMonth.length() == 0) {
            JSONObject cell = TangramJsonBuilder.createSuccessCell();
            JSONArray cells = new JSONArray();
            try {
                cells.put(0, cell);
            } catch (Exception e) {
            }
            callback.onLoadSuccess(cells);
            return;
        }
        // The first call strips lastMonth from the URL and, if no cursor exists yet, adopts its
        // value. For example, with "...?a=1&lastMonth=abc&b=2", indexOf finds the & after the
        // value, the +10 skips "lastMonth=", temp is "abc", and the URL becomes "...?a=1&b=2".
        // With no later &, indexOf returns -1 and the value runs to the end of the URL. param.url
        // is changed in place, so later calls with the same param skip this step.
        if (param.url != null && param.url.contains("&lastMonth=")) {
            int index = param.url.indexOf("&", param.url.indexOf("lastMonth="));
            if (index <= 0) {
                index = param.url.length();
            }
            String temp = param.url.substring(param.url.indexOf("lastMonth=") + 10, index);
            if (mLastMonth == null) {
                mLastMonth = temp;
            }
            param.url = param.url.replace("&lastMonth=" + temp, "");
        }

        TangramApi.getService(TangramService.class, createGson())
                .getPage(param.url, param.pageIndex, param.pageSize, mLastMonth)
                .compose(TangramApi.getInstance().applySchedulers())
                .delay(200, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<TangramData>() {
                    @Override
                    public void accept(TangramData data) throws Exception {
                        // The response's lastMonth becomes the next cursor; a null value from the
                        // response resets the cursor to null. A missing card data or parameter
                        // sets the cursor to empty, so the next call returns only the success
                        // footer.
                        if(data.getCardData() != null && data.getCardData().getParameter() != null) {
                            mLastMonth = data.getCardData().getParameter().getLastMonth();
                        }else{
                            mLastMonth = "";
                        }
                    }
                })
                .map(new Function<TangramData, JSONArray>() {
                    @Override
                    public JSONArray apply(TangramData data) throws Exception {
                        // Paged responses carry cells in items rather than cards. composeCellsJson
                        // then appends the footer, and the layout override runs with no card, so
                        // only cell types change.
                        return data.getCardData().getItems();
                    }
                })
                .compose(composeCellsJson())
                .doOnNext(cells -> changeLayoutType4Cells(null, cells, param.layoutType))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray data) {
                        callback.onLoadSuccess(data);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * layoutType 0 keeps the server layout. Otherwise each card with an items array is passed to
     * changeLayoutType4Cells together with the card, so the container type can follow the cells.
     */
    private void changeLayoutType4Cards(JSONArray cards, int layoutType) throws JSONException {
        if (layoutType == 0) {    //0代表后台接口定的样式
            return;
        }
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            JSONArray cells = card.optJSONArray("items");
            if (cells != null) {
                changeLayoutType4Cells(card, cells, layoutType);
            }
        }
    }

    /**
     * layoutType 1 turns commodityList cells into commodityGrid, adds an empty shadow object and
     * sets the card to container-twoColumn. layoutType 2 does the reverse: it sets commodityList,
     * drops the shadow and uses container-oneColumn. Other cell types and other layoutType values
     * are left alone. card is null for paged cells, so only the cells change.
     */
    private void changeLayoutType4Cells(JSONObject card, JSONArray cells, int layoutType) throws JSONException {
        if (layoutType == 0) {    //0代表后台接口定的样式
            return;
        }
        for (int i = 0; i < cells.length(); i++) {
            JSONObject cell = cells.optJSONObject(i);
            if (layoutType == 1 && cell.optString("type").equals("commodityList")) {
                cell.put("type", "commodityGrid");
                JSONObject style = cell.optJSONObject("style");
                if (style != null) {
                    style.put("shadow", new JSONObject());
                }
                if (card != null) {
                    card.put("type", "container-twoColumn");
                }
            } else if (layoutType == 2 && cell.optString("type").equals("commodityGrid")) {
                cell.put("type", "commodityList");
                JSONObject style = cell.optJSONObject("style");
                if (style != null) {
                    style.remove("shadow");
                }
                if (card != null) {
                    card.put("type", "container-oneColumn");
                }
            }
        }
    }

    /**
     * Returns a transformer that edits each emitted card array in place. path, refreshType and
     * emptyType describe the empty-state card it may insert.
     */
    private ObservableTransformer<JSONArray, JSONArray> composeCardsJson(String path, int refreshType, int emptyType) {
        return new ObservableTransformer<JSONArray, JSONArray>() {
            @Override
            public ObservableSource<JSONArray> apply(Observable<JSONArray> observable) {

                return observable.doOnNext(new Consumer<JSONArray>() {
                    @Override
                    public void accept(JSONArray cards) throws Exception {
                        int length = cards.length();
                        // A page whose single card has no cells, or an empty array, is replaced by
                        // one empty card, and the rest of this transformer is skipped. The single
                        // card keeps its id; an empty array gets an empty id.
                        if (length == 1) {
                            JSONObject card = cards.optJSONObject(0);
                            JSONArray cells = card.optJSONArray("items");
                            if (cells == null || cells.length() == 0) { //页面为空
                                JSONObject emptyCard = TangramJsonBuilder.createEmptyCard(card.optString("id"), emptyType, path, refreshType);
                                cards.put(0, emptyCard);
                                return;
                            }
                        } else if (length == 0) {   //下拉为空
                            JSONObject emptyCard = TangramJsonBuilder.createEmptyCard("", emptyType, path, refreshType);
                            cards.put(0, emptyCard);
                            return;
                        }

                        //reqCode=1003时去掉前两个card
                        if (path.contains("reqCode=1003") && cards.length() > 2){
                            // When the path contains reqCode=1003 and there are more than two
                            // cards, the first two are dropped. Index 0 is removed twice because
                            // the array shifts after each removal, and length is read again for
                            // the loop.
                            cards.remove(0);
                            cards.remove(0);
                            length = cards.length();
                        }

                        for (int i = 0; i < length; i++) {
                            JSONObject card = cards.optJSONObject(i);
                            // The shadow gap is read before the card converter runs. A positive
                            // value is added to the bottom margin of each block cell.
                            int shoudRemoveVGap = getShoudRemoveVGap(card);
                            TangramCardsConverter.processCells(cards, i, card);
                            JSONArray cells = card.optJSONArray("items");
                            // Only the last card is replaced when its items array is empty, and
                            // always with EMPRT_TYPE_NODATA_PART. An empty card earlier in the
                            // list is kept as it is.
                            if (cells != null && cells.length() == 0 && i == length - 1) {   //card为空且是最后一个
                                JSONObject emptyCard = TangramJsonBuilder.createEmptyCard(card.optString("id"), TangramJsonBuilder.EMPRT_TYPE_NODATA_PART, path, refreshType);
                                cards.put(i, emptyCard);
                            } else {
                                if (cells != null) {
                                    for (int j = 0; j < cells.length(); j++) {
                                        // Errors are caught per cell, so one failing cell does not
                                        // stop the rest of the card.
                                        try {
                                            JSONObject cell = cells.optJSONObject(j);
                                            if(shoudRemoveVGap > 0) {
                                                processShadowVGap(cell,shoudRemoveVGap);
                                            }
                                            TangramCellsConverter.processCells(cells, j, cell);
                                        } catch (Exception e) {
                                            Log.e(TAG, "composeJson: ", e);
                                        }
                                    }
                                }
                                // Only the last card can receive the loading footer, through
                                // processLoading.
                                if (i == length - 1) {    //最后一个的情况
                                    processLoading(card);
                                }
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Paging footer: an empty page gets the success cell that marks the end. Otherwise a loading
     * cell is appended after the last item, for example at index 10 for ten cells.
     */
    private ObservableTransformer<JSONArray, JSONArray> composeCellsJson() {
        return new ObservableTransformer<JSONArray, JSONArray>() {
            @Override
            public ObservableSource<JSONArray> apply(Observable<JSONArray> observable) {

                return observable.doOnNext(new Consumer<JSONArray>() {
                    @Override
                    public void accept(JSONArray cells) throws Exception {
                        int length = cells.length();
                        if (length == 0) {
                            cells.put(0, TangramJsonBuilder.createSuccessCell());
                        } else {
                            cells.put(length, TangramJsonBuilder.createLoadingCell());
                        }
                    }
                });
            }
        };
    }

    /**
     * Appends a loading cell only when loadType is 1 and load is non-empty. items is written back
     * in both cases, so a card without items ends up with an empty array.
     */
    private void processLoading(JSONObject card) throws Exception {
        JSONArray cells = card.optJSONArray("items");
        if (cells == null) {
            cells = new JSONArray();
        }
        int type = card.optInt("loadType");
        if (type == 1 && !TextUtils.isEmpty(card.optString("load"))) {    //有加载更多时，才加载
            cells.put(cells.length(), TangramJsonBuilder.createLoadingCell());
        } else {
            Log.e(TAG, "没有分页加载");
        }
        card.put("items", cells);
    }

    private void processNoNet(boolean needShowNoNetCell, JSONArray cards) throws Exception {
        // All three conditions must hold, and even then nothing changes unless the first cell of
        // the first card has type gapIOS.
        if (needShowNoNetCell && !NetworkUtils.isConnected() && cards.length() > 0) {    //没网了，用无网络cell替换首个gapIOS cell
            JSONObject card = cards.optJSONObject(0);
            JSONArray cells = card.optJSONArray("items");
            if (cells != null && cells.length() > 0
                    && cells.optJSONObject(0).optString("type").equals("gapIOS")) {
                cells.put(0, TangramJsonBuilder.createNoNetCell());
            }
        }
    }

    /**
     * Returns the card's style vGap when it is non-zero and at least one cell has a shadow object
     * in its style; otherwise returns 0. For example, vGap 8 with one shadowed cell gives 8.
     */
    private int getShoudRemoveVGap(JSONObject object) {
            JSONObject objStyle = object.optJSONObject("style");
            if(objStyle == null){
                return 0;
            }
            int shoudRemoveVGap = objStyle.optInt("vGap");
            if(shoudRemoveVGap == 0){
                return 0;
            }
            JSONArray cellJSONArray = object.optJSONArray("items");
            if(cellJSONArray == null){
                return 0;
            }
            for(int j=0;j<cellJSONArray.length();j++){
                JSONObject cellJSONObject = cellJSONArray.optJSONObject(j);
                JSONObject cellStyle = cellJSONObject.optJSONObject("style");
                if(cellStyle == null){
                    continue;
                }
                if(cellStyle.optJSONObject("shadow") != null){
                    return shoudRemoveVGap;
                }
            }
            return 0;
    }

    /**
     * Only cells whose style display is block are shifted, by adding the gap to margin index 2.
     * For example, margin [0,0,4,0] with gap 8 becomes [0,0,12,0], and a missing margin becomes
     * [0,0,8,0]. A cell without a style gets an empty one, which has no display and so is left
     * otherwise unchanged.
     */
    private void processShadowVGap(JSONObject cell, int shoudRemoveVGap) throws Exception{
        JSONObject cellStyle = cell.optJSONObject("style");
        if(cellStyle == null){
            cellStyle = new JSONObject();
            cell.put("style", cellStyle);
        }
        if (cellStyle.optString("display").equals("block")) {
            JSONArray margin = cellStyle.optJSONArray("margin");
            if (margin == null) {
                margin = new JSONArray();
                margin.put(0, 0);
                margin.put(1, 0);
                margin.put(2, shoudRemoveVGap);
                margin.put(3, 0);
                cellStyle.put("margin", margin);
            } else {
                margin.put(2, margin.optInt(2) + shoudRemoveVGap);
            }
        }
    }

    /**
     * Uses the same source choice and cursor reset as loadMainData, but delivers the raw
     * TangramData without any card processing; composeArrayData can process it later.
     */
    public void loadPromotionData(TangramParam param, final LoadCallback<TangramData> callback) {
        TangramService service = TangramApi.getService(TangramService.class, createGson());
        Observable<TangramData> observable;
        if (param.cacheType == 4) {
            observable = service.getFirstDataByCacheOnly(param.url);
        } else if (param.cacheType == 6) {
            observable = service.getFirstDataByDefaultFirst(param.url);
        } else {
            observable = service.getFirstData(param.url);
        }
        observable.compose(TangramApi.getInstance().applySchedulers())
                .doOnNext(new Consumer<TangramData>() {
                    @Override
                    public void accept(TangramData responseData) throws Exception {
                        mLastMonth = null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<TangramData>() {
                    @Override
                    public void onSuccess(TangramData data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Runs the loadMainData card pipeline on data that has already been fetched. This chain has no
     * subscribeOn, so fromCallable and the transformers run on the calling thread, and only
     * delivery moves to the main thread.
     */
    public void composeArrayData(TangramData data, TangramParam param, final LoadCallback<JSONArray> callback){
        Observable.fromCallable(new Callable<JSONArray>() {
            @Override
            public JSONArray call() throws Exception {
                return data.getCardData().getCards();
            }
        })
                .compose(composeCardsJson(param.url, TangramOp.REFRESH_TYPE_EMPTY, TangramJsonBuilder.EMPRT_TYPE_NODATA_PAGE))
                .doOnNext(cards -> changeLayoutType4Cards(cards, param.layoutType))
                .doOnNext(cards -> processNoNet(param.needShowNoNetCell, cards))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "onFailure: ", e);
                        callback.onLoadFailed(e);
                    }
                });
    }
}
