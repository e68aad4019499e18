/*
 * Holds the string keys and fixed values used to describe page layouts as nested key-value data.
 * These cover top-level keys such as type, items, style and margin, and the keys inside the image,
 * text, tracking and action parameter groups. They also cover the action-type values, the
 * cell-type names, alignment values and one numeric default. Page and tab identifiers are stored
 * as whole fragments of the form reqCode=N. As with the route list, these are compile-time
 * constants copied into their readers, so any class that reads them must be rebuilt after a
 * change.
 */
package com.ralsadex.bmcomm.constants;

/**
 * 文件描述：标签常量
 */
public class TangramConst {

    /**
     * TYPE, ITEMS and the keys after them are key names. The CELL_TYPE_ and ACTION_TYPE_ constants
     * further down are values, not keys.
     */
    public static final String TYPE = "type";
    public static final String ITEMS = "items";
    //加载类型，上拉加载，下拉加载
    public static final String LOAD_TYPE = "loadType";

    public static final String MARGIN = "margin";
    public static final String PADDING = "padding";
    public static final String STYLE = "style";

    public static final String STYLE_CORNERS = "corners";


    public static final String STYLE_SHADOW = "shadow";
    //accect style
    public static final String ASPECT_RATIO = "aspectRatio";

    public static final String IMG_ERROR = "imgError";

    //行间距
    public static final String LINE_SPACE = "lineSpace";

    //页面分类类型
    public static final String PAGE_VIP_ACTIVITY = "reqCode=1025";
    public static final String PAGE_VIP_BENEFITS = "reqCode=1008";
    public static final String PAGE_MALL_PROCATE = "reqCode=1002";

    //页面tab分类类型
    public static final String TAB_VIP_MAIN = "reqCode=1020";
    public static final String TAB_VIP_COUPON = "reqCode=1026";
    public static final String TAB_VIP_ACTIVITY = "reqCode=1031";
    public static final String TAB_VIP_DETAIL = "reqCode=1030";
    public static final String TAB_VIP_MALL = "reqCode=1028";
    public static final String TAB_VIP_RULE = "reqCode=1034";
    public static final String TAB_MALL_MAIN = "reqCode=1012";

    /***************图片参数的key值*************/
    public static final String IMG_PARAMS = "imgParams";

    public static final String IMG_URL = "imgUrl";

    public static final String IMG_WIDTH = "imgWidth";

    public static final String IMG_HEIGHT = "imgHeight";

    public static final String IMG_PLACE_HOLDER = "imgPlaceHolder";

    /******************文本参数值*********************/

    public static final String TEXT_PARAMS = "textParams";
    public static final String TEXT_PARAMS_POSITION = "textPosition";
    public static final String TEXT_CONTENT = "textContent";
    public static final String TEXT_COLOR = "textColor";
    //对齐方式
    public static final String TEXT_ALIGNMENT = "textAlignment";
    /**
     * Text and image insets use separate keys, textEdgeInsets and imgEdgeInsets, so one cannot
     * stand in for the other.
     */
    public static final String TEXT_PARAMS_EDGE_INSETS = "textEdgeInsets";

    /*************imgParams的key值**************/
    //图片相关大小的insects的key
    public static final String IMG_PARAMS_EDGE_INSETS = "imgEdgeInsets";
    //是否是小图标
    public static final String IMG_PARAMS_SMALL_ICON = "smallIcon";

    /*******************以下是行为参数值*******************/
    public static final String TRACK_PARAMS = "trackParams";
    /**
     * realType is declared with the tracking key, although its field name starts with TYPE_.
     */
    public static final String TYPE_REAL_TYPE = "realType";

    public static final String ACTION_PARAMS = "actionParams";
    /**
     * ACTION_TYPE is the key, and the ACTION_TYPE_ constants below are the values it may hold.
     * ACTION_REFER's value is refer, without an action prefix.
     */
    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_REFER = "refer";
    public static final String ACTION_URL = "actionUrl";
    //行为类型定义
    public static final String ACTION_TYPE_JUMP = "jump"; //跳转
    public static final String ACTION_TYPE_REFRESH = "refresh"; //刷新tab
    public static final String ACTION_TYPE_TOAST = "toast"; //toast
    public static final String ACTION_TYPE_REFRESH_BELOW = "refreshBelow"; //刷新tab 下面
    public static final String ACTION_TYPE_REFRESH_ALL = "refreshAll"; //刷新页面所有


    /*************************cell类型*************************/
    //CDKs
    public static final String CELL_TYPE_CD_KEYS = "CDKeys";
    //文本带箭头 ： imgText
    public static final String CELL_TYPE_TEXT_ARROW = "textArrow";
    //轮播图
    public static final String CELL_TYPE_VIEWPAGER = "tclViewpager";
    //播放视频
    public static final String CELL_TYPE_VIDEO = "video";
    //banner
    public static final String CELL_AD_BANNER = "adBanner";
    //左图片 右边文字
    public static final String CELL_TYPE_IMAGE_TEXT = "imageText";
    //会员
    public static final String CELL_TYPE_MEMBER_HEAD = "memberHead";
    //间隔
    public static final String CELL_TYPE_GAP = "gapIOS";
    //会员大狂欢
    public static final String CELL_TYPE_GRADE_HEAD_ERROR = "gradeHeadError";
    public static final String CELL_TYPE_GRADE_HEAD = "gradeHead";
    //按钮3个一组
    public static final String CELL_TYPE_BUTTON_BOARD = "buttonBoard";
    //优惠券 cell8
    public static final String CELL_TYPE_COUPON = "coupon";
    //时间线
    public static final String CELL_TYPE_TIMELINE = "timeline";
    //文本
    public static final String CELL_TYPE_LABEL_IMAGE_TEXT = "labelImageText";
    //新人优惠券
    public static final String CELL_TYPE_COUPON_NEWER = "couponNewer";
    //按钮走马灯
    public static final String CELL_TYPE_BUTTON = "button";
    //加载效果
    public static final String CELL_TYPE_LOADING = "loading";
    //文字中间对齐
    public static final String CELL_TYPE_TEXT = "text";
    //角标图片
    public static final String CELL_TYPE_COUPON_DOT_IMAGE_TEXT = "couponDotImageText";
    // 任务
    public static final String CELL_TYPE_TASK = "task";
    // 图片
    public static final String CELL_TYPE_IMAGE = "image";
    // 线
    public static final String CELL_TYPE_LINE = "line";
    // 上下滑动有标题文本
    public static final String CELL_TYPE_ARTICLE_HEAD = "articleHead";
    // 服务权益卡
    public static final String CELL_TYPE_SERVICE_EQUITY_CARD = "serviceEquityCard";
    // 服务登录
    public static final String CELL_TYPE_SERVICE_LOGIN = "serviceLogin";
    // 服务异常
    public static final String CELL_TYPE_ERROR_SERVICE = "serviceError";
    // 服务刷新
    public static final String CELL_TYPE_REFRESH_BUTTON = "refreshButton";
    // 服务空白
    public static final String CELL_TYPE_BLANK = "blank";
    // 空数据
    public static final String CELL_TYPE_EMPTY = "empty";
    //首页Tab
    public static final String CELL_TYPE_TAB = "tab";
    //吸顶Tab
    public static final String CELL_TYPE_TAB_FIXED = "tabFixed";
    //spm排序Tab
    public static final String CELL_TYPE_TAB_SORT = "tabSort";

    /**
     * The hint type has no label comment; its value is simply hint.
     */
    public static final String CELL_TYPE_HINT = "hint";
    //搜索键盘
    public static final String CELL_TYPE_SEARCH_KEYBOARD = "searchKeyboard";
    //可以左右滑动 ：scroll
    public static final String CELL_TYPE_SCROLL = "scroll";

    public static final String CELL_TYPE_POINTS_DETAIL_HEAD = "pointsDetailHead";

    public static final String CELL_TYPE_TOTAL_POINTS_BY_MONTH = "totalPointsByMonth";

    //网格类：commodityGrid
    public static final String CELL_TYPE_COMMODITY_GRID = "commodityGrid";

    //竖列表类：commodityList
    public static final String CELL_TYPE_COMMODITY_LIST = "commodityList";

    //征途分类
    public static final String CELL_TYPE_POINT_TASK = "pointTask";

    //history record
    public static final String CELL_TYPE_POINT_RECORD = "pointRecord";

    //积分商品
    public static final String CELL_TYPE_POINTS_COMMODITY = "pointsCommodity";

    //RICH TEXT
    public static final String RICH_TEXT = "richText";

    /**
     * This is the only non-String constant. As a multiplier, 1.0f leaves spacing unchanged: a
     * 20-pixel line stays 20 × 1.0 = 20 pixels.
     */
    public static final float DEFAULT_LINE_SPACING_MULT = 1.0f;

    //断网tangram
    public static final String CELL_TYPE_NONET = "noNet";

    //对齐方式
    public static final String ALIGNMENT_LEFT = "left";
    public static final String ALIGNMENT_CENTER = "center";
    public static final String ALIGNMENT_RIGHT = "right";

    //字体大小
    public static final String FONT_SIZE = "fontSize";

    //element 高度
    public static final String ELEMENT_HEIGHT = "elementHeight";

    //限制多少行
    public static final String MAX_LINES = "maxLines";



}
