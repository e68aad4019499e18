/*
 * Holds the shared constants of the short play feature: intent extra keys, action command names,
 * server result and error codes, dialog fragment tags and page-source values.
 */
package com.ralsadex.tcast.shortplay.util;

/**
 * <p>description：短视频
 * <p>
 */
public class ShortPlayConst {
  /**
   * 0：剧场来源
   * 1：剧集详情页来源
   */
  public static final int TYPE_RECOMMENDED = 0;
  /**
   * ShortPlayActivity always sets this page type on the DetailDramaFragment it hosts.
   */
  public static final int TYPE_DRAMA_DETAIL = 1;

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_AID = "albumId";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_VID = "videoId";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_FROM_PAGE = "fromPage";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_AUTO_CONSUME = "isAutoConsume";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_CURRENCY_NUM = "currencyNum";

  public static final String EXTRA_BALANCE = "balance";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_FROM_SELECT = "isManualSelect";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_INDEX = "index";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_PLAY_POSITION = "playPosition";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_ACTIVITY_NAME = "activityName";

  /////////// 字段名称 ///////////////
  public static final String EXTRA_KEY_MOVIE_NAME = "movieName";

  public static final String ACTION_CMD_SELECTION_DRAMA = "ACTION_CMD_SELECTION_DRAMA";
  public static final String ACTION_CMD_CONSUME_VIDEO = "ACTION_CMD_CONSUME_VIDEO";
  public static final String ACTION_CMD_RECHARGE = "ACTION_CMD_RECHARGE";

  public static final String EXTRA_KEY_IS_CONFIRM = "isConfirm";
  public static final String EXTRA_KEY_PAY_RESULT_CODE = "payResultCode";
  public static final String EXTRA_KEY_PAGE_TYPE = "pageType";

  /**
   * Compared with the errorcode of report responses; only this value resets the report counter and
   * deletes local history.
   */
  public static final String CODE_SUCCESS = "0";

  /**
   * Written as the source id of every drama history record that ShortPlayRecordManager saves.
   */
  public static final String DRAMA_SOURCE_ID = "313";

  //////////// 错误码 ///////////////
  public static final String VIDEO_NO_ENOUGH_MONEY = "108002";
  public static final String VIDEO_NO_UPDATE = "108003";
  public static final String VIDEO_NEED_UNLOCK = "108005";
  public static final String VIDEO_UNLOCK_FAIL = "108007";

  /**
   * Request code 0x102, which is 258 in decimal.
   */
  public static final int REQUEST_CODE_PAYMENT = 0x102;

  public static final String DETAIL_DIALOG_FRAGMENT_TAG = "detail_dialog_fragment_tag";
  public static final String UNLOCK_PREPARE_DIALOG_FRAGMENT_TAG = "unlock_prepare_dialog_fragment_tag";
  public static final String RECHARGE_DIALOG_FRAGMENT_TAG = "recharge_dialog_fragment_tag";

  /**
   * ShortPlayActivity checks only FROM_PAGE_THEATER. A theater launch passes its intent index and
   * position on, while other launches may restore them from local history when logged out.
   */
  public static final int FROM_PAGE_HOME = 1;
  public static final int FROM_PAGE_THEATER = 2;
  public static final int FROM_PAGE_MINE = 3;
  /**
   * The permission flags are 1 and 2, so an int default of 0 matches neither.
   */
  public static final int HAS_PERMISSION = 1;
  public static final int HAS_NO_PERMISSION = 2;
  public static final String EXTRA_KEY_HAS_PERMISSION = "has_permission";
}
