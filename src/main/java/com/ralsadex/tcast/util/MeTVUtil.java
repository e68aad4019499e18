/*
 * Describes an Android intent as IntentParams, serializes it with Gson and passes the JSON with a
 * cast type to TCLCommonProxy for delivery. Helpers fill in the MeTV component and extras to open
 * a channel by id or by code. Other helpers send METV_ACTION orders for the previous and next
 * channel. prepareParams assembles the same launch intent as startMeTVWithCode but returns it as a
 * prefixed string instead of sending it.
 */
package com.ralsadex.tcast.util;

import android.content.Intent;

import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.CollectionUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.main.model.IntentParams;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;

import java.util.ArrayList;
import java.util.List;

public class MeTVUtil {

  private static final String METV_PKG        = "com.qclive.tv";
  private static final String METV_CLS        = "com.qclive.tv.MainActivity";
  private static final String METV_ACTION     = "action.METV_Order";

  private static final String KEY_CODE        = "code";
  private static final String KEY_ID          = "id";
  private static final String KEY_COMMAND     = "command";
  private static final String VALUE_SELECT    = "selectChannelById";

  private static final String KEY_ORDER       = "order";
  private static final String VALUE_NEXT_CHANNEL = "playNextChannel";
  private static final String VALUE_PRE_CHANNEL = "playPreChannel";

  /**
   * 普通投屏
   * @param action
   * @param category
   * @param flagList
   */

  public static void sendIntentParams(int castType,String action,String category,List<IntentParams.Extra> extras,IntentParams.Component component,List<Integer> flagList) {
    // Only non-empty arguments are set and anything else keeps IntentParams' defaults; the short
    // overload passes an empty action and category so that neither is set.
    IntentParams intentParams = new IntentParams();
    if(!com.ralsadex.ff.component.utils.common.StringUtils.isEmpty(action)) {
      intentParams.setAction(action);
    }
    if(!com.ralsadex.ff.component.utils.common.StringUtils.isEmpty(category)) {
      intentParams.setCategory(category);
    }
    if(!CollectionUtils.isEmpty(extras)) {
      intentParams.setExtraList(extras);
    }
    if(!ObjectUtils.isEmpty(component)) {
      intentParams.setComponent(component);
    }
    if(!CollectionUtils.isEmpty(flagList)) {
      intentParams.setFlagList(flagList);
    }
    String params = new Gson().toJson(intentParams);
    // The cast type is passed through unchanged; the helpers below use 1, the value of
    // TYPE_ACTIVITY, for launches and 2, the value of TYPE_BROADCAST, for channel orders.
    TCLCommonProxy.getInstance().sendIntentParams(castType,params);
  }

  public static void sendIntentParams(int castType,List<IntentParams.Extra> extras,IntentParams.Component component,List<Integer> flagList) {
    sendIntentParams(castType, "", "", extras, component, flagList);
  }

  public static void startMeTVWithChannel(String channelID) {
        List<IntentParams.Extra> extraList = new ArrayList<>();
    // Type 0 matches T_STRING, the value used for every extra in this class.
    int type = 0;
    IntentParams.Extra extra = new IntentParams.Extra(type, KEY_ID, channelID);
    extraList.add(extra);

    extra = new IntentParams.Extra(type, KEY_COMMAND, VALUE_SELECT);
    extraList.add(extra);

    IntentParams.Component component = new IntentParams.Component(METV_PKG, METV_CLS);

    List<Integer> flagList = new ArrayList<>();
    // The launch by channel id adds FLAG_ACTIVITY_NEW_TASK and no action or category, while the
    // launch by code below sends MAIN and LAUNCHER with a null flag list.
    flagList.add(Intent.FLAG_ACTIVITY_NEW_TASK);
    sendIntentParams(1, extraList, component, flagList);
    }

  public static void startMeTVWithCode(String code) {
    List<IntentParams.Extra> extraList = new ArrayList<>();
    int type = 0;
    IntentParams.Extra extra = new IntentParams.Extra(type, KEY_CODE, code);
    extraList.add(extra);

    IntentParams.Component component = new IntentParams.Component(METV_PKG, METV_CLS);

    List<Integer> flagList = null;
    sendIntentParams(1,"android.intent.action.MAIN","android.intent.category.LAUNCHER",extraList, component, flagList);
  }

  public static void playPreChannel() {
    List<IntentParams.Extra> extraList = new ArrayList<>();

    IntentParams.Extra extra = new IntentParams.Extra(0, KEY_ORDER, VALUE_PRE_CHANNEL);
    extraList.add(extra);

    // Previous and next differ only in the order value; neither supplies a component or flags.
    sendIntentParams(2,METV_ACTION ,"", extraList, null, null);

  }

  public static void playNextChannel() {
    List<IntentParams.Extra> extraList = new ArrayList<>();

    IntentParams.Extra extra = new IntentParams.Extra(0, KEY_ORDER, VALUE_NEXT_CHANNEL);
    extraList.add(extra);

    sendIntentParams(2, METV_ACTION, "", extraList, null, null);
  }

  public static String prepareParams(String channelCode) {
    List<IntentParams.Extra> extraList = new ArrayList<>();

    // The literal "code" equals KEY_CODE.
    IntentParams.Extra extra = new IntentParams.Extra(0,"code",channelCode);
    extraList.add(extra);

    IntentParams.Component component = new IntentParams.Component(METV_PKG, METV_CLS);

    IntentParams intentParams = new IntentParams();
    intentParams.setAction("android.intent.action.MAIN");
    intentParams.setCategory("android.intent.category.LAUNCHER");
    intentParams.setExtraList(extraList);
    intentParams.setComponent(component);

    // Unlike sendIntentParams, every field is set directly, and the JSON is returned behind a
    // fixed prefix for the caller to send.
    String params = "263>>1>>" + new Gson().toJson(intentParams);
    return params;

  }

  /**
   * T_* constants describe extra value types and TYPE_* the cast types; the methods above use the
   * literals 0, 1 and 2 rather than these names.
   */
  private static final int T_STRING           = 0;
  private static final int T_INT              = 1;
  private static final int T_BOOLEAN          = 2;

  private static final int TYPE_BROADCAST     = 2;
  private static final int TYPE_ACTIVITY      = 1;
}
