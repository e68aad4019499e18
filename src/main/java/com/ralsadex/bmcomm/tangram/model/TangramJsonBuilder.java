/*
 * Builds synthetic Tangram JSON pieces that the repository inserts into loaded data: footer cells
 * with a loading or finished text, an empty-state card whose action tells the page what to
 * refresh, and a no-network banner cell. Texts come from the application's string resources. Each
 * builder catches any exception and returns null, so callers must handle a null result. The
 * EMPRT_TYPE_* values are stored as the empty cell's emptyType.
 */
package com.ralsadex.bmcomm.tangram.model;

import com.ralsadex.bmbase.bean.TangramOp;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.libaarwrapper.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TangramJsonBuilder {

    public static final int EMPRT_TYPE_ERROR = 0;      //数据加载错误
    public static final int EMPRT_TYPE_NODATA_PAGE = 1;   //没有数据,页面为空
    public static final int EMPRT_TYPE_NODATA_PART = 2;   //没有数据,部分模块为空

    public static JSONObject createLoadingCell() {
        return createFootCell(R.string.tangram_loading);
    }

    public static JSONObject createSuccessCell() {
        return createFootCell(R.string.tangram_success);
    }

    /**
     * Wraps the single empty card in a new array. A failure returns null, not an empty array.
     */
    public static JSONArray createEmptyCards(String cardId, int emptyType, String path, int refreshType) {
        try {
            JSONObject emptyCard = createEmptyCard(cardId, emptyType, path, refreshType);
            JSONArray cards = new JSONArray();
            cards.put(0, emptyCard);
            return cards;
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject createEmptyCard(String cardId, int emptyType, String path, int refreshType) {
        try {
            JSONObject emptyCell = new JSONObject();
            emptyCell.put("type", "empty");
            emptyCell.put("emptyType", emptyType);
            JSONObject emptyStyle = new JSONObject();
            emptyStyle.put("display", "block");
            emptyCell.put("style", emptyStyle);
            emptyCell.put("path", path);

            JSONObject emptyCard = new JSONObject();
            JSONObject actionParams = new JSONObject();
            // refreshType selects actionType. REFRESH_TYPE_CARD gives refresh and
            // REFRESH_TYPE_EMPTY gives refreshEmpty, and both also set the card id.
            // REFRESH_TYPE_CUR_CRAD_BLOW_ALL gives refreshBelow and REFRESH_TYPE_ALL gives
            // refreshAll, with no id. Any other value leaves actionType unset.
            if (refreshType == TangramOp.REFRESH_TYPE_CARD) {
                emptyCard.put("id", cardId);
                actionParams.put("actionType", "refresh");
            } else if (refreshType == TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL) {
                actionParams.put("actionType", "refreshBelow");
            } else if (refreshType == TangramOp.REFRESH_TYPE_ALL) {
                actionParams.put("actionType", "refreshAll");
            } else if (refreshType == TangramOp.REFRESH_TYPE_EMPTY) {
                emptyCard.put("id", cardId);
                actionParams.put("actionType", "refreshEmpty");
            }
            // actionUrl and cardId are written for every refreshType, even when the card itself
            // carries no id.
            actionParams.put("actionUrl", path);
            actionParams.put("cardId", cardId);
            emptyCell.put("actionParams", actionParams);
            JSONArray cells = new JSONArray();
            cells.put(0, emptyCell);
            emptyCard.put("items", cells);
            emptyCard.put("type", "container-oneColumn");

            return emptyCard;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shared by the loading and success footers: the cell type is always loading and only the
     * resource text differs. A resource that cannot be found throws, and the method returns null.
     */
    public static JSONObject createFootCell(int resId) {
        try {
            String text = BaseApplication.getInstance().getResources().getString(resId);
            JSONObject cell = new JSONObject();
            cell.put("type", "loading");
            cell.put("textContext", text);
            JSONObject style = new JSONObject();
            style.put("display", "block");
            cell.put("style", style);
            return cell;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cell has 12 of padding above and below and none at the sides, and tapping it jumps to
     * the system network-settings route.
     */
    public static JSONObject createNoNetCell() {
        try {
            String text = BaseApplication.getInstance().getResources().getString(R.string.tangram_no_net);
            JSONObject cell = new JSONObject();
            cell.put("type", "noNet");
            JSONObject style = new JSONObject();
            style.put("display", "block");
            style.put("bgColor", "#FADBD8");
            JSONArray padding = new JSONArray();
            padding.put(0, 12);
            padding.put(1, 0);
            padding.put(2, 12);
            padding.put(3, 0);
            style.put("padding", padding);
            cell.put("style", style);
            cell.put("textAlignment", "center");
            cell.put("textContent", text);
            cell.put("fontSize", "14");
            cell.put("textColor", "#2D3132");
            JSONObject actionParams = new JSONObject();
            actionParams.put("actionType", "jump");
            actionParams.put("actionUrl", "tclplus://system/net_setting");
            cell.put("actionParams", actionParams);
            return cell;
        } catch (Exception e) {
            return null;
        }
    }
}
