/*
 * Builds Compose Multiplatform drawable resources for a set of PNG images and hands each one out
 * as a cached, shared instance. Each factory method makes a new DrawableResource. Its id is
 * "drawable:" plus a file stem, and its single ResourceItem points at that stem plus ".png" under
 * composeResources/tcastkmp.shared.generated.resources/drawable. Each factory is wrapped by a
 * static Lazy holder, which runs the factory on the first getValue() and returns the same object
 * after that. Some holders also have a getter that takes a Res.drawable receiver, checks it is not
 * null and returns the holder's value, so the path runs from getter to holder to factory, and
 * construction happens only on the first access.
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
 * Abstract and without any instance member, so it serves only as a namespace of static members
 * reached through the class name. Factories come first. Holders and getters follow, each getter
 * placed right after the holder it reads.
 */
public abstract class TcastDrawables2 {
    /**
     * Builds a new DrawableResource on every call. For the stem tcast_miracast_guide_1 the id is
     * drawable:tcast_miracast_guide_1 and the path is
     * composeResources/tcastkmp.shared.generated.resources/drawable/tcast_miracast_guide_1.png.
     * The item's qualifier set is empty, so this single variant applies under every locale, theme
     * and density. -1L is passed as both the item's offset and its size.
     */
    public static final DrawableResource miracastGuide1() {
        return new DrawableResource("drawable:tcast_miracast_guide_1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_miracast_guide_1.png", -1L, -1L)));
    }

    /**
     * The second guide image; its id and path differ from the first only in the trailing digit, 2.
     * The factory holds no state, so two calls give two distinct objects naming the same file;
     * only miracastGuide2Holder hands back one shared instance.
     */
    public static final DrawableResource miracastGuide2() {
        return new DrawableResource("drawable:tcast_miracast_guide_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_miracast_guide_2.png", -1L, -1L)));
    }

    /**
     * The third guide image, stem tcast_miracast_guide_3. All three guide images can be reached
     * through a Res.drawable getter as well as through their holders.
     */
    public static final DrawableResource miracastGuide3() {
        return new DrawableResource("drawable:tcast_miracast_guide_3", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_miracast_guide_3.png", -1L, -1L)));
    }

    /**
     * These stems spell the number out in words (tcast_mirror_one), whereas the guide images above
     * end in digits. Any code that builds these names from a counter has to produce the words.
     */
    public static final DrawableResource mirrorOne() {
        return new DrawableResource("drawable:tcast_mirror_one", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_mirror_one.png", -1L, -1L)));
    }

    /**
     * Declared before mirrorTwo, so the source order here follows the stem alphabetically rather
     * than numerically. Pick the image by method name, not by its position in the class.
     */
    public static final DrawableResource mirrorThree() {
        return new DrawableResource("drawable:tcast_mirror_three", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_mirror_three.png", -1L, -1L)));
    }

    /**
     * The last of the mirror trio. Its holder and getter use the same once-only construction as
     * the other two.
     */
    public static final DrawableResource mirrorTwo() {
        return new DrawableResource("drawable:tcast_mirror_two", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_mirror_two.png", -1L, -1L)));
    }

    /**
     * Stem tcast_nav_ic_cancel. No getter in this class reads navIcCancelHolder, so shared access
     * means calling navIcCancelHolder.getValue() and casting the result to DrawableResource.
     */
    public static final DrawableResource navIcCancel() {
        return new DrawableResource("drawable:tcast_nav_ic_cancel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_nav_ic_cancel.png", -1L, -1L)));
    }

    /**
     * Paired with newIconNotConnected. Both are separate files with empty qualifier sets, so the
     * caller decides which one appears by choosing between getNewIconConnected and
     * getNewIconNotConnected; resource resolution plays no part.
     */
    public static final DrawableResource newIconConnected() {
        return new DrawableResource("drawable:tcast_new_icon_connected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_new_icon_connected.png", -1L, -1L)));
    }

    /**
     * Stem tcast_new_icon_not_connected. The extra "not_" segment keeps this id apart from
     * drawable:tcast_new_icon_connected, so the two never collide.
     */
    public static final DrawableResource newIconNotConnected() {
        return new DrawableResource("drawable:tcast_new_icon_not_connected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_new_icon_not_connected.png", -1L, -1L)));
    }

    /**
     * Stem tcast_no_wifi. It is wrapped by noWifiHolder, which has no getter in this class.
     */
    public static final DrawableResource noWifi() {
        return new DrawableResource("drawable:tcast_no_wifi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_no_wifi.png", -1L, -1L)));
    }

    /**
     * tcast_not_collect and tcast_pic_collect (picCollect) are independent files. Neither is
     * derived from the other, so replacing one image leaves the other unchanged.
     */
    public static final DrawableResource notCollect() {
        return new DrawableResource("drawable:tcast_not_collect", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_not_collect.png", -1L, -1L)));
    }

    /**
     * Construction only allocates the DrawableResource, a one-element set and a ResourceItem. No
     * file is read here; the path string is stored for a later load.
     */
    public static final DrawableResource noticeIcon() {
        return new DrawableResource("drawable:tcast_notice_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_notice_icon.png", -1L, -1L)));
    }

    /**
     * Stem tcast_others. It is one of the short-named images that also has a getter, getOthers.
     */
    public static final DrawableResource others() {
        return new DrawableResource("drawable:tcast_others", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_others.png", -1L, -1L)));
    }

    /**
     * Stem tcast_pdf, reached through pdfHolder and getPdf. It is built the same way as tcast_ppt
     * further down, and the two calls differ only in the stem.
     */
    public static final DrawableResource pdf() {
        return new DrawableResource("drawable:tcast_pdf", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pdf.png", -1L, -1L)));
    }

    /**
     * Stem tcast_phone_local_icon. It is wrapped by phoneLocalIconHolder only, with no getter in
     * this class.
     */
    public static final DrawableResource phoneLocalIcon() {
        return new DrawableResource("drawable:tcast_phone_local_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_phone_local_icon.png", -1L, -1L)));
    }

    /**
     * The first of five pic-prefixed images (activity, collect, history, movie, permission). Only
     * activity and permission have getters here; the other three are reached through their
     * holders.
     */
    public static final DrawableResource picActivity() {
        return new DrawableResource("drawable:tcast_pic_activity", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pic_activity.png", -1L, -1L)));
    }

    /**
     * Stem tcast_pic_collect. Shared access goes through picCollectHolder.
     */
    public static final DrawableResource picCollect() {
        return new DrawableResource("drawable:tcast_pic_collect", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pic_collect.png", -1L, -1L)));
    }

    /**
     * Stem tcast_pic_history. This is a different file from tcast_remote_ic_history
     * (remoteIcHistory), so the two can be changed independently.
     */
    public static final DrawableResource picHistory() {
        return new DrawableResource("drawable:tcast_pic_history", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pic_history.png", -1L, -1L)));
    }

    /**
     * Stem tcast_pic_movie. Shared access goes through picMovieHolder, which has no getter here.
     */
    public static final DrawableResource picMovie() {
        return new DrawableResource("drawable:tcast_pic_movie", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pic_movie.png", -1L, -1L)));
    }

    /**
     * Stem tcast_pic_permission, the second pic image with a getter (getPicPermission).
     */
    public static final DrawableResource picPermission() {
        return new DrawableResource("drawable:tcast_pic_permission", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pic_permission.png", -1L, -1L)));
    }

    /**
     * playImage and playImageFocus are separate files for the plain and focused looks. Nothing in
     * this class switches between them; the caller takes one holder or the other.
     */
    public static final DrawableResource playImage() {
        return new DrawableResource("drawable:tcast_play_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_play_image.png", -1L, -1L)));
    }

    /**
     * The focused variant; its stem is the plain one with _focus appended, in both the id and the
     * path.
     */
    public static final DrawableResource playImageFocus() {
        return new DrawableResource("drawable:tcast_play_image_focus", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_play_image_focus.png", -1L, -1L)));
    }

    /**
     * Stem tcast_ppt, reached through pptHolder and getPpt.
     */
    public static final DrawableResource ppt() {
        return new DrawableResource("drawable:tcast_ppt", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ppt.png", -1L, -1L)));
    }

    /**
     * Stem tcast_pullup_icon_big. Shared access goes through pullupIconBigHolder.
     */
    public static final DrawableResource pullupIconBig() {
        return new DrawableResource("drawable:tcast_pullup_icon_big", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_pullup_icon_big.png", -1L, -1L)));
    }

    /**
     * The stem appears twice in the call, once in the id and once in the path, so renaming the
     * file means editing both strings here to keep them in step.
     */
    public static final DrawableResource recentAppPlaceholderIcon() {
        return new DrawableResource("drawable:tcast_recent_app_placeholder_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_recent_app_placeholder_icon.png", -1L, -1L)));
    }

    /**
     * tcast_remote_cast_add and tcast_remote_cast_add_device (remoteCastAddDevice) are distinct
     * files. Only the latter has a getter in this class.
     */
    public static final DrawableResource remoteCastAdd() {
        return new DrawableResource("drawable:tcast_remote_cast_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_add.png", -1L, -1L)));
    }

    /**
     * The first of three banner images (cast_press, star, topic). Each has a holder but no getter
     * in this class.
     */
    public static final DrawableResource mainMediaNewBannerCastPress() {
        return new DrawableResource("drawable:tcast_main_media_new_banner_cast_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_banner_cast_press.png", -1L, -1L)));
    }

    /**
     * Stem tcast_main_media_new_banner_star. It is cached by mainMediaNewBannerStarHolder.
     */
    public static final DrawableResource mainMediaNewBannerStar() {
        return new DrawableResource("drawable:tcast_main_media_new_banner_star", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_banner_star.png", -1L, -1L)));
    }

    /**
     * Stem tcast_main_media_new_banner_topic. It is cached by mainMediaNewBannerTopicHolder.
     */
    public static final DrawableResource mainMediaNewBannerTopic() {
        return new DrawableResource("drawable:tcast_main_media_new_banner_topic", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_banner_topic.png", -1L, -1L)));
    }

    /**
     * Stem tcast_main_media_new_cate. It is cached by mainMediaNewCateHolder, which has no getter
     * here.
     */
    public static final DrawableResource mainMediaNewCate() {
        return new DrawableResource("drawable:tcast_main_media_new_cate", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_cate.png", -1L, -1L)));
    }

    /**
     * Dark and light versions are separate files rather than theme qualifiers, since every item
     * here has an empty qualifier set. The caller chooses between getMainMediaNewScanDark and
     * getMainMediaNewScanLight.
     */
    public static final DrawableResource mainMediaNewScanDark() {
        return new DrawableResource("drawable:tcast_main_media_new_scan_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_scan_dark.png", -1L, -1L)));
    }

    /**
     * The light counterpart of the scan image. Its getter sits next to the dark one further down.
     */
    public static final DrawableResource mainMediaNewScanLight() {
        return new DrawableResource("drawable:tcast_main_media_new_scan_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_new_scan_light.png", -1L, -1L)));
    }

    /**
     * One of three no-connect variants: dark_big, dark and light. Only dark and light have
     * getters; dark_big is reached through mainMediaNoConnectDarkBigHolder.
     */
    public static final DrawableResource mainMediaNoConnectDarkBig() {
        return new DrawableResource("drawable:tcast_main_media_no_connect_dark_big", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_no_connect_dark_big.png", -1L, -1L)));
    }

    /**
     * Stem tcast_main_media_no_connect_dark. It has the getter getMainMediaNoConnectDark.
     */
    public static final DrawableResource mainMediaNoConnectDark() {
        return new DrawableResource("drawable:tcast_main_media_no_connect_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_no_connect_dark.png", -1L, -1L)));
    }

    /**
     * Stem tcast_main_media_no_connect_light. It has the getter getMainMediaNoConnectLight.
     */
    public static final DrawableResource mainMediaNoConnectLight() {
        return new DrawableResource("drawable:tcast_main_media_no_connect_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_media_no_connect_light.png", -1L, -1L)));
    }

    /**
     * The method name has a "Media" segment that the stem lacks: the id is
     * drawable:tcast_main_second_home and the file is tcast_main_second_home.png. Searching the
     * drawable folder by the method name therefore finds nothing.
     */
    public static final DrawableResource mainMediaSecondHome() {
        return new DrawableResource("drawable:tcast_main_second_home", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_main_second_home.png", -1L, -1L)));
    }

    /**
     * Stem tcast_media_remote_play. It is cached by mediaRemotePlayHolder.
     */
    public static final DrawableResource mediaRemotePlay() {
        return new DrawableResource("drawable:tcast_media_remote_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_remote_play.png", -1L, -1L)));
    }

    /**
     * The start of a numbered series whose stems are tcast_media_transfer_ plus a three-digit,
     * zero-padded number: 000 here, then 006 through 019, fifteen factories in all. The number
     * goes into both the id and the path; for example, 012 gives drawable:tcast_media_transfer_012
     * and .../tcast_media_transfer_012.png.
     */
    public static final DrawableResource mediaTransfer000() {
        return new DrawableResource("drawable:tcast_media_transfer_000", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_000.png", -1L, -1L)));
    }

    /**
     * From here the series runs from 006 to 019 in steps of one, each entry built the same way as
     * 000.
     */
    public static final DrawableResource mediaTransfer006() {
        return new DrawableResource("drawable:tcast_media_transfer_006", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_006.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer007() {
        return new DrawableResource("drawable:tcast_media_transfer_007", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_007.png", -1L, -1L)));
    }

    /**
     * The padding is part of the name: this stem ends in _008, not _8, so any formatter that
     * produces the number must pad it to three digits.
     */
    public static final DrawableResource mediaTransfer008() {
        return new DrawableResource("drawable:tcast_media_transfer_008", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_008.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer009() {
        return new DrawableResource("drawable:tcast_media_transfer_009", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_009.png", -1L, -1L)));
    }

    /**
     * 010 is the first two-digit value, so padding to three digits adds a single leading zero.
     */
    public static final DrawableResource mediaTransfer010() {
        return new DrawableResource("drawable:tcast_media_transfer_010", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_010.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer011() {
        return new DrawableResource("drawable:tcast_media_transfer_011", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_011.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer012() {
        return new DrawableResource("drawable:tcast_media_transfer_012", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_012.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer013() {
        return new DrawableResource("drawable:tcast_media_transfer_013", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_013.png", -1L, -1L)));
    }

    /**
     * Stem tcast_media_transfer_014. Like every transfer image, it has a holder but no getter in
     * this class.
     */
    public static final DrawableResource mediaTransfer014() {
        return new DrawableResource("drawable:tcast_media_transfer_014", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_014.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer015() {
        return new DrawableResource("drawable:tcast_media_transfer_015", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_015.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer016() {
        return new DrawableResource("drawable:tcast_media_transfer_016", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_016.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer017() {
        return new DrawableResource("drawable:tcast_media_transfer_017", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_017.png", -1L, -1L)));
    }

    public static final DrawableResource mediaTransfer018() {
        return new DrawableResource("drawable:tcast_media_transfer_018", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_018.png", -1L, -1L)));
    }

    /**
     * 019 is the highest number in the series. Its holder, mediaTransfer019Holder, is the last of
     * the transfer holders.
     */
    public static final DrawableResource mediaTransfer019() {
        return new DrawableResource("drawable:tcast_media_transfer_019", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_media_transfer_019.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_add_device. Unlike remoteCastAdd, it has a getter
     * (getRemoteCastAddDevice).
     */
    public static final DrawableResource remoteCastAddDevice() {
        return new DrawableResource("drawable:tcast_remote_cast_add_device", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_add_device.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_child_mode. It is cached by remoteCastChildModeHolder only.
     */
    public static final DrawableResource remoteCastChildMode() {
        return new DrawableResource("drawable:tcast_remote_cast_child_mode", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_child_mode.png", -1L, -1L)));
    }

    /**
     * tcast_remote_cast_clear is a different file from tcast_remote_ic_clear (remoteIcClear). Each
     * has its own getter.
     */
    public static final DrawableResource remoteCastClear() {
        return new DrawableResource("drawable:tcast_remote_cast_clear", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_clear.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_delete. It has the getter getRemoteCastDelete.
     */
    public static final DrawableResource remoteCastDelete() {
        return new DrawableResource("drawable:tcast_remote_cast_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_delete.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_device_bg. It has the getter getRemoteCastDeviceBg; compare the TV
     * background remoteCastTvBg, which has none.
     */
    public static final DrawableResource remoteCastDeviceBg() {
        return new DrawableResource("drawable:tcast_remote_cast_device_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_device_bg.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_device_screen_refresh, the longest remote-cast stem. It is still one
     * PNG with one item.
     */
    public static final DrawableResource remoteCastDeviceScreenRefresh() {
        return new DrawableResource("drawable:tcast_remote_cast_device_screen_refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_device_screen_refresh.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_edit_close. This is a different file from tcast_remote_close
     * (remoteClose).
     */
    public static final DrawableResource remoteCastEditClose() {
        return new DrawableResource("drawable:tcast_remote_cast_edit_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_edit_close.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_enter. It has the getter getRemoteCastEnter.
     */
    public static final DrawableResource remoteCastEnter() {
        return new DrawableResource("drawable:tcast_remote_cast_enter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_enter.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_family_member_edit. It has the getter getRemoteCastFamilyMemberEdit.
     */
    public static final DrawableResource remoteCastFamilyMemberEdit() {
        return new DrawableResource("drawable:tcast_remote_cast_family_member_edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_family_member_edit.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_feedback. It has the getter getRemoteCastFeedback.
     */
    public static final DrawableResource remoteCastFeedback() {
        return new DrawableResource("drawable:tcast_remote_cast_feedback", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_feedback.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_member_add. It has a getter, whereas member_default_icon below does
     * not.
     */
    public static final DrawableResource remoteCastMemberAdd() {
        return new DrawableResource("drawable:tcast_remote_cast_member_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_member_add.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_member_default_icon. It is reached through
     * remoteCastMemberDefaultIconHolder only.
     */
    public static final DrawableResource remoteCastMemberDefaultIcon() {
        return new DrawableResource("drawable:tcast_remote_cast_member_default_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_member_default_icon.png", -1L, -1L)));
    }

    /**
     * The first of three menu images (family, out, tv). None has a getter in this class.
     */
    public static final DrawableResource remoteCastMenuFamily() {
        return new DrawableResource("drawable:tcast_remote_cast_menu_family", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_menu_family.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_menu_out. It is cached by remoteCastMenuOutHolder.
     */
    public static final DrawableResource remoteCastMenuOut() {
        return new DrawableResource("drawable:tcast_remote_cast_menu_out", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_menu_out.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_menu_tv. This is a different file from tcast_remote_cast_tv.
     */
    public static final DrawableResource remoteCastMenuTv() {
        return new DrawableResource("drawable:tcast_remote_cast_menu_tv", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_menu_tv.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_metv, used as it stands in both the id and the path.
     */
    public static final DrawableResource remoteCastMetv() {
        return new DrawableResource("drawable:tcast_remote_cast_metv", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_metv.png", -1L, -1L)));
    }

    /**
     * tcast_remote_cast_offline/online and tcast_remote_cast_status_offline/online are four
     * separate files. Only the status pair has getters here.
     */
    public static final DrawableResource remoteCastOffline() {
        return new DrawableResource("drawable:tcast_remote_cast_offline", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_offline.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_online. It is cached by remoteCastOnlineHolder only.
     */
    public static final DrawableResource remoteCastOnline() {
        return new DrawableResource("drawable:tcast_remote_cast_online", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_online.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_status_offline. It has the getter getRemoteCastStatusOffline.
     */
    public static final DrawableResource remoteCastStatusOffline() {
        return new DrawableResource("drawable:tcast_remote_cast_status_offline", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_status_offline.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_status_online. It has the getter getRemoteCastStatusOnline.
     */
    public static final DrawableResource remoteCastStatusOnline() {
        return new DrawableResource("drawable:tcast_remote_cast_status_online", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_status_online.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_tools_new. It is cached by remoteCastToolsNewHolder.
     */
    public static final DrawableResource remoteCastToolsNew() {
        return new DrawableResource("drawable:tcast_remote_cast_tools_new", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_tools_new.png", -1L, -1L)));
    }

    /**
     * One of five TV images (bg, default, plain, error, offline). Only the plain and default ones
     * have getters; bg, error and offline are reached through their holders.
     */
    public static final DrawableResource remoteCastTvBg() {
        return new DrawableResource("drawable:tcast_remote_cast_tv_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_tv_bg.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_tv_default. It has the getter getRemoteCastTvDefault.
     */
    public static final DrawableResource remoteCastTvDefault() {
        return new DrawableResource("drawable:tcast_remote_cast_tv_default", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_tv_default.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_tv, with no suffix. Its holder is declared before
     * remoteCastTvBgHolder even though this factory comes after it.
     */
    public static final DrawableResource remoteCastTv() {
        return new DrawableResource("drawable:tcast_remote_cast_tv", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_tv.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_tv_error. It is cached by remoteCastTvErrorHolder.
     */
    public static final DrawableResource remoteCastTvError() {
        return new DrawableResource("drawable:tcast_remote_cast_tv_error", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_tv_error.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_tv_offline. It is separate from the generic
     * tcast_remote_cast_offline.
     */
    public static final DrawableResource remoteCastTvOffline() {
        return new DrawableResource("drawable:tcast_remote_cast_tv_offline", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_tv_offline.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_cast_video_cast. It has the getter getRemoteCastVideoCast.
     */
    public static final DrawableResource remoteCastVideoCast() {
        return new DrawableResource("drawable:tcast_remote_cast_video_cast", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_cast_video_cast.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_close. It is cached by remoteCloseHolder, which has no getter here.
     */
    public static final DrawableResource remoteClose() {
        return new DrawableResource("drawable:tcast_remote_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_close.png", -1L, -1L)));
    }

    /**
     * The normal and pressed states are separate files rather than qualifiers. Both disconnect
     * images and both exchange images are reached through holders only.
     */
    public static final DrawableResource remoteDeviceDisconnectNormal() {
        return new DrawableResource("drawable:tcast_remote_device_disconnect_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_device_disconnect_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_device_disconnect_pressed, the pressed counterpart of the factory above.
     */
    public static final DrawableResource remoteDeviceDisconnectPressed() {
        return new DrawableResource("drawable:tcast_remote_device_disconnect_pressed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_device_disconnect_pressed.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_device_exchange_normal, the normal state of the exchange pair.
     */
    public static final DrawableResource remoteDeviceExchangeNormal() {
        return new DrawableResource("drawable:tcast_remote_device_exchange_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_device_exchange_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_device_exchange_pressed, the pressed state of the exchange pair.
     */
    public static final DrawableResource remoteDeviceExchangePressed() {
        return new DrawableResource("drawable:tcast_remote_device_exchange_pressed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_device_exchange_pressed.png", -1L, -1L)));
    }

    /**
     * The first of the remote_ic images. Every one of them has a getter except light_add and
     * light_reduce, which are reached through their holders.
     */
    public static final DrawableResource remoteIcBackNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_back_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_back_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_clear. It has the getter getRemoteIcClear.
     */
    public static final DrawableResource remoteIcClear() {
        return new DrawableResource("drawable:tcast_remote_ic_clear", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_clear.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_down_normal. It has the getter getRemoteIcDownNormal.
     */
    public static final DrawableResource remoteIcDownNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_down_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_down_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_history. It has the getter getRemoteIcHistory.
     */
    public static final DrawableResource remoteIcHistory() {
        return new DrawableResource("drawable:tcast_remote_ic_history", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_history.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_home_normal. It has the getter getRemoteIcHomeNormal.
     */
    public static final DrawableResource remoteIcHomeNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_home_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_home_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_keyboard_normal. It has the getter getRemoteIcKeyboardNormal.
     */
    public static final DrawableResource remoteIcKeyboardNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_keyboard_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_keyboard_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_left_normal. It has the getter getRemoteIcLeftNormal.
     */
    public static final DrawableResource remoteIcLeftNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_left_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_left_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_light_add. It is cached by remoteIcLightAddHolder only.
     */
    public static final DrawableResource remoteIcLightAdd() {
        return new DrawableResource("drawable:tcast_remote_ic_light_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_light_add.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_light_bg, the only light image with a getter.
     */
    public static final DrawableResource remoteIcLightBg() {
        return new DrawableResource("drawable:tcast_remote_ic_light_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_light_bg.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_light_reduce. It is cached by remoteIcLightReduceHolder only.
     */
    public static final DrawableResource remoteIcLightReduce() {
        return new DrawableResource("drawable:tcast_remote_ic_light_reduce", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_light_reduce.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_menu_normal. It has the getter getRemoteIcMenuNormal.
     */
    public static final DrawableResource remoteIcMenuNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_menu_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_menu_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_net. It has the getter getRemoteIcNet.
     */
    public static final DrawableResource remoteIcNet() {
        return new DrawableResource("drawable:tcast_remote_ic_net", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_net.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_ok_normal. It has the getter getRemoteIcOkNormal.
     */
    public static final DrawableResource remoteIcOkNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_ok_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_ok_normal.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_pan. It has the getter getRemoteIcPan.
     */
    public static final DrawableResource remoteIcPan() {
        return new DrawableResource("drawable:tcast_remote_ic_pan", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_pan.png", -1L, -1L)));
    }

    /**
     * Stem tcast_remote_ic_power_off_normal. It has the getter getRemoteIcPowerOffNormal.
     */
    public static final DrawableResource remoteIcPowerOffNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_power_off_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_power_off_normal.png", -1L, -1L)));
    }

    /**
     * The last factory in the class, stem tcast_remote_ic_right_normal. Its holder and getter
     * close the file.
     */
    public static final DrawableResource remoteIcRightNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_right_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_right_normal.png", -1L, -1L)));
    }

    /**
     * Each holder is a Kotlin lazy created with the default synchronized mode. The method
     * reference runs only on the first getValue(); later calls and other threads get the same
     * object. Creating the Lazy during class initialisation builds no DrawableResource, so loading
     * the class stays cheap. If the factory threw, nothing would be cached and the next getValue()
     * would try again.
     */
    public static final Lazy mainMediaNewBannerCastPressHolder = LazyKt.lazy(TcastDrawables2::mainMediaNewBannerCastPress);

    /**
     * No getter in this class reads this holder. Callers use
     * mainMediaNewBannerStarHolder.getValue() and cast the result.
     */
    public static final Lazy mainMediaNewBannerStarHolder = LazyKt.lazy(TcastDrawables2::mainMediaNewBannerStar);

    public static final Lazy mainMediaNewBannerTopicHolder = LazyKt.lazy(TcastDrawables2::mainMediaNewBannerTopic);

    /**
     * The Lazy is declared as a raw type, so getValue() returns Object. Anyone reading a holder
     * directly must cast the result to DrawableResource, as the getters do.
     */
    public static final Lazy mainMediaNewCateHolder = LazyKt.lazy(TcastDrawables2::mainMediaNewCate);

    /**
     * The first holder with a getter. From here on, each getter follows right after the holder it
     * reads.
     */
    public static final Lazy mainMediaNewScanDarkHolder = LazyKt.lazy(TcastDrawables2::mainMediaNewScanDark);

    /**
     * Written as an extension-style static method: the Res.drawable argument is only checked for
     * null and then ignored, so any non-null instance gives the same cached result.
     */
    public static final DrawableResource getMainMediaNewScanDark(Res.drawable resourceContainer) {
        // Throws when the receiver is null, naming it "<this>" in the message. The check runs
        // before getValue(), so a null call never triggers the factory.
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        // Returns the instance cached by the holder. Repeated calls return the same reference,
        // whereas calling mainMediaNewScanDark() directly would build a new object each time.
        return (DrawableResource) mainMediaNewScanDarkHolder.getValue();
    }

    public static final Lazy mainMediaNewScanLightHolder = LazyKt.lazy(TcastDrawables2::mainMediaNewScanLight);

    /**
     * The light counterpart of getMainMediaNewScanDark, with the same null check and cached read.
     */
    public static final DrawableResource getMainMediaNewScanLight(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) mainMediaNewScanLightHolder.getValue();
    }

    /**
     * Cached dark no-connect image. The matching getter follows right after it.
     */
    public static final Lazy mainMediaNoConnectDarkHolder = LazyKt.lazy(TcastDrawables2::mainMediaNoConnectDark);

    public static final DrawableResource getMainMediaNoConnectDark(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) mainMediaNoConnectDarkHolder.getValue();
    }

    /**
     * Cached light no-connect image. The matching getter follows right after it.
     */
    public static final Lazy mainMediaNoConnectLightHolder = LazyKt.lazy(TcastDrawables2::mainMediaNoConnectLight);

    /**
     * Returns the single shared light no-connect resource once the receiver passes its null check.
     */
    public static final DrawableResource getMainMediaNoConnectLight(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) mainMediaNoConnectLightHolder.getValue();
    }

    /**
     * The dark_big variant is cached here but has no getter in this class.
     */
    public static final Lazy mainMediaNoConnectDarkBigHolder = LazyKt.lazy(TcastDrawables2::mainMediaNoConnectDarkBig);

    /**
     * Wraps mainMediaSecondHome, whose file stem is tcast_main_second_home.
     */
    public static final Lazy mainMediaSecondHomeHolder = LazyKt.lazy(TcastDrawables2::mainMediaSecondHome);

    public static final Lazy mediaRemotePlayHolder = LazyKt.lazy(TcastDrawables2::mediaRemotePlay);

    /**
     * The first of the fifteen transfer holders. Each wraps its own factory, so reading
     * mediaTransfer012Holder builds only the 012 resource and leaves the others unbuilt.
     */
    public static final Lazy mediaTransfer000Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer000);

    public static final Lazy mediaTransfer006Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer006);

    public static final Lazy mediaTransfer007Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer007);

    public static final Lazy mediaTransfer008Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer008);

    public static final Lazy mediaTransfer009Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer009);

    /**
     * The holder for 010. As with the others in the series, it is read directly through
     * getValue().
     */
    public static final Lazy mediaTransfer010Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer010);

    public static final Lazy mediaTransfer011Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer011);

    public static final Lazy mediaTransfer012Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer012);

    public static final Lazy mediaTransfer013Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer013);

    public static final Lazy mediaTransfer014Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer014);

    public static final Lazy mediaTransfer015Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer015);

    public static final Lazy mediaTransfer016Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer016);

    public static final Lazy mediaTransfer017Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer017);

    public static final Lazy mediaTransfer018Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer018);

    /**
     * The last transfer holder, wrapping mediaTransfer019.
     */
    public static final Lazy mediaTransfer019Holder = LazyKt.lazy(TcastDrawables2::mediaTransfer019);

    /**
     * The first of the three guide holders. Each has a getter right after it.
     */
    public static final Lazy miracastGuide1Holder = LazyKt.lazy(TcastDrawables2::miracastGuide1);

    /**
     * Checks the receiver, then returns the cached guide image 1; the first call runs
     * miracastGuide1().
     */
    public static final DrawableResource getMiracastGuide1(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) miracastGuide1Holder.getValue();
    }

    public static final Lazy miracastGuide2Holder = LazyKt.lazy(TcastDrawables2::miracastGuide2);

    /**
     * Same shape as getMiracastGuide1, reading miracastGuide2Holder.
     */
    public static final DrawableResource getMiracastGuide2(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) miracastGuide2Holder.getValue();
    }

    public static final Lazy miracastGuide3Holder = LazyKt.lazy(TcastDrawables2::miracastGuide3);

    /**
     * Same shape again, reading miracastGuide3Holder.
     */
    public static final DrawableResource getMiracastGuide3(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) miracastGuide3Holder.getValue();
    }

    /**
     * The mirror holders each cache their own image independently; reading one does not build the
     * other two.
     */
    public static final Lazy mirrorOneHolder = LazyKt.lazy(TcastDrawables2::mirrorOne);

    public static final DrawableResource getMirrorOne(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) mirrorOneHolder.getValue();
    }

    public static final Lazy mirrorThreeHolder = LazyKt.lazy(TcastDrawables2::mirrorThree);

    /**
     * Returns the cached tcast_mirror_three resource.
     */
    public static final DrawableResource getMirrorThree(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) mirrorThreeHolder.getValue();
    }

    public static final Lazy mirrorTwoHolder = LazyKt.lazy(TcastDrawables2::mirrorTwo);

    /**
     * Returns the cached tcast_mirror_two resource.
     */
    public static final DrawableResource getMirrorTwo(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) mirrorTwoHolder.getValue();
    }

    /**
     * Caches navIcCancel. It has no getter in this class.
     */
    public static final Lazy navIcCancelHolder = LazyKt.lazy(TcastDrawables2::navIcCancel);

    public static final Lazy newIconConnectedHolder = LazyKt.lazy(TcastDrawables2::newIconConnected);

    /**
     * Returns the cached connected-state icon. The caller pairs it with getNewIconNotConnected.
     */
    public static final DrawableResource getNewIconConnected(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) newIconConnectedHolder.getValue();
    }

    public static final Lazy newIconNotConnectedHolder = LazyKt.lazy(TcastDrawables2::newIconNotConnected);

    /**
     * Returns the cached not-connected icon, held in its own holder apart from the connected one.
     */
    public static final DrawableResource getNewIconNotConnected(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) newIconNotConnectedHolder.getValue();
    }

    /**
     * These three holders (noWifi, notCollect, noticeIcon) have no getters here.
     */
    public static final Lazy noWifiHolder = LazyKt.lazy(TcastDrawables2::noWifi);

    public static final Lazy notCollectHolder = LazyKt.lazy(TcastDrawables2::notCollect);

    public static final Lazy noticeIconHolder = LazyKt.lazy(TcastDrawables2::noticeIcon);

    public static final Lazy othersHolder = LazyKt.lazy(TcastDrawables2::others);

    /**
     * Returns the cached tcast_others resource.
     */
    public static final DrawableResource getOthers(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) othersHolder.getValue();
    }

    public static final Lazy pdfHolder = LazyKt.lazy(TcastDrawables2::pdf);

    /**
     * Returns the cached tcast_pdf resource.
     */
    public static final DrawableResource getPdf(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) pdfHolder.getValue();
    }

    public static final Lazy phoneLocalIconHolder = LazyKt.lazy(TcastDrawables2::phoneLocalIcon);

    /**
     * picActivity is cached here, and its getter follows.
     */
    public static final Lazy picActivityHolder = LazyKt.lazy(TcastDrawables2::picActivity);

    /**
     * Returns the cached tcast_pic_activity resource after the null check.
     */
    public static final DrawableResource getPicActivity(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) picActivityHolder.getValue();
    }

    /**
     * The collect, history and movie pic holders have no getters in this class.
     */
    public static final Lazy picCollectHolder = LazyKt.lazy(TcastDrawables2::picCollect);

    public static final Lazy picHistoryHolder = LazyKt.lazy(TcastDrawables2::picHistory);

    public static final Lazy picMovieHolder = LazyKt.lazy(TcastDrawables2::picMovie);

    public static final Lazy picPermissionHolder = LazyKt.lazy(TcastDrawables2::picPermission);

    /**
     * Returns the cached tcast_pic_permission resource.
     */
    public static final DrawableResource getPicPermission(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) picPermissionHolder.getValue();
    }

    /**
     * The plain and focused play images are cached separately, so showing both builds two
     * resources.
     */
    public static final Lazy playImageHolder = LazyKt.lazy(TcastDrawables2::playImage);

    public static final Lazy playImageFocusHolder = LazyKt.lazy(TcastDrawables2::playImageFocus);

    public static final Lazy pptHolder = LazyKt.lazy(TcastDrawables2::ppt);

    /**
     * Returns the cached tcast_ppt resource.
     */
    public static final DrawableResource getPpt(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) pptHolder.getValue();
    }

    /**
     * pullupIconBig, recentAppPlaceholderIcon and remoteCastAdd are cached without getters.
     */
    public static final Lazy pullupIconBigHolder = LazyKt.lazy(TcastDrawables2::pullupIconBig);

    public static final Lazy recentAppPlaceholderIconHolder = LazyKt.lazy(TcastDrawables2::recentAppPlaceholderIcon);

    public static final Lazy remoteCastAddHolder = LazyKt.lazy(TcastDrawables2::remoteCastAdd);

    public static final Lazy remoteCastAddDeviceHolder = LazyKt.lazy(TcastDrawables2::remoteCastAddDevice);

    /**
     * Returns the cached add-device image, which comes from a different file than
     * remoteCastAddHolder's.
     */
    public static final DrawableResource getRemoteCastAddDevice(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastAddDeviceHolder.getValue();
    }

    public static final Lazy remoteCastChildModeHolder = LazyKt.lazy(TcastDrawables2::remoteCastChildMode);

    public static final Lazy remoteCastClearHolder = LazyKt.lazy(TcastDrawables2::remoteCastClear);

    /**
     * Returns the cached tcast_remote_cast_clear resource.
     */
    public static final DrawableResource getRemoteCastClear(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastClearHolder.getValue();
    }

    public static final Lazy remoteCastDeleteHolder = LazyKt.lazy(TcastDrawables2::remoteCastDelete);

    /**
     * Returns the cached tcast_remote_cast_delete resource.
     */
    public static final DrawableResource getRemoteCastDelete(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastDeleteHolder.getValue();
    }

    public static final Lazy remoteCastDeviceBgHolder = LazyKt.lazy(TcastDrawables2::remoteCastDeviceBg);

    /**
     * Returns the cached device background.
     */
    public static final DrawableResource getRemoteCastDeviceBg(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastDeviceBgHolder.getValue();
    }

    public static final Lazy remoteCastDeviceScreenRefreshHolder = LazyKt.lazy(TcastDrawables2::remoteCastDeviceScreenRefresh);

    /**
     * Returns the cached screen-refresh image.
     */
    public static final DrawableResource getRemoteCastDeviceScreenRefresh(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastDeviceScreenRefreshHolder.getValue();
    }

    public static final Lazy remoteCastEditCloseHolder = LazyKt.lazy(TcastDrawables2::remoteCastEditClose);

    /**
     * Returns the cached edit-close image.
     */
    public static final DrawableResource getRemoteCastEditClose(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastEditCloseHolder.getValue();
    }

    public static final Lazy remoteCastEnterHolder = LazyKt.lazy(TcastDrawables2::remoteCastEnter);

    /**
     * Returns the cached enter image.
     */
    public static final DrawableResource getRemoteCastEnter(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastEnterHolder.getValue();
    }

    public static final Lazy remoteCastFamilyMemberEditHolder = LazyKt.lazy(TcastDrawables2::remoteCastFamilyMemberEdit);

    /**
     * Returns the cached family-member-edit image.
     */
    public static final DrawableResource getRemoteCastFamilyMemberEdit(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastFamilyMemberEditHolder.getValue();
    }

    public static final Lazy remoteCastFeedbackHolder = LazyKt.lazy(TcastDrawables2::remoteCastFeedback);

    /**
     * Returns the cached feedback image.
     */
    public static final DrawableResource getRemoteCastFeedback(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastFeedbackHolder.getValue();
    }

    public static final Lazy remoteCastMemberAddHolder = LazyKt.lazy(TcastDrawables2::remoteCastMemberAdd);

    /**
     * Returns the cached member-add image.
     */
    public static final DrawableResource getRemoteCastMemberAdd(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastMemberAddHolder.getValue();
    }

    /**
     * From here through remoteCastOnlineHolder, every holder is read directly, with no getter.
     */
    public static final Lazy remoteCastMemberDefaultIconHolder = LazyKt.lazy(TcastDrawables2::remoteCastMemberDefaultIcon);

    public static final Lazy remoteCastMenuFamilyHolder = LazyKt.lazy(TcastDrawables2::remoteCastMenuFamily);

    public static final Lazy remoteCastMenuOutHolder = LazyKt.lazy(TcastDrawables2::remoteCastMenuOut);

    public static final Lazy remoteCastMenuTvHolder = LazyKt.lazy(TcastDrawables2::remoteCastMenuTv);

    public static final Lazy remoteCastMetvHolder = LazyKt.lazy(TcastDrawables2::remoteCastMetv);

    public static final Lazy remoteCastOfflineHolder = LazyKt.lazy(TcastDrawables2::remoteCastOffline);

    public static final Lazy remoteCastOnlineHolder = LazyKt.lazy(TcastDrawables2::remoteCastOnline);

    public static final Lazy remoteCastStatusOfflineHolder = LazyKt.lazy(TcastDrawables2::remoteCastStatusOffline);

    /**
     * Returns the cached status-offline image, a different file from remoteCastOfflineHolder's.
     */
    public static final DrawableResource getRemoteCastStatusOffline(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastStatusOfflineHolder.getValue();
    }

    public static final Lazy remoteCastStatusOnlineHolder = LazyKt.lazy(TcastDrawables2::remoteCastStatusOnline);

    /**
     * Returns the cached status-online image.
     */
    public static final DrawableResource getRemoteCastStatusOnline(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastStatusOnlineHolder.getValue();
    }

    /**
     * Caches tools_new without a getter.
     */
    public static final Lazy remoteCastToolsNewHolder = LazyKt.lazy(TcastDrawables2::remoteCastToolsNew);

    public static final Lazy remoteCastTvHolder = LazyKt.lazy(TcastDrawables2::remoteCastTv);

    /**
     * Returns the cached plain TV image, stem tcast_remote_cast_tv.
     */
    public static final DrawableResource getRemoteCastTv(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastTvHolder.getValue();
    }

    public static final Lazy remoteCastTvBgHolder = LazyKt.lazy(TcastDrawables2::remoteCastTvBg);

    public static final Lazy remoteCastTvDefaultHolder = LazyKt.lazy(TcastDrawables2::remoteCastTvDefault);

    /**
     * Returns the cached default TV image.
     */
    public static final DrawableResource getRemoteCastTvDefault(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastTvDefaultHolder.getValue();
    }

    /**
     * The TV error and offline images are cached without getters.
     */
    public static final Lazy remoteCastTvErrorHolder = LazyKt.lazy(TcastDrawables2::remoteCastTvError);

    public static final Lazy remoteCastTvOfflineHolder = LazyKt.lazy(TcastDrawables2::remoteCastTvOffline);

    public static final Lazy remoteCastVideoCastHolder = LazyKt.lazy(TcastDrawables2::remoteCastVideoCast);

    /**
     * Returns the cached video-cast image.
     */
    public static final DrawableResource getRemoteCastVideoCast(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteCastVideoCastHolder.getValue();
    }

    /**
     * From here through remoteDeviceExchangePressedHolder, the holders have no getters.
     */
    public static final Lazy remoteCloseHolder = LazyKt.lazy(TcastDrawables2::remoteClose);

    public static final Lazy remoteDeviceDisconnectNormalHolder = LazyKt.lazy(TcastDrawables2::remoteDeviceDisconnectNormal);

    public static final Lazy remoteDeviceDisconnectPressedHolder = LazyKt.lazy(TcastDrawables2::remoteDeviceDisconnectPressed);

    public static final Lazy remoteDeviceExchangeNormalHolder = LazyKt.lazy(TcastDrawables2::remoteDeviceExchangeNormal);

    public static final Lazy remoteDeviceExchangePressedHolder = LazyKt.lazy(TcastDrawables2::remoteDeviceExchangePressed);

    public static final Lazy remoteIcBackNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcBackNormal);

    /**
     * Returns the cached back-button image, the first of the remote_ic getters.
     */
    public static final DrawableResource getRemoteIcBackNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcBackNormalHolder.getValue();
    }

    public static final Lazy remoteIcClearHolder = LazyKt.lazy(TcastDrawables2::remoteIcClear);

    /**
     * Returns the cached remote_ic clear image.
     */
    public static final DrawableResource getRemoteIcClear(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcClearHolder.getValue();
    }

    public static final Lazy remoteIcDownNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcDownNormal);

    /**
     * Returns the cached down image.
     */
    public static final DrawableResource getRemoteIcDownNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcDownNormalHolder.getValue();
    }

    public static final Lazy remoteIcHistoryHolder = LazyKt.lazy(TcastDrawables2::remoteIcHistory);

    /**
     * Returns the cached remote_ic history image.
     */
    public static final DrawableResource getRemoteIcHistory(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcHistoryHolder.getValue();
    }

    public static final Lazy remoteIcHomeNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcHomeNormal);

    /**
     * Returns the cached home image.
     */
    public static final DrawableResource getRemoteIcHomeNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcHomeNormalHolder.getValue();
    }

    public static final Lazy remoteIcKeyboardNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcKeyboardNormal);

    /**
     * Returns the cached keyboard image.
     */
    public static final DrawableResource getRemoteIcKeyboardNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcKeyboardNormalHolder.getValue();
    }

    public static final Lazy remoteIcLeftNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcLeftNormal);

    /**
     * Returns the cached left image.
     */
    public static final DrawableResource getRemoteIcLeftNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcLeftNormalHolder.getValue();
    }

    /**
     * light_add is cached without a getter; light_reduce below is handled the same way.
     */
    public static final Lazy remoteIcLightAddHolder = LazyKt.lazy(TcastDrawables2::remoteIcLightAdd);

    public static final Lazy remoteIcLightBgHolder = LazyKt.lazy(TcastDrawables2::remoteIcLightBg);

    /**
     * Returns the cached light background image.
     */
    public static final DrawableResource getRemoteIcLightBg(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcLightBgHolder.getValue();
    }

    public static final Lazy remoteIcLightReduceHolder = LazyKt.lazy(TcastDrawables2::remoteIcLightReduce);

    public static final Lazy remoteIcMenuNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcMenuNormal);

    /**
     * Returns the cached menu image.
     */
    public static final DrawableResource getRemoteIcMenuNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcMenuNormalHolder.getValue();
    }

    public static final Lazy remoteIcNetHolder = LazyKt.lazy(TcastDrawables2::remoteIcNet);

    /**
     * Returns the cached net image.
     */
    public static final DrawableResource getRemoteIcNet(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcNetHolder.getValue();
    }

    public static final Lazy remoteIcOkNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcOkNormal);

    /**
     * Returns the cached OK image.
     */
    public static final DrawableResource getRemoteIcOkNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcOkNormalHolder.getValue();
    }

    public static final Lazy remoteIcPanHolder = LazyKt.lazy(TcastDrawables2::remoteIcPan);

    /**
     * Returns the cached pan image.
     */
    public static final DrawableResource getRemoteIcPan(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcPanHolder.getValue();
    }

    public static final Lazy remoteIcPowerOffNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcPowerOffNormal);

    /**
     * Returns the cached power-off image.
     */
    public static final DrawableResource getRemoteIcPowerOffNormal(Res.drawable resourceContainer) {
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        return (DrawableResource) remoteIcPowerOffNormalHolder.getValue();
    }

    /**
     * The last holder, wrapping remoteIcRightNormal.
     */
    public static final Lazy remoteIcRightNormalHolder = LazyKt.lazy(TcastDrawables2::remoteIcRightNormal);

    /**
     * Returns the cached right-arrow image; like every getter, it needs a non-null receiver and
     * otherwise ignores it.
     */
    public static final DrawableResource getRemoteIcRightNormal(Res.drawable resourceContainer) {
        // Throws on a null receiver before the holder is read.
        Intrinsics.checkNotNullParameter(resourceContainer, "<this>");
        // The first successful call runs remoteIcRightNormal(); later calls return that same
        // object.
        return (DrawableResource) remoteIcRightNormalHolder.getValue();
    }
}
