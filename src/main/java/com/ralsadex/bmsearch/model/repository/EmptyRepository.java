/*
 * Rebuilds the current card list as JSON for a new list or grid display type and hands it back for
 * re-rendering. getEmptyData reads the cards from the TangramManager on an io thread and skips the
 * rebuild when the type has not changed. Otherwise it calls getNewCards to rewrite each card's
 * extras, and the result reaches the callback on the main thread unless it is the shared noneData
 * sentinel. currentType is the only state kept between calls.
 */
package com.ralsadex.bmsearch.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.tangram.base.TangramManager;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmptyRepository extends LifecycleRepository {

    /**
     * Sentinel for "nothing to deliver". onSuccess compares by reference, so only this exact
     * instance is suppressed, not any empty array.
     */
    private static final JSONArray noneData = new JSONArray();
    /**
     * Last type handled. It starts at 0, so a first call with type 0 counts as unchanged.
     */
    private int currentType;

    public EmptyRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void getEmptyData(int type, TangramManager manager, LoadCallback<JSONArray> callBack) {
        Observable.just(type).observeOn(Schedulers.io()).map(viewType -> {
            List<Card> cards = manager.getAllCards();
            // Same type as the last call means no rebuild. The type is recorded below before the
            // cards are checked, so a call that finds no cards still counts as handled for that
            // type.
            if (currentType == viewType) {
                return noneData;
            }
            currentType = viewType;
            if (!ValidUtils.isValidData(cards)) {
                return noneData;
            }
            JSONArray array = getNewCards(cards, viewType);
            if (array == null) {
                return noneData;
            } else {
                return array;
            }
        }).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                .subscribe(new BaseResultObserver<JSONArray>() {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        if (noneData != jsonArray) {
                            callBack.onLoadSuccess(jsonArray);
                        }
                    }

                    // Empty, so failures, including a JSONException thrown by getNewCards, never
                    // reach the callback.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    /**
     * Changes each card's extras object in place: items becomes the rebuilt cell list, and
     * commodity cells take the type that matches the display type. Example with type 1: cells
     * [banner, commodityGrid] become [banner, commodityList] and the card type becomes
     * container-oneColumn. Any type other than 1 gives container-twoColumn. One card without valid
     * cells makes the whole result null.
     */
    private JSONArray getNewCards(List<Card> cards, int type) throws JSONException {
        JSONArray newCards = new JSONArray();
        for (Card card : cards) {
            JSONObject cardJson = card.extras;
            List<BaseCell> cells = card.getCells();
            if (!ValidUtils.isValidData(cells)) {
                return null;
            }
            boolean isAdd = false;
            JSONArray jsonCells = new JSONArray();
            for (BaseCell cell : cells) {
                JSONObject cellJson = cell.extras;
                String cellType = cellJson.optString("type");
                if (!"commodityList".equals(cellType) && !"commodityGrid".equals(cellType)) {
                    jsonCells.put(cellJson);
                } else {
                    if (1 == type && "commodityGrid".equals(cellType)) {
                        cellJson.put("type", "commodityList");
                    } else if (2 == type && "commodityList".equals(cellType)) {
                        cellJson.put("type", "commodityGrid");
                    }
                    jsonCells.put(cellJson);
                    isAdd = true;
                }
            }
            if (isAdd) {
                cardJson.put("type", 1 == type ? "container-oneColumn" : "container-twoColumn");
            }
            cardJson.put("items", jsonCells);
            newCards.put(cardJson);
        }
        return newCards;
    }

}
