/*
 * Maps drawable image files under a shared composeResources folder to Compose DrawableResource
 * values, and keeps one shared instance of each for the life of the loaded class. Each factory
 * method builds a DrawableResource whose id is "drawable:" plus the file's base name, with a
 * single ResourceItem that points at the same base name plus a .png suffix. Each public Lazy field
 * wraps one factory, so that factory runs on the field's first getValue call and the stored result
 * is reused after that. The cached accessors take a Res.drawable argument, reject null, and return
 * the value held by the matching Lazy. There is no required call order beyond that: a holder fills
 * itself on first read, whichever thread reads it.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.resources.Res;
import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Declared abstract and holding only static members, so callers never need an instance. The only
 * state is the set of Lazy holders below, each written once when its value is first computed and
 * only read after that. The fields come first in the source, so every holder already exists before
 * any static method here can run. Building a holder runs no factory, because LazyKt.lazy only
 * stores the method reference.
 */
public abstract class DrawableResources {

    // Each resource is built once, on first access, by its factory method below.
    public static final Lazy MEMBER_ICON = LazyKt.lazy(DrawableResources::memberIcon);
    /**
     * Every holder is a raw Lazy, so getValue returns Object and each cached accessor casts it
     * back to DrawableResource. That cast holds because every method reference passed to
     * LazyKt.lazy here names a factory declared to return DrawableResource. With no mode argument,
     * LazyKt.lazy uses Kotlin's synchronized mode: if two threads read the same holder for the
     * first time together, the factory still runs once and both threads get the same instance.
     */
    public static final Lazy MESSAGE_NORMAL_ICON = LazyKt.lazy(DrawableResources::messageNormalIcon);
    public static final Lazy MESSAGE_PRESSED_ICON = LazyKt.lazy(DrawableResources::messagePressedIcon);
    public static final Lazy MORE_BLACK_ICON = LazyKt.lazy(DrawableResources::moreBlackIcon);
    public static final Lazy MY_KEYBOARD_ICON = LazyKt.lazy(DrawableResources::myKeyboardIcon);
    public static final Lazy NETWORK_TEST_ICON = LazyKt.lazy(DrawableResources::networkTestIcon);
    public static final Lazy NOTICE_ICON = LazyKt.lazy(DrawableResources::noticeIcon);
    /**
     * The holders from MEMBER_ICON down to WEB_ICON all wrap factories whose files start with
     * tcast_ic_; for example, ORDER_AND_SERVICE_ICON leads to tcast_ic_order_and_service.png. The
     * field names drop that prefix and are not always a plain upper-case copy of the rest. Follow
     * the method reference to its factory to find the real file before renaming or replacing an
     * image.
     */
    public static final Lazy ORDER_AND_SERVICE_ICON = LazyKt.lazy(DrawableResources::orderAndServiceIcon);
    public static final Lazy PERMISSION_CAMERA_ICON = LazyKt.lazy(DrawableResources::permissionCameraIcon);
    public static final Lazy PERMISSION_LOCATION_ICON = LazyKt.lazy(DrawableResources::permissionLocationIcon);
    public static final Lazy PERMISSION_PHONE_ICON = LazyKt.lazy(DrawableResources::permissionPhoneIcon);
    public static final Lazy PLAY_NORMAL_ICON = LazyKt.lazy(DrawableResources::playNormalIcon);
    public static final Lazy PLAY_NORMAL_RED_ICON = LazyKt.lazy(DrawableResources::playNormalRedIcon);
    public static final Lazy PLAY_SELECTED_ICON = LazyKt.lazy(DrawableResources::playSelectedIcon);
    public static final Lazy POINTS_SYSTEM_ICON = LazyKt.lazy(DrawableResources::pointsSystemIcon);
    public static final Lazy POP_CANCEL_ICON = LazyKt.lazy(DrawableResources::popCancelIcon);
    public static final Lazy PUSH_TO_TV_ICON = LazyKt.lazy(DrawableResources::pushToTvIcon);
    public static final Lazy RECOMMEND_ICON = LazyKt.lazy(DrawableResources::recommendIcon);
    public static final Lazy RED_ARROW_MORE_ICON = LazyKt.lazy(DrawableResources::redArrowMoreIcon);
    public static final Lazy RELATIVE_SEARCH_ICON = LazyKt.lazy(DrawableResources::relativeSearchIcon);
    /**
     * The file behind this holder is tcast_ic_remotecontrol, with no underscore between the two
     * words, even though the field and factory names split them. A text search for remote_control
     * will not find this image.
     */
    public static final Lazy REMOTE_CONTROL_ICON = LazyKt.lazy(DrawableResources::remoteControlIcon);
    public static final Lazy RIGHT_ARROW_DARK_ICON = LazyKt.lazy(DrawableResources::rightArrowDarkIcon);
    public static final Lazy RIGHT_ARROW_GRAY_ICON = LazyKt.lazy(DrawableResources::rightArrowGrayIcon);
    /**
     * The three scan-state holders sit together, and only the second one's file carries an extra
     * suffix. Their files are tcast_ic_scan_state_1, tcast_ic_scan_state_2_unconnect and
     * tcast_ic_scan_state_3, so the three names do not follow a single numbered pattern.
     */
    public static final Lazy SCAN_STATE_1_ICON = LazyKt.lazy(DrawableResources::scanState1Icon);
    public static final Lazy SCAN_STATE_2_UNCONNECT_ICON = LazyKt.lazy(DrawableResources::scanState2UnconnectIcon);
    public static final Lazy SCAN_STATE_3_ICON = LazyKt.lazy(DrawableResources::scanState3Icon);
    public static final Lazy SEARCH_BIG_ICON = LazyKt.lazy(DrawableResources::searchBigIcon);
    public static final Lazy SEARCH_HL_ICON = LazyKt.lazy(DrawableResources::searchHlIcon);
    public static final Lazy SEARCH_NO_CONTENT_ICON = LazyKt.lazy(DrawableResources::searchNoContentIcon);
    public static final Lazy SEARCH_RETURN_ICON = LazyKt.lazy(DrawableResources::searchReturnIcon);
    public static final Lazy SHAKE_TO_PUSH_ICON = LazyKt.lazy(DrawableResources::shakeToPushIcon);
    public static final Lazy SHARE_ICON = LazyKt.lazy(DrawableResources::shareIcon);
    public static final Lazy SHARE_DEFAULT_ICON = LazyKt.lazy(DrawableResources::shareDefaultIcon);
    public static final Lazy SPEED_UP_ICON = LazyKt.lazy(DrawableResources::speedUpIcon);
    public static final Lazy STAR_ICON = LazyKt.lazy(DrawableResources::starIcon);
    /**
     * STAR_AMBER_ICON and STAR_BORDER_AMBER_ICON lead to files whose names end in _a200_24dp, and
     * the field names leave that suffix out. STAR_ICON maps to the plain tcast_ic_star file.
     */
    public static final Lazy STAR_AMBER_ICON = LazyKt.lazy(DrawableResources::starAmberIcon);
    public static final Lazy STAR_BORDER_AMBER_ICON = LazyKt.lazy(DrawableResources::starBorderAmberIcon);
    public static final Lazy SWITCH_ICON = LazyKt.lazy(DrawableResources::switchIcon);
    public static final Lazy TV_ICON = LazyKt.lazy(DrawableResources::tvIcon);
    public static final Lazy TV_DISABLE_ICON = LazyKt.lazy(DrawableResources::tvDisableIcon);
    public static final Lazy TV_EMPTY_ICON = LazyKt.lazy(DrawableResources::tvEmptyIcon);
    public static final Lazy TV_NEW_ICON = LazyKt.lazy(DrawableResources::tvNewIcon);
    public static final Lazy TV_WHITE_ICON = LazyKt.lazy(DrawableResources::tvWhiteIcon);
    public static final Lazy USER_DEFAULT_ICON = LazyKt.lazy(DrawableResources::userDefaultIcon);
    public static final Lazy USER_FOCUS_ICON = LazyKt.lazy(DrawableResources::userFocusIcon);
    public static final Lazy USER_NORMAL_ICON = LazyKt.lazy(DrawableResources::userNormalIcon);
    public static final Lazy VIBRATE_SWITCH_ICON = LazyKt.lazy(DrawableResources::vibrateSwitchIcon);
    public static final Lazy WATCH_ICON = LazyKt.lazy(DrawableResources::watchIcon);
    public static final Lazy WEB_ICON = LazyKt.lazy(DrawableResources::webIcon);
    /**
     * From APPLICATION_ICON through ZP_ICON, every holder wraps a factory whose file starts with
     * tcast_icon_ rather than tcast_ic_. A field here and one above with a similar stem therefore
     * read different files; for example, PLAY_ICON and PLAY_NORMAL_ICON point at separate images.
     */
    public static final Lazy APPLICATION_ICON = LazyKt.lazy(DrawableResources::applicationIcon);
    public static final Lazy CAST_ICON = LazyKt.lazy(DrawableResources::castIcon);
    public static final Lazy CONNECT_ICON = LazyKt.lazy(DrawableResources::connectIcon);
    /**
     * DOC_ICON and several holders after it (DOWN_ICON, FILE_ICON, MUSIC_ICON, NOT_VIP_ICON,
     * PDF_ICON, PPT_ICON, SVIP_ICON, TXT_ICON and XLS_ICON) use files whose names end in _xxhdpi,
     * although the field names leave that out. The suffix is only text in the name. Each item's
     * qualifier set is empty, so Compose resources does not choose these files by screen density.
     */
    public static final Lazy DOC_ICON = LazyKt.lazy(DrawableResources::docIcon);
    public static final Lazy DOWN_ICON = LazyKt.lazy(DrawableResources::downIcon);
    public static final Lazy FILE_ICON = LazyKt.lazy(DrawableResources::fileIcon);
    public static final Lazy HELP_ICON = LazyKt.lazy(DrawableResources::helpIcon);
    public static final Lazy HX_ICON = LazyKt.lazy(DrawableResources::hxIcon);
    public static final Lazy LOADING_ICON = LazyKt.lazy(DrawableResources::loadingIcon);
    public static final Lazy MUSIC_ICON = LazyKt.lazy(DrawableResources::musicIcon);
    public static final Lazy NEXT_ICON = LazyKt.lazy(DrawableResources::nextIcon);
    public static final Lazy NOT_VIP_ICON = LazyKt.lazy(DrawableResources::notVipIcon);
    public static final Lazy PAUSE_ICON = LazyKt.lazy(DrawableResources::pauseIcon);
    public static final Lazy PAUSE_MUSIC_ICON = LazyKt.lazy(DrawableResources::pauseMusicIcon);
    public static final Lazy PDF_ICON = LazyKt.lazy(DrawableResources::pdfIcon);
    public static final Lazy PH_ICON = LazyKt.lazy(DrawableResources::phIcon);
    public static final Lazy PLAY_ICON = LazyKt.lazy(DrawableResources::playIcon);
    public static final Lazy PLAY_MUSIC_ICON = LazyKt.lazy(DrawableResources::playMusicIcon);
    public static final Lazy PPT_ICON = LazyKt.lazy(DrawableResources::pptIcon);
    public static final Lazy PRE_ICON = LazyKt.lazy(DrawableResources::preIcon);
    public static final Lazy REFRESH_ICON = LazyKt.lazy(DrawableResources::refreshIcon);
    public static final Lazy SVIP_ICON = LazyKt.lazy(DrawableResources::svipIcon);
    public static final Lazy T_VIP_ICON = LazyKt.lazy(DrawableResources::tVipIcon);
    public static final Lazy TXT_ICON = LazyKt.lazy(DrawableResources::txtIcon);
    /**
     * VIP_ICON and VIP_XXHDPI_ICON are two separate files, tcast_icon_vip.png and
     * tcast_icon_vip_xxhdpi.png. They are not density variants of one resource: each has its own
     * id and an empty qualifier set, so swapping one holder for the other changes which file is
     * read.
     */
    public static final Lazy VIP_ICON = LazyKt.lazy(DrawableResources::vipIcon);
    public static final Lazy VIP_XXHDPI_ICON = LazyKt.lazy(DrawableResources::vipXxhdpiIcon);
    public static final Lazy WZB_ICON = LazyKt.lazy(DrawableResources::wzbIcon);
    public static final Lazy XLS_ICON = LazyKt.lazy(DrawableResources::xlsIcon);
    public static final Lazy YG_ICON = LazyKt.lazy(DrawableResources::ygIcon);
    public static final Lazy ZP_ICON = LazyKt.lazy(DrawableResources::zpIcon);
    /**
     * TV_IMAGE opens a small run of image holders, but its file is tcast_image_tv, with image
     * spelled out and placed before tv. RANKING_LIST_IMAGE, SINGER_IMAGE and
     * UNSUPPORTED_JUMP_TYPE_IMAGE use the tcast_img_ prefix instead.
     */
    public static final Lazy TV_IMAGE = LazyKt.lazy(DrawableResources::tvImage);
    public static final Lazy RANKING_LIST_IMAGE = LazyKt.lazy(DrawableResources::rankingListImage);
    public static final Lazy SINGER_IMAGE = LazyKt.lazy(DrawableResources::singerImage);
    public static final Lazy UNSUPPORTED_JUMP_TYPE_IMAGE = LazyKt.lazy(DrawableResources::unsupportedJumpTypeImage);
    /**
     * From JG_BACKGROUND to the end, the file names share no prefix beyond tcast_. The stems
     * tcast_jg_background, tcast_kara_ic_, tcast_launch_bg, tcast_line, tcast_local_apk_icon,
     * tcast_login_, tcast_logo_bottom and tcast_main_media_ all appear, so each mapping has to be
     * read from its own factory.
     */
    public static final Lazy JG_BACKGROUND = LazyKt.lazy(DrawableResources::jgBackground);
    public static final Lazy KARA_DELETE_ICON = LazyKt.lazy(DrawableResources::karaDeleteIcon);
    public static final Lazy KARA_RANDOM_ICON = LazyKt.lazy(DrawableResources::karaRandomIcon);
    public static final Lazy KARA_TOP_ICON = LazyKt.lazy(DrawableResources::karaTopIcon);
    public static final Lazy KARA_VIP_ICON = LazyKt.lazy(DrawableResources::karaVipIcon);
    /**
     * LAUNCH_BACKGROUND and LOGIN_BACKGROUND use files ending in _bg (tcast_launch_bg and
     * tcast_login_bg), while JG_BACKGROUND's file spells background out in full.
     */
    public static final Lazy LAUNCH_BACKGROUND = LazyKt.lazy(DrawableResources::launchBackground);
    public static final Lazy LINE_IMAGE = LazyKt.lazy(DrawableResources::lineImage);
    public static final Lazy LOCAL_APK_ICON = LazyKt.lazy(DrawableResources::localApkIcon);
    public static final Lazy LOGIN_BACKGROUND = LazyKt.lazy(DrawableResources::loginBackground);
    public static final Lazy LOGIN_CHECK_ICON = LazyKt.lazy(DrawableResources::loginCheckIcon);
    public static final Lazy LOGIN_UNCHECK_ICON = LazyKt.lazy(DrawableResources::loginUncheckIcon);
    public static final Lazy LOGO_BOTTOM_IMAGE = LazyKt.lazy(DrawableResources::logoBottomImage);
    /**
     * The MEDIA_ holders map to files under the tcast_main_media_ stem, and the field names drop
     * the main part. For example, MEDIA_BOTTOM_CLOSE_ICON reads tcast_main_media_bottom_close.png.
     */
    public static final Lazy MEDIA_BOTTOM_CLOSE_ICON = LazyKt.lazy(DrawableResources::mediaBottomCloseIcon);
    public static final Lazy MEDIA_CONNECT_DARK_ICON = LazyKt.lazy(DrawableResources::mediaConnectDarkIcon);
    public static final Lazy MEDIA_CONNECT_LIGHT_ICON = LazyKt.lazy(DrawableResources::mediaConnectLightIcon);
    public static final Lazy MEDIA_MORE_ICON = LazyKt.lazy(DrawableResources::mediaMoreIcon);
    /**
     * This is the last holder. No holder's factory runs until its first getValue call, so adding
     * or reordering fields here does not change when the DrawableResource objects are built, or in
     * what order.
     */
    public static final Lazy MEDIA_NEW_BANNER_CAST_IMAGE = LazyKt.lazy(DrawableResources::mediaNewBannerCastImage);

    /**
     * Takes no arguments and returns a new DrawableResource on every call; SEARCH_BIG_ICON holds
     * the one instance that the cached path reuses. The id and path come from the same base name:
     * tcast_ic_search_big gives the id drawable:tcast_ic_search_big and a path ending in
     * drawable/tcast_ic_search_big.png. Renaming the file therefore means changing both strings
     * together.
     */
    public static final DrawableResource searchBigIcon() {
        // Exactly one ResourceItem goes to SetsKt.setOf, and no factory in this class
        // lists a second file for the same id. Each entry is built from
        // SetsKt.emptySet() and a relative path under the shared composeResources
        // prefix.
        return new DrawableResource("drawable:tcast_ic_search_big",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_search_big.png", -1L, -1L)));
    }

    public static final DrawableResource zpIcon() {
        // The two -1L arguments are the item's offset and size. Compose resources reads -1 as "the
        // whole file" rather than a byte range within a larger bundle, and every factory in this
        // class passes the same pair.
        return new DrawableResource("drawable:tcast_icon_zp",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_zp.png", -1L, -1L)));
    }

    public static final DrawableResource searchHlIcon() {
        // searchHlIcon and the other factories read no fields and share nothing with each other,
        // so they can be called in any order and from any thread. Each call allocates a new
        // DrawableResource and a new one-element item set.
        return new DrawableResource("drawable:tcast_ic_search_hl",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_search_hl.png", -1L, -1L)));
    }

    /**
     * A direct call returns an object separate from the one TV_IMAGE caches. Code that compares
     * results by reference should take both values from cachedTvImage, or both from this factory.
     */
    public static final DrawableResource tvImage() {
        return new DrawableResource("drawable:tcast_image_tv",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_image_tv.png", -1L, -1L)));
    }

    /**
     * Builds the drawable for tcast_ic_search_no_content.png. SEARCH_NO_CONTENT_ICON caches the
     * result, and cachedSearchNoContentIcon returns that cached copy.
     */
    public static final DrawableResource searchNoContentIcon() {
        return new DrawableResource("drawable:tcast_ic_search_no_content",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_search_no_content.png", -1L, -1L)));
    }

    /**
     * Written on one line, but identical in shape to the others: the id is
     * drawable:tcast_img_ranking_list, there is one item at
     * .../drawable/tcast_img_ranking_list.png, the qualifiers are empty, and the offset and size
     * are -1L.
     */
    public static final DrawableResource rankingListImage() {
        return new DrawableResource("drawable:tcast_img_ranking_list", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_img_ranking_list.png", -1L, -1L)));
    }

    public static final DrawableResource searchReturnIcon() {
        return new DrawableResource("drawable:tcast_ic_search_return",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_search_return.png", -1L, -1L)));
    }

    public static final DrawableResource singerImage() {
        return new DrawableResource("drawable:tcast_img_singer",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_img_singer.png", -1L, -1L)));
    }

    /**
     * This code does no file access, so a misspelled path such as a wrong tcast_ic_shake_to_push
     * name is not detected when the object is built. The path is only stored in the ResourceItem.
     */
    public static final DrawableResource shakeToPushIcon() {
        return new DrawableResource("drawable:tcast_ic_shake_to_push",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_shake_to_push.png", -1L, -1L)));
    }

    public static final DrawableResource unsupportedJumpTypeImage() {
        return new DrawableResource("drawable:tcast_img_unsupported_jump_type", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_img_unsupported_jump_type.png", -1L, -1L)));
    }

    /**
     * tcast_ic_share_default is a separate file from the tcast_ic_share file used by shareIcon.
     * Each has its own id, so Compose resources treats them as two unrelated drawables.
     */
    public static final DrawableResource shareDefaultIcon() {
        return new DrawableResource("drawable:tcast_ic_share_default",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_share_default.png", -1L, -1L)));
    }

    /**
     * Both the id and the path repeat the full form tcast_jg_background, which spells background
     * out where the launch and login backgrounds end in _bg.
     */
    public static final DrawableResource jgBackground() {
        return new DrawableResource("drawable:tcast_jg_background",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_jg_background.png", -1L, -1L)));
    }

    public static final DrawableResource shareIcon() {
        return new DrawableResource("drawable:tcast_ic_share",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_share.png", -1L, -1L)));
    }

    /**
     * The four kara factories (delete, random, top and vip) share the tcast_kara_ic_ stem. That
     * stem sits outside the tcast_ic_ group even though ic appears in it.
     */
    public static final DrawableResource karaDeleteIcon() {
        return new DrawableResource("drawable:tcast_kara_ic_delete",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_kara_ic_delete.png", -1L, -1L)));
    }

    public static final DrawableResource speedUpIcon() {
        return new DrawableResource("drawable:tcast_ic_speed_up",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_speed_up.png", -1L, -1L)));
    }

    public static final DrawableResource karaRandomIcon() {
        return new DrawableResource("drawable:tcast_kara_ic_random",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_kara_ic_random.png", -1L, -1L)));
    }

    /**
     * The id keeps the full file name, drawable:tcast_ic_star_amber_a200_24dp. The 24dp in it is
     * plain text, and the empty qualifier set means this one file serves every screen density.
     */
    public static final DrawableResource starAmberIcon() {
        return new DrawableResource("drawable:tcast_ic_star_amber_a200_24dp", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_star_amber_a200_24dp.png", -1L, -1L)));
    }

    public static final DrawableResource karaTopIcon() {
        return new DrawableResource("drawable:tcast_kara_ic_top",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_kara_ic_top.png", -1L, -1L)));
    }

    public static final DrawableResource starBorderAmberIcon() {
        return new DrawableResource("drawable:tcast_ic_star_border_amber_a200_24dp", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_star_border_amber_a200_24dp.png", -1L, -1L)));
    }

    public static final DrawableResource karaVipIcon() {
        return new DrawableResource("drawable:tcast_kara_ic_vip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_kara_ic_vip.png", -1L, -1L)));
    }

    public static final DrawableResource starIcon() {
        return new DrawableResource("drawable:tcast_ic_star",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_star.png", -1L, -1L)));
    }

    /**
     * Builds the drawable for tcast_launch_bg.png. cachedLaunchBackground is the accessor that
     * returns the shared instance of it.
     */
    public static final DrawableResource launchBackground() {
        return new DrawableResource("drawable:tcast_launch_bg",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_launch_bg.png", -1L, -1L)));
    }

    public static final DrawableResource switchIcon() {
        return new DrawableResource("drawable:tcast_ic_switch",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_switch.png", -1L, -1L)));
    }

    /**
     * Maps to tcast_line.png, with the id drawable:tcast_line; the method and field names add
     * Image to that stem.
     */
    public static final DrawableResource lineImage() {
        return new DrawableResource("drawable:tcast_line",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_line.png", -1L, -1L)));
    }

    /**
     * First of five tcast_ic_tv factories: tv, tv_disable, tv_empty, tv_new and tv_white. Each has
     * its own id, so a disabled look comes from calling tvDisableIcon, not from a qualifier on
     * this resource.
     */
    public static final DrawableResource tvIcon() {
        return new DrawableResource("drawable:tcast_ic_tv",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_tv.png", -1L, -1L)));
    }

    /**
     * Unlike the tcast_ic_ files, this name puts icon at the end (tcast_local_apk_icon), so both
     * strings must keep that order.
     */
    public static final DrawableResource localApkIcon() {
        return new DrawableResource("drawable:tcast_local_apk_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_local_apk_icon.png", -1L, -1L)));
    }

    public static final DrawableResource tvDisableIcon() {
        return new DrawableResource("drawable:tcast_ic_tv_disable",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_tv_disable.png", -1L, -1L)));
    }

    /**
     * Builds the drawable for tcast_login_bg.png; LOGIN_BACKGROUND caches it and
     * cachedLoginBackground returns that copy.
     */
    public static final DrawableResource loginBackground() {
        return new DrawableResource("drawable:tcast_login_bg",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_login_bg.png", -1L, -1L)));
    }

    public static final DrawableResource tvEmptyIcon() {
        return new DrawableResource("drawable:tcast_ic_tv_empty",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_tv_empty.png", -1L, -1L)));
    }

    public static final DrawableResource loginCheckIcon() {
        return new DrawableResource("drawable:tcast_login_check",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_login_check.png", -1L, -1L)));
    }

    public static final DrawableResource tvNewIcon() {
        return new DrawableResource("drawable:tcast_ic_tv_new",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_tv_new.png", -1L, -1L)));
    }

    public static final DrawableResource loginUncheckIcon() {
        return new DrawableResource("drawable:tcast_login_uncheck",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_login_uncheck.png", -1L, -1L)));
    }

    public static final DrawableResource tvWhiteIcon() {
        return new DrawableResource("drawable:tcast_ic_tv_white",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_tv_white.png", -1L, -1L)));
    }

    public static final DrawableResource logoBottomImage() {
        return new DrawableResource("drawable:tcast_logo_bottom",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_logo_bottom.png", -1L, -1L)));
    }

    public static final DrawableResource userDefaultIcon() {
        return new DrawableResource("drawable:tcast_ic_user_default",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_user_default.png", -1L, -1L)));
    }

    public static final DrawableResource mediaBottomCloseIcon() {
        return new DrawableResource("drawable:tcast_main_media_bottom_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_bottom_close.png", -1L, -1L)));
    }

    /**
     * userFocusIcon, userNormalIcon and userDefaultIcon point at independent files with no
     * qualifiers linking them, so which one is shown depends only on which method the caller
     * picks.
     */
    public static final DrawableResource userFocusIcon() {
        return new DrawableResource("drawable:tcast_ic_user_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_user_focus.png", -1L, -1L)));
    }

    /**
     * mediaConnectDarkIcon and mediaConnectLightIcon are two separate files, not a theme variant
     * of one resource. The item's qualifier set is empty, so Compose resources will not swap
     * between them for a dark or light theme; the caller picks one.
     */
    public static final DrawableResource mediaConnectDarkIcon() {
        return new DrawableResource("drawable:tcast_main_media_connect_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_connect_dark.png", -1L, -1L)));
    }

    public static final DrawableResource userNormalIcon() {
        return new DrawableResource("drawable:tcast_ic_user_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_user_normal.png", -1L, -1L)));
    }

    public static final DrawableResource mediaConnectLightIcon() {
        return new DrawableResource("drawable:tcast_main_media_connect_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_connect_light.png", -1L, -1L)));
    }

    public static final DrawableResource vibrateSwitchIcon() {
        return new DrawableResource("drawable:tcast_ic_vibrate_switch",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_vibrate_switch.png", -1L, -1L)));
    }

    public static final DrawableResource mediaMoreIcon() {
        return new DrawableResource("drawable:tcast_main_media_more",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_more.png", -1L, -1L)));
    }

    public static final DrawableResource watchIcon() {
        return new DrawableResource("drawable:tcast_ic_watch",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_watch.png", -1L, -1L)));
    }

    /**
     * As in every factory, the id here is the drawable: prefix plus the path's file name without
     * .png: tcast_main_media_new_banner_cast.png gives drawable:tcast_main_media_new_banner_cast.
     */
    public static final DrawableResource mediaNewBannerCastImage() {
        return new DrawableResource("drawable:tcast_main_media_new_banner_cast", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_banner_cast.png", -1L, -1L)));
    }

    public static final DrawableResource webIcon() {
        return new DrawableResource("drawable:tcast_ic_web",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_web.png", -1L, -1L)));
    }

    /**
     * First of the tcast_icon_ factories. Like the rest, it gives its item an empty qualifier set,
     * so this id resolves to exactly one file.
     */
    public static final DrawableResource applicationIcon() {
        return new DrawableResource("drawable:tcast_icon_application", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_application.png", -1L, -1L)));
    }

    public static final DrawableResource castIcon() {
        return new DrawableResource("drawable:tcast_icon_cast", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_cast.png", -1L, -1L)));
    }

    public static final DrawableResource connectIcon() {
        return new DrawableResource("drawable:tcast_icon_connect", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_connect.png", -1L, -1L)));
    }

    /**
     * MEMBER_ICON, the first holder declared, wraps this factory, but no cached accessor in this
     * class reads it. The shared instance is reached through MEMBER_ICON.getValue() plus a cast.
     */
    public static final DrawableResource memberIcon() {
        return new DrawableResource("drawable:tcast_ic_member",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_member.png", -1L, -1L)));
    }

    /**
     * The id includes the _xxhdpi suffix (drawable:tcast_icon_doc_xxhdpi), so any lookup by id has
     * to use the suffixed name even though the method is called docIcon.
     */
    public static final DrawableResource docIcon() {
        return new DrawableResource("drawable:tcast_icon_doc_xxhdpi",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_doc_xxhdpi.png", -1L, -1L)));
    }

    /**
     * messageNormalIcon and messagePressedIcon build two unrelated resources. Nothing here links
     * them, so any pressed-state switch has to choose the method itself.
     */
    public static final DrawableResource messageNormalIcon() {
        return new DrawableResource("drawable:tcast_ic_message_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_message_normal.png", -1L, -1L)));
    }

    public static final DrawableResource downIcon() {
        return new DrawableResource("drawable:tcast_icon_down_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_down_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource messagePressedIcon() {
        return new DrawableResource("drawable:tcast_ic_message_pressed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_message_pressed.png", -1L, -1L)));
    }

    public static final DrawableResource fileIcon() {
        return new DrawableResource("drawable:tcast_icon_file_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_file_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource moreBlackIcon() {
        return new DrawableResource("drawable:tcast_ic_more_black",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_more_black.png", -1L, -1L)));
    }

    public static final DrawableResource helpIcon() {
        return new DrawableResource("drawable:tcast_icon_help", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_help.png", -1L, -1L)));
    }

    public static final DrawableResource myKeyboardIcon() {
        return new DrawableResource("drawable:tcast_ic_my_keyboard",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_my_keyboard.png", -1L, -1L)));
    }

    public static final DrawableResource hxIcon() {
        return new DrawableResource("drawable:tcast_icon_hx", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_hx.png", -1L, -1L)));
    }

    public static final DrawableResource networkTestIcon() {
        return new DrawableResource("drawable:tcast_ic_network_test",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_network_test.png", -1L, -1L)));
    }

    /**
     * LOADING_ICON wraps this factory and no cached accessor reads it. Each direct call builds a
     * new object.
     */
    public static final DrawableResource loadingIcon() {
        return new DrawableResource("drawable:tcast_icon_loading", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_loading.png", -1L, -1L)));
    }

    public static final DrawableResource noticeIcon() {
        return new DrawableResource("drawable:tcast_ic_notice", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_notice.png", -1L, -1L)));
    }

    public static final DrawableResource musicIcon() {
        return new DrawableResource("drawable:tcast_icon_music_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_music_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource orderAndServiceIcon() {
        return new DrawableResource("drawable:tcast_ic_order_and_service", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_order_and_service.png", -1L, -1L)));
    }

    public static final DrawableResource nextIcon() {
        return new DrawableResource("drawable:tcast_icon_next", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_next.png", -1L, -1L)));
    }

    public static final DrawableResource permissionCameraIcon() {
        return new DrawableResource("drawable:tcast_ic_permission_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_permission_camera.png", -1L, -1L)));
    }

    public static final DrawableResource notVipIcon() {
        return new DrawableResource("drawable:tcast_icon_not_vip_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_not_vip_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource permissionLocationIcon() {
        return new DrawableResource("drawable:tcast_ic_permission_location", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_permission_location.png", -1L, -1L)));
    }

    public static final DrawableResource pauseIcon() {
        return new DrawableResource("drawable:tcast_icon_pause", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_pause.png", -1L, -1L)));
    }

    public static final DrawableResource permissionPhoneIcon() {
        return new DrawableResource("drawable:tcast_ic_permission_phone", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_permission_phone.png", -1L, -1L)));
    }

    public static final DrawableResource pauseMusicIcon() {
        return new DrawableResource("drawable:tcast_icon_pause_music", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_pause_music.png", -1L, -1L)));
    }

    public static final DrawableResource playNormalIcon() {
        return new DrawableResource("drawable:tcast_ic_play_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_play_normal.png", -1L, -1L)));
    }

    public static final DrawableResource pdfIcon() {
        return new DrawableResource("drawable:tcast_icon_pdf_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_pdf_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource playNormalRedIcon() {
        return new DrawableResource("drawable:tcast_ic_play_normal_red", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_play_normal_red.png", -1L, -1L)));
    }

    public static final DrawableResource phIcon() {
        return new DrawableResource("drawable:tcast_icon_ph", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_ph.png", -1L, -1L)));
    }

    public static final DrawableResource playSelectedIcon() {
        return new DrawableResource("drawable:tcast_ic_play_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_play_selected.png", -1L, -1L)));
    }

    /**
     * Points at tcast_icon_play, which is separate from the tcast_ic_play_normal family above.
     * PLAY_ICON caches it, but no accessor in this class reads that holder.
     */
    public static final DrawableResource playIcon() {
        return new DrawableResource("drawable:tcast_icon_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_play.png", -1L, -1L)));
    }

    public static final DrawableResource pointsSystemIcon() {
        return new DrawableResource("drawable:tcast_ic_points_system", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_points_system.png", -1L, -1L)));
    }

    public static final DrawableResource playMusicIcon() {
        return new DrawableResource("drawable:tcast_icon_play_music", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_play_music.png", -1L, -1L)));
    }

    public static final DrawableResource popCancelIcon() {
        return new DrawableResource("drawable:tcast_ic_pop_cancel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_pop_cancel.png", -1L, -1L)));
    }

    public static final DrawableResource pptIcon() {
        return new DrawableResource("drawable:tcast_icon_ppt_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_ppt_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource pushToTvIcon() {
        return new DrawableResource("drawable:tcast_ic_push_to_tv", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_push_to_tv.png", -1L, -1L)));
    }

    public static final DrawableResource preIcon() {
        return new DrawableResource("drawable:tcast_icon_pre", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_pre.png", -1L, -1L)));
    }

    public static final DrawableResource recommendIcon() {
        return new DrawableResource("drawable:tcast_ic_recommend", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_recommend.png", -1L, -1L)));
    }

    public static final DrawableResource refreshIcon() {
        return new DrawableResource("drawable:tcast_icon_refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_refresh.png", -1L, -1L)));
    }

    public static final DrawableResource redArrowMoreIcon() {
        return new DrawableResource("drawable:tcast_ic_red_arrow_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_red_arrow_more.png", -1L, -1L)));
    }

    /**
     * svipIcon uses an _xxhdpi file, while tVipIcon below uses tcast_icon_t_vip with no suffix.
     * The two ids differ in more than their leading letters.
     */
    public static final DrawableResource svipIcon() {
        return new DrawableResource("drawable:tcast_icon_svip_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_svip_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource relativeSearchIcon() {
        return new DrawableResource("drawable:tcast_ic_relative_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_relative_search.png", -1L, -1L)));
    }

    public static final DrawableResource tVipIcon() {
        return new DrawableResource("drawable:tcast_icon_t_vip", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_t_vip.png", -1L, -1L)));
    }

    public static final DrawableResource remoteControlIcon() {
        return new DrawableResource("drawable:tcast_ic_remotecontrol", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_remotecontrol.png", -1L, -1L)));
    }

    public static final DrawableResource txtIcon() {
        return new DrawableResource("drawable:tcast_icon_txt_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_txt_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource rightArrowDarkIcon() {
        return new DrawableResource("drawable:tcast_ic_right_arrow_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_right_arrow_dark.png", -1L, -1L)));
    }

    /**
     * Maps to tcast_icon_vip.png, with no suffix. Of the VIP holders, only VIP_XXHDPI_ICON has a
     * cached accessor below, so code that wants the shared instance of this one reads
     * VIP_ICON.getValue() and casts the result.
     */
    public static final DrawableResource vipIcon() {
        return new DrawableResource("drawable:tcast_icon_vip", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_vip.png", -1L, -1L)));
    }

    public static final DrawableResource rightArrowGrayIcon() {
        return new DrawableResource("drawable:tcast_ic_right_arrow_gray", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_right_arrow_gray.png", -1L, -1L)));
    }

    public static final DrawableResource vipXxhdpiIcon() {
        return new DrawableResource("drawable:tcast_icon_vip_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_vip_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource scanState1Icon() {
        return new DrawableResource("drawable:tcast_ic_scan_state_1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_scan_state_1.png", -1L, -1L)));
    }

    public static final DrawableResource wzbIcon() {
        return new DrawableResource("drawable:tcast_icon_wzb", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_wzb.png", -1L, -1L)));
    }

    public static final DrawableResource scanState2UnconnectIcon() {
        return new DrawableResource("drawable:tcast_ic_scan_state_2_unconnect", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_scan_state_2_unconnect.png", -1L, -1L)));
    }

    public static final DrawableResource xlsIcon() {
        return new DrawableResource("drawable:tcast_icon_xls_xxhdpi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_xls_xxhdpi.png", -1L, -1L)));
    }

    public static final DrawableResource scanState3Icon() {
        return new DrawableResource("drawable:tcast_ic_scan_state_3", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_scan_state_3.png", -1L, -1L)));
    }

    /**
     * This is the last factory, and every factory above has the same shape. A new image needs a
     * factory whose id and path strings share one base name and, if it should be cached, a Lazy
     * field that references that factory.
     */
    public static final DrawableResource ygIcon() {
        return new DrawableResource("drawable:tcast_icon_yg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_icon_yg.png", -1L, -1L)));
    }

    /**
     * Returns the shared DrawableResource for tcast_icon_not_vip_xxhdpi. Every cached accessor in
     * this class has the same two steps: check the Res.drawable argument, then read the matching
     * Lazy. The argument's value plays no other part in the result.
     */
    public static final DrawableResource cachedNotVipIcon(Res.drawable receiver) {
        // checkNotNullParameter throws a NullPointerException naming the parameter <this>, the
        // label Kotlin gives an extension receiver. Because this check runs first, a null argument
        // never triggers the factory.
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // On the first call, NOT_VIP_ICON.getValue() runs notVipIcon(), which builds the id
        // drawable:tcast_icon_not_vip_xxhdpi and one item for tcast_icon_not_vip_xxhdpi.png, then
        // stores and returns the result. Every later call returns that same stored object without
        // running notVipIcon() again.
        return (DrawableResource) NOT_VIP_ICON.getValue();
    }

    public static final DrawableResource cachedPauseMusicIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PAUSE_MUSIC_ICON.getValue();
    }

    /**
     * Two calls here return the same object, so cachedPdfIcon(r) == cachedPdfIcon(r) is true.
     * pdfIcon() == pdfIcon() is false, because each direct factory call allocates a new object.
     * Mixing the two paths breaks reference comparisons.
     */
    public static final DrawableResource cachedPdfIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PDF_ICON.getValue();
    }

    public static final DrawableResource cachedPhIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PH_ICON.getValue();
    }

    public static final DrawableResource cachedPlayMusicIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PLAY_MUSIC_ICON.getValue();
    }

    public static final DrawableResource cachedPptIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PPT_ICON.getValue();
    }

    /**
     * Paired with cachedNextIcon at the end of the class. Each reads its own holder, PRE_ICON or
     * NEXT_ICON, so loading one never builds the other.
     */
    public static final DrawableResource cachedPreIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PRE_ICON.getValue();
    }

    public static final DrawableResource cachedRefreshIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) REFRESH_ICON.getValue();
    }

    public static final DrawableResource cachedSvipIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) SVIP_ICON.getValue();
    }

    /**
     * Returns the T_VIP_ICON instance for tcast_icon_t_vip.png. It is separate from cachedSvipIcon
     * above, which reads the _xxhdpi svip file.
     */
    public static final DrawableResource cachedTVipIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) T_VIP_ICON.getValue();
    }

    public static final DrawableResource cachedTxtIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) TXT_ICON.getValue();
    }

    /**
     * Reads VIP_XXHDPI_ICON, the tcast_icon_vip_xxhdpi file. This class has no cached accessor for
     * the plain VIP_ICON, and this method does not return tcast_icon_vip.
     */
    public static final DrawableResource cachedVipXxhdpiIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) VIP_XXHDPI_ICON.getValue();
    }

    public static final DrawableResource cachedWzbIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) WZB_ICON.getValue();
    }

    public static final DrawableResource cachedXlsIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) XLS_ICON.getValue();
    }

    public static final DrawableResource cachedYgIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) YG_ICON.getValue();
    }

    public static final DrawableResource cachedZpIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) ZP_ICON.getValue();
    }

    /**
     * Returns the holder for tcast_image_tv, a different file from the tcast_ic_tv family behind
     * TV_ICON and its variants. Of that family, only TV_EMPTY_ICON has an accessor here.
     */
    public static final DrawableResource cachedTvImage(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) TV_IMAGE.getValue();
    }

    /**
     * Reads LAUNCH_BACKGROUND. As with the launch and login accessors that follow, the first call
     * from any thread builds the object once, and every later call returns the stored one.
     */
    public static final DrawableResource cachedLaunchBackground(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) LAUNCH_BACKGROUND.getValue();
    }

    public static final DrawableResource cachedLocalApkIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) LOCAL_APK_ICON.getValue();
    }

    public static final DrawableResource cachedLoginBackground(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) LOGIN_BACKGROUND.getValue();
    }

    /**
     * cachedLoginCheckIcon and cachedLoginUncheckIcon return two separate drawables with distinct
     * ids. Choosing between them is left to the caller, since nothing here holds a checked flag.
     */
    public static final DrawableResource cachedLoginCheckIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) LOGIN_CHECK_ICON.getValue();
    }

    public static final DrawableResource cachedLoginUncheckIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) LOGIN_UNCHECK_ICON.getValue();
    }

    public static final DrawableResource cachedMediaBottomCloseIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) MEDIA_BOTTOM_CLOSE_ICON.getValue();
    }

    /**
     * The dark and light accessors read separate holders, so showing both variants builds two
     * objects, each exactly once.
     */
    public static final DrawableResource cachedMediaConnectDarkIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) MEDIA_CONNECT_DARK_ICON.getValue();
    }

    public static final DrawableResource cachedMediaConnectLightIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) MEDIA_CONNECT_LIGHT_ICON.getValue();
    }

    public static final DrawableResource cachedMoreBlackIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) MORE_BLACK_ICON.getValue();
    }

    public static final DrawableResource cachedNetworkTestIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) NETWORK_TEST_ICON.getValue();
    }

    public static final DrawableResource cachedNoticeIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) NOTICE_ICON.getValue();
    }

    /**
     * The three play accessors here read PLAY_NORMAL_ICON, PLAY_NORMAL_RED_ICON and
     * PLAY_SELECTED_ICON. None of them returns PLAY_ICON, whose tcast_icon_play file has no cached
     * accessor in this class.
     */
    public static final DrawableResource cachedPlayNormalIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PLAY_NORMAL_ICON.getValue();
    }

    public static final DrawableResource cachedPlayNormalRedIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PLAY_NORMAL_RED_ICON.getValue();
    }

    public static final DrawableResource cachedPlaySelectedIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PLAY_SELECTED_ICON.getValue();
    }

    public static final DrawableResource cachedPushToTvIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) PUSH_TO_TV_ICON.getValue();
    }

    public static final DrawableResource cachedRedArrowMoreIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) RED_ARROW_MORE_ICON.getValue();
    }

    public static final DrawableResource cachedRelativeSearchIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) RELATIVE_SEARCH_ICON.getValue();
    }

    /**
     * Returns the drawable whose id is drawable:tcast_ic_remotecontrol, the one-word spelling used
     * by the file.
     */
    public static final DrawableResource cachedRemoteControlIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) REMOTE_CONTROL_ICON.getValue();
    }

    public static final DrawableResource cachedSearchHlIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) SEARCH_HL_ICON.getValue();
    }

    /**
     * Of the search holders, SEARCH_HL_ICON, SEARCH_NO_CONTENT_ICON, SEARCH_RETURN_ICON and
     * RELATIVE_SEARCH_ICON have accessors here. SEARCH_BIG_ICON is read only through its field or
     * through searchBigIcon().
     */
    public static final DrawableResource cachedSearchNoContentIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) SEARCH_NO_CONTENT_ICON.getValue();
    }

    public static final DrawableResource cachedSearchReturnIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) SEARCH_RETURN_ICON.getValue();
    }

    /**
     * Returns tcast_ic_share only. SHARE_DEFAULT_ICON, the separate tcast_ic_share_default file,
     * has no accessor here.
     */
    public static final DrawableResource cachedShareIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) SHARE_ICON.getValue();
    }

    public static final DrawableResource cachedSpeedUpIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) SPEED_UP_ICON.getValue();
    }

    public static final DrawableResource cachedTvEmptyIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) TV_EMPTY_ICON.getValue();
    }

    public static final DrawableResource cachedUserDefaultIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) USER_DEFAULT_ICON.getValue();
    }

    public static final DrawableResource cachedVibrateSwitchIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) VIBRATE_SWITCH_ICON.getValue();
    }

    public static final DrawableResource cachedWebIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) WEB_ICON.getValue();
    }

    /**
     * Starts a run of accessors for tcast_icon_ files: doc, down, file, help, hx, music and next.
     * Of these, doc, down, file and music return _xxhdpi files, while help, hx and next do not.
     */
    public static final DrawableResource cachedDocIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) DOC_ICON.getValue();
    }

    public static final DrawableResource cachedDownIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) DOWN_ICON.getValue();
    }

    public static final DrawableResource cachedFileIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) FILE_ICON.getValue();
    }

    public static final DrawableResource cachedHelpIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) HELP_ICON.getValue();
    }

    public static final DrawableResource cachedHxIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) HX_ICON.getValue();
    }

    public static final DrawableResource cachedMusicIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) MUSIC_ICON.getValue();
    }

    /**
     * This is the last accessor. Like every one above it, it returns the same stored object on
     * each call after the first, and never returns null, because the factory behind it always
     * returns a newly built DrawableResource.
     */
    public static final DrawableResource cachedNextIcon(Res.drawable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return (DrawableResource) NEXT_ICON.getValue();
    }
}
