/*
 * Turns a coupon cell's JSON into a CouponViewEntity and drives a CouponCardView from it,
 * forwarding card and button taps to the entity and to an optional ICellClick service. onParseJson
 * builds the entity and looks up the click service. onBindViewOnce registers this cell on the
 * ICellBus, hands the entity to the view and installs both listeners, and unbindView unregisters
 * the cell. Both service lookups use the inherited serviceManager without a null check, so it must
 * be set before parsing and binding. The click lambdas read the entity field when tapped, so a
 * later parse changes what taps act on.
 */
package com.ralsadex.bmservice.ui.cell;

import android.view.View;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellBus;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellClick;
import com.ralsadex.bmservice.model.bean.CouponViewEntity;
import com.ralsadex.bmservice.ui.view.CouponCardView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class CouponCell extends BaseCardCell<CouponCardView> {

    public static final String STATUS_TYPE = "statusType";
    public static final String coupon_Type = "couponType";
    public static final String BG_IMG = "bgImg";
    public static final String MONEY_PARAMS = "moneyParams";
    public static final String EXPIRE_TIME_PARAMS = "expireTimeParams";
    public static final String USE_RANGE_PARAMS = "useRangeParams";
    public static final String RANGE_PARAMS = "rangeParams";
    public static final String RIGHT_IMG = "rightImg";
    /**
     * The money description text is read from the "limitParams" key.
     */
    public static final String MONEY_DESC_PARAMS = "limitParams";
    public static final String STATUS_TIP_PARAMS = "statusTipParams";
    public static final String BUTTON_ACTION_PARAMS = "buttonActionParams";
    public static final String FLAG_PARAMS = "flagParams";

    private ICellClick cellClick;
    private ICellBus iCellBus;

    private CouponViewEntity entity;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        String moreActionUrl = params.optString("useUrl");
        JSONObject buttonActionParams = params.optJSONObject(BUTTON_ACTION_PARAMS);
        JSONObject userRangeParams = params.optJSONObject(USE_RANGE_PARAMS);

        JSONObject moneyParams = params.optJSONObject(MONEY_PARAMS);
        JSONObject moneyDescParams = params.optJSONObject(MONEY_DESC_PARAMS);
        JSONObject expireTimeParams = params.optJSONObject(EXPIRE_TIME_PARAMS);
        JSONObject rangeParams = params.optJSONObject(RANGE_PARAMS);
        JSONObject flagParams = params.optJSONObject(FLAG_PARAMS);

        String expireStatus = params.optString(RIGHT_IMG);
        String statusType = params.optString(STATUS_TYPE);
        String scene = params.optString("appExclusive");
        entity = new CouponViewEntity();
        // An appExclusive value of "2" gives the coupon the app-only label. Any other value,
        // including a missing key (optString returns ""), leaves the label empty.
        entity.setLabelCoupon("2".equals(scene) ? "APP可用" : "");
        entity.setButtonStatus(statusType);
        // The coupon type is fixed to "0" whatever the params hold.
        entity.setCouponType("0");
        entity.setExpireStatus(expireStatus);
        // Each optional sub-object below only sets its field when present; an absent one leaves
        // that field unset on the new entity.
        if (flagParams != null){
            entity.setLabelStatus(new CouponViewEntity.LabelStatus(flagParams));
        }

        if (moneyParams != null) {
            entity.setMoneyDigit(moneyParams.optString("textContent"));
        }
        if (moneyDescParams != null) {
            entity.setMoneyDesc(moneyDescParams.optString("textContent"));
        }
        if (userRangeParams != null){
            entity.setCouponRange(userRangeParams.optString("textContent"));
        }
        if (expireTimeParams != null) {
            entity.setExpireTime(expireTimeParams.optString("textContent"));
        }
        if (rangeParams != null) {
            entity.setCouponName(rangeParams.optString("textContent"));
        }

        // For statusType "3" with buttonActionParams present, the card action URL comes from
        // buttonActionParams; otherwise it comes from the inherited actionParams. The button
        // action URL always comes from actionParams. Example: statusType "3" with both objects
        // gives the card the button URL and the button the cell URL. With no actionParams, neither
        // URL is set.
        if (actionParams != null){
            if ("3".equals(statusType) && buttonActionParams != null){
                entity.setActionUrl(buttonActionParams.optString("actionUrl"));
            }else {
                entity.setActionUrl(actionParams.optString("actionUrl"));
            }
            entity.setButtonActionUrl(actionParams.optString("actionUrl"));
        }
        // Looked up here without a null check, so serviceManager must be present when parsing.
        cellClick = serviceManager.getService(ICellClick.class);
    }

    @Override
    public void onBindViewOnce(CouponCardView view) {
        super.onBindViewOnce(view);
        iCellBus = serviceManager.getService(ICellBus.class);
        // Registering here and unregistering in unbindView ties bus membership to the time the
        // view is bound.
        iCellBus.registerCell(this);

        view.initData(entity);
        // Each tap first updates the entity, then reports the tap to the cell-click service.
        view.setOnClickListener(clicked -> {
            entity.clickCoupon(clicked);
            onCellClick(clicked);
        });
        view.setButtonClickListener(button -> {
            entity.clickButton(button);
            onCellClick(button);
        });
    }

    /**
     * Forwards the tap with the cell's inherited type and extras; without an ICellClick service,
     * the tap only reaches the entity.
     */
    private void onCellClick(View view){
        if (cellClick != null){
            cellClick.onCellClick(view, stringType, extras);
        }
    }

    @Override
    public void postBindView(CouponCardView view) {
        super.postBindView(view);
    }

    @Override
    public void unbindView(CouponCardView view) {
        super.unbindView(view);
        // Relies on iCellBus having been set in onBindViewOnce, so this must follow that bind.
        iCellBus.unregisterCell(this);
    }
}
