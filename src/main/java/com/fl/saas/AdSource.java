/*
 * Holds everything known about one ad source as a Serializable object: identity and account
 * fields, bidding and price data, display and frequency limits, media and tracking URLs, and the
 * creative content in the nested AdDetail, AdCreative, CreativeMaterial and MediaFile types.
 * Almost all state is public fields that callers write and read directly. Only flagged and
 * floatPosition are set through setters here, and slotKey is only read back by its getter. Price
 * resolution is layered: getSafePrice calls getPrice, which calls getBidPrice and switches to
 * secondPrice when isSecondPriceBid holds. toString reports that resolved price rather than a raw
 * field.
 */
package com.fl.saas;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.evvitra.ad.inland.support.ulb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the nested creative objects and
 * all the string lists, so any field type added here must itself be serializable or be marked
 * transient.
 */
public class AdSource implements Serializable {

    /**
     * Every field starts as an empty string rather than null, so readers only meet null if a
     * caller assigns it.
     */
    public static class AdDetail implements Serializable {
        public String title = "";     // 广告标题
        public String desc = "";      // 广告描述
        public String brand = "";     // 品牌信息
        public String icon = "";      // 广告图标

    }

    /**
     * 媒体资源（视频/图片）
     */
    public static class MediaFile implements Serializable {
        /**
         * url has no default and stays null until assigned; width and height start at 0.
         */
        public String url;             // 素材URL
        public int width;              // 宽度
        public int height;             // 高度
    }

    /**
     * 创意素材
     */
    public static class CreativeMaterial implements Serializable {
        public int type;            // 素材类型
        public String name;            // 素材名称/描述
        public long duration;       // 视频时长
        public String text;            // 文本内容
        /**
         * The material's own width and height are separate fields from the width and height of its
         * file, and nothing here keeps the two pairs in sync.
         */
        public MediaFile file;               // 文件信息
        public int width;
        public int height;
    }

    /**
     * 广告创意
     */
    public static class AdCreative implements Serializable {
        public String creativeId;                      // 创意ID
        public int creativeType;                       // 创意类型
        public String title;                           // 创意标题
        public String desc;                            // 创意描述
        public String brand;                           // 品牌标识
        public String cta;                             // 行动号召按钮
        public CreativeMaterial material;                            // 创意素材
        /**
         * Unlike the outer class's URL lists, mediaFiles and cover are not initialized, so they
         * are null until a caller sets them.
         */
        public List<MediaFile> mediaFiles;              // 媒体文件列表
        public MediaFile cover;                   // 封面媒体文件

        // 创意类型为2且素材名称非空
        public boolean hasCreativeMaterial() {
            // Short-circuit order means material is null-checked before material.name is read;
            // TextUtils.isEmpty treats null and "" alike, so creativeType 2 with a name of ""
            // still yields false.
            return creativeType == 2 && material != null && !TextUtils.isEmpty(material.name);
        }
    }

    /**
     * Null until assigned; no method in this class reads it.
     */
    public AdDetail detail;

    public int orientation;
    public AdCreative creative;         // 创意信息
    public String sourceId;              // 源ID
    public String slotId;                // 广告位ID
    public int sourceType;              // 源类型
    public String sourceGroup;             // 源分组
    public int weight;                  // 权重
    public int rank;                    // 排名
    public int fillRate;                // 填充率
    public int position;                // 位次
    public int floor;                   // 底价
    public int bidFlag;                 // 竞价标识
    public int bidLevel;                // 竞价等级
    public String bidToken;             // 竞价Token
    public double ecpm;                 // 预估eCPM
    public int status;                  // 状态
    public int maxLoad;                 // 最大加载次数
    public int clickCount;              // 点击次数
    public int displayCount;              // 展示次数
    public int maxShow;                 // 最大展示次数
    public int frequency;               // 展示频率
    public long duration;               // 有效期
    public String creativeId;            // 创意ID
    public String packageName;           // 包名
    public String deepLink;              // DeepLink
    public String sourceTag;// A，非A
    public double rate;
    /**
     * Private and written only by setFlagged, so it is true only after that call receives exactly
     * "A".
     */
    private boolean flagged = false;// A，非A
    public int advId = 0;        // 广告主ID
    public String appId = "";        // 应用ID
    public String appKey = "";       // 应用密钥
    public String tagId = "";        // 广告位ID
    public String sourceKind;      // 广告类型
    public String customClassName = "";  // 自定义类名
    public long lastShowTime;           // 最后展示时间
    public long requestTime;            // 请求时间
    public long lastRequestTime;        // 最后请求时间
    public String reqId = "";           // 请求ID
    public long clickTime;              // 点击时间
    public String extInfo;
    public String extData;
    public String adTitle = "";         // 广告标题
    public String adDesc = "";          // 广告描述
    public String adImage = "";         // 广告图片
    public int mode = 0;            // 广告模式
    public String levelR = "S";     // 广告位等级 r
    public String levelS = "S";     // 广告位等级 s
    public boolean isApiBidAd = false;          // 是否为API竞价广告
    public int price;                   // 价格
    public int bidStatus;
    public boolean isSDKBidAd = false;          // 是否为SDK竞价广告
    public boolean isBottomAd = false;          // 是否为底部广告
    public boolean isC2SBidAd = false;          // 是否为C2S竞价广告
    public boolean isTop = false;               // 是否置顶
    public boolean isCacheAd = false;           // 是否缓存广告
    public boolean isPreload = false;           // 是否预加载
    public long preloadTime = 0;        // 预加载时间
    /**
     * Private with a getter but no setter in this class; getSlotKey returns whatever value it
     * holds, null by default.
     */
    private String slotKey;         // 广告位key
    public String slotName = "";        // 广告位名称
    public int index = -1;          // 索引
    public int bidPrice;                // 竞价价格
    public int secondPrice;             // 二价
    public String bidType = "0";        // 竞价类型
    private FloatPosition floatPosition;                // 浮动位置
    public int bidSource = 0;       // 竞价来源
    public String bidId = "";           // 竞价ID
    public String sdkName = "";         // SDK名称
    public String sdkInfo = "";         // SDK信息
    public String sdkType = "";         // SDK类型
    public String sdkAppId = "";        // SDK应用ID
    public String placementId = "";     // 广告位ID
    public String placementKey = "";    // 广告位Key
    public int sequence = 0;        // 排序序号
    public int defaultLimit = 50;   // 默认展示次数
    /**
     * getLimit returns limit, not defaultLimit; both start at 50, and nothing here copies one into
     * the other.
     */
    public int limit = 50;          // 展示次数限制
    public String adLabel = "\u5e7f\u544a";  // 广告标签
    public int layer;                // 层级
    public String brand = "";           // 品牌
    public int impressionLimit;         // 展示限制
    public int loadMode = 1;        // 加载模式
    public int refreshMode = 0;      // 刷新模式
    public int closeType = 0;       // 关闭类型

    public int expireSeconds;           // 缓存过期时间
    public int loadTimeout;             // 请求超时时间
    public int skipTime = 0;        // 跳过时间
    public int skipType = 0;        // 跳过类型
    public int countdown = 0;       // 倒计时
    public int showType;                // 展示类型
    public int showMode = 1;        // 展示模式

    public int subType;                 // 子类型
    public int minTime = 0;         // 最小播放时间
    public boolean isAutoPlay = false;         // 自动播放
    public int videoType = 0;        // 视频类型
    public boolean isVideo = false;             // 是否视频
    public int videoDuration = 0;   // 视频时长
    public int videoWidth = 0;      // 视频宽度
    public int videoHeight = 0;     // 视频高度
    public boolean isMuted = false;             // 是否静音
    public int volume = 0;          // 音量
    public int skipEnabled = 1;     // 是否可跳过
    public long startTime;              // 开始时间
    public long endTime;                // 结束时间

    public long delay;                  // 延迟
    public long expireTime;         // 过期时间
    public String logoUrl;              // Logo URL
    public String iconUrl = "";          // 图标URL
    public String pkgName = "";          // 包名
    public String deeplinkUrl = "";      // DeepLink
    public String clickUrl = "";         // 点击URL
    public String showUrl = "";          // 展示URL
    public String downloadUrl = "";      // 下载URL
    public String reportUrl = "";        // 上报URL
    public String apkUrl = "";           // APK URL
    public String videoUrl = "";         // 视频URL
    public String gifUrl = "";           // GIF URL
    public String coverUrl = "";         // 封面URL
    public String endUrl = "";           // 结束URL
    public String startUrl = "";         // 开始URL
    public String middleUrl = "";        // 中间URL
    public String extraUrl = "";         // 额外URL
    public String trackUrl = "";         // 跟踪URL
    public int cacheable = 0;       // 是否可缓存
    public int sortLevel = 0;       // 排序等级
    public int adTypeCode = 0;      // 广告类型代码
    public int clickLimit = 0;      // 点击限制
    public int viewLimit = 0;       // 展示限制
    /**
     * Each list starts as an empty ArrayList, so callers can add without a null check, unless a
     * caller assigns null.
     */
    public List<String> tagList = new ArrayList<String>();       // 标签列表
    public List<String> blackList = new ArrayList<String>();     // 黑名单
    public List<String> whiteList = new ArrayList<String>();     // 白名单
    public List<String> pixelList = new ArrayList<String>();     // 像素列表
    public List<String> monitorList = new ArrayList<String>();   // 监控列表
    public List<String> clickUrls = new ArrayList<String>();     // 点击URL列表
    public List<String> showUrls = new ArrayList<String>();      // 展示URL列表
    public List<String> downloadUrls = new ArrayList<String>();  // 下载URL列表
    public List<String> installUrls = new ArrayList<String>();   // 安装URL列表
    public List<String> startUrls = new ArrayList<String>();     // 开始URL列表
    public List<String> completeUrls = new ArrayList<String>();  // 完成URL列表
    public List<String> pauseUrls = new ArrayList<String>();     // 暂停URL列表
    public List<String> resumeUrls = new ArrayList<String>();    // 恢复URL列表
    public List<String> skipUrls = new ArrayList<String>();      // 跳过URL列表
    public List<String> closeUrls = new ArrayList<String>();     // 关闭URL列表
    public List<String> errorUrls = new ArrayList<String>();     // 错误URL列表
    public List<String> loadUrls = new ArrayList<String>();      // 加载URL列表
    public List<String> impressionUrls = new ArrayList<String>();// 展示统计URL列表
    public List<String> deeplinkUrls = new ArrayList<String>();  // DeepLink URL列表
    public List<String> videoUrls = new ArrayList<String>();     // 视频URL列表
    public List<String> imageUrls = new ArrayList<String>();     // 图片URL列表
    public List<String> iconUrls = new ArrayList<String>();      // 图标URL列表
    public List<String> extraUrls = new ArrayList<String>();     // 额外URL列表
    public List<String> reportUrls = new ArrayList<String>();    // 上报URL列表
    public List<String> trackUrls = new ArrayList<String>();     // 跟踪URL列表

    public String channel = "";         // 渠道
    public int channelType = 1;     // 渠道类型
    public String bidKey = "";          // 竞价Key
    public String bidSecret = "";       // 竞价密钥
    public String signature = "";       // 签名
    public String apiVersion = "2";     // API版本
    public String sdkVersionName = "";  // SDK版本名
    /**
     * 1800 seconds is 30 minutes.
     */
    public int cacheSeconds = 1800; // 缓存时间


    /**
     * All eleven thresholds start at -999 rather than 0, so code can tell an assigned 0 from the
     * default.
     */
    public int threshold1 = -999;    // 阈值1
    public int threshold2 = -999;    // 阈值2
    public int threshold3 = -999;    // 阈值3
    public int threshold4 = -999;    // 阈值4
    public int threshold5 = -999;    // 阈值5
    public int threshold6 = -999;    // 阈值6
    public int threshold7 = -999;    // 阈值7
    public int threshold8 = -999;    // 阈值8
    public int threshold9 = -999;    // 阈值9
    public int threshold10 = -999;   // 阈值10
    public int threshold11 = -999;   // 阈值11
    public int pricingMode = 0;      // 计价模式
    public int pricingLevel = 0;     // 计价等级
    public int mixMode = 0;          // 混合模式
    public int fillMode = 1;         // 填充模式
    public int sortMode = 0;         // 排序模式
    public int ordering = 1;         // 排序顺序
    public int dedupe = 1;           // 是否去重
    public int reportMode = 1;
    public int retries = 0;          // 重试次数
    public boolean isEnabledAll = true;   // 是否启用全部

    public int maxRequest;              // 最大请求数
    public int timeout;                 // 超时时间
    public int retryCount;              // 重试次数
    public int cacheType = 0;        // 缓存类型
    public int sessionType = 0;      // 会话类型
    public int expireTime1;             // 过期时间
    public int expireTime2;             // 备用过期时间
    public int bidTimeout;              // 竞价超时
    /**
     * Starts as NORMAL, so it is non-null unless a caller assigns null.
     */
    public AnimationType animation = AnimationType.NORMAL;        // 动画类型 NORMAL, SHAKE, SLIDE

    public int scoreLimit = 100;     // 分数限制

    public String apiCode = "1";   // 广告源标识

    public String apiType = "2";       // API类型
    public int supportFlag = 1;        // 支持标识
    public int supportFlag2 = 1;       // 支持标识2

    public AdSource() {

    }


    public void setFlagged(String selfRendered) {
        // TextUtils.equals is null-safe and case-sensitive: "A" gives true, while null, "a" or ""
        // give false. Each call overwrites the previous value.
        flagged = TextUtils.equals(selfRendered, "A");
    }

    public void setFloatPosition(int floatPosition) {
        // The int is mapped once here through FloatPosition.fromValue; if that yields null,
        // getFloatPosition supplies a default when read.
        this.floatPosition = FloatPosition.fromValue(floatPosition);
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCacheable() {
        // Only the exact value 1 counts as cacheable; the default 0, and also 2 or -1, give false.
        return cacheable == 1;
    }

    public int getSortLevel() {
        return sortLevel;
    }

    // 满足二价条件时使用二价，否则使用竞价价格
    public int getPrice() {

        // getBidPrice already applies the fallback to price and the clamp at 0, but
        // isSecondPriceBid compares secondPrice against the raw bidPrice field. Example: bidPrice
        // 0, price 80, secondPrice 50 with the other second-price conditions met returns 50 rather
        // than 80.
        int price = getBidPrice();
        if (isSecondPriceBid()) {
            return secondPrice;
        }
        return price;
    }

    @NonNull
    public FloatPosition getFloatPosition() {
        // Reading into a local then substituting FLOAT_TOP_RIGHT for null keeps the @NonNull
        // promise even when setFloatPosition was never called.
        FloatPosition floatPos = floatPosition;
        if (floatPos == null) {
            return FloatPosition.FLOAT_TOP_RIGHT;
        }
        return floatPos;
    }

    public int getPosition() {
        return position;
    }

    public int getSafePrice() {
        // getPrice can go negative only through the secondPrice branch. Example: bidPrice -10 and
        // secondPrice -5 pass the greater-than test, getPrice returns -5, and this clamps it to 0.
        return Math.max(0, getPrice());
    }

    public String getSlotKey() {
        return slotKey;
    }


    public int getSourceType() {
        return sourceType;
    }

    public AdType getAdType() {
        // The default adTypeCode of 0 is passed through as is; whatever AdType.fromCode returns
        // for 0 is the result before any code is set.
        return AdType.fromCode(adTypeCode);
    }

    // 竞价价格未设置时回退到价格
    public int getBidPrice() {
        // A bidPrice of 0 or below falls back to price, and the result is clamped at 0. Example:
        // bidPrice 0 and price 120 give 120; bidPrice -5 and price -3 give 0.
        int price = this.bidPrice;
        if (price <= 0) {
            price = this.price;
        }
        return Math.max(0, price);
    }

    public int getLimit() {
        return limit;
    }

    public boolean isSourceGroupA() {
        // Null gives false, and the match is case-sensitive, so "a" also gives false.
        if (sourceGroup != null) {
            return "A".equals(sourceGroup);
        }
        return false;
    }


    public boolean isFlagged() {
        return flagged;
    }


    public boolean isStatusEnabled() {
        // Only status 1 counts as enabled; every other value, including the default 0, gives
        // false.
        return status == 1;
    }

    public boolean isSourceKindA() {
        // TextUtils.equals is symmetric and null-safe, so this gives the same result as isKindA:
        // true only for exactly "A".
        return TextUtils.equals("A", sourceKind);
    }

    public boolean isKindA() {
        return TextUtils.equals(sourceKind, "A");
    }

    public boolean isSourceKindAType8() {
        // Both conditions must hold: sourceKind "A" with sourceType 2 gives false here and true in
        // isSourceKindAType2.
        return "A".equals(sourceKind) && sourceType == 8;
    }

    public boolean isSecondPriceBid() {
        // The && chain stops at the first false, so ulb.j() is called only when bidFlag is 1,
        // bidToken is non-empty and secondPrice exceeds the raw bidPrice. Example: bidFlag 1,
        // token "t", bidPrice 100, secondPrice 150 gives true only if ulb.j() returns 1.
        return bidFlag == 1 && !TextUtils.isEmpty(bidToken) && secondPrice > bidPrice && ulb.j() == 1;
    }

    public boolean isSourceTagA() {
        // Case-sensitive and null-safe: a null sourceTag gives false.
        return TextUtils.equals(sourceTag, "A");
    }

    public boolean isSourceKindAType2() {
        // Same test as isSourceKindAType8 but with sourceType 2; a source can satisfy at most one
        // of the two.
        return "A".equals(sourceKind) && sourceType == 2;
    }

    @Override
    public String toString() {
        // The price shown is the resolved getPrice value, so building this string can call ulb.j()
        // through isSecondPriceBid; the printed labels such as adv_id and tagid differ from the
        // field names.
        return "AdSource{" +
                "adv_id=" + advId +
                ", app_id='" + appId + '\'' +
                ", app_key='" + appKey + '\'' +
                ", tagid='" + tagId + '\'' +
                ", customClassName='" + customClassName + '\'' +
                ", req_id='" + reqId + '\'' +
                ", isApiBidAd=" + isApiBidAd +
                ", price=" + getPrice() +
                ", isSDKBidAd=" + isSDKBidAd +
                ", isBottomAd=" + isBottomAd +
                ", isC2SBidAd=" + isC2SBidAd +
                ", isTop=" + isTop +
                ", isCacheAd=" + isCacheAd +
                ", isPreload=" + isPreload +
                '}';
    }

    /**
     * 动画类型
     */
    public enum AnimationType {
        /**
         * Constant order fixes each ordinal, so inserting a constant before an existing one
         * changes the ordinal of every later constant.
         */
        NORMAL,      // 普通
        SHAKE,       // 震动
        SLIDE        // 滑动
    }
}
