/*
 * Holds, for each string key of the shared module, a Kotlin Lazy that builds a Compose
 * Multiplatform StringResource the first time it is read, plus static accessors that return those
 * cached values. Each create method makes a resource whose id is its key prefixed with "string:"
 * and whose one ResourceItem has an empty qualifier set and points at a byte offset and length
 * inside the same strings.commonMain.cvr file. Each lazy field wraps one create method, and each
 * getter reads its field through getValue. kotlin.lazy defaults to synchronized initialization, so
 * concurrent first reads still build a single instance that every later read returns. Sorted by
 * offset, the ranges run from byte 10 to byte 9375, with one byte between each range and the next,
 * so declaration order here does not follow file order.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.resources.Res;
import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazily built string resources of the shared module and their accessors.
 */
public abstract class StringResources {

    /**
     * Class initialization stores only an unevaluated wrapper here. createNoConnectBannerMessage
     * runs on the first getValue call and its result is kept from then on. Fields are assigned in
     * declaration order, but each holds only a deferred factory, so that order has no effect on
     * what the resources contain.
     */
    public static final Lazy<StringResource> noConnectBanner_message = LazyKt.lazy(StringResources::createNoConnectBannerMessage);

    /**
     * Builds a new StringResource on every call. Code that wants the shared cached instance must
     * read the lazy field instead; calling this directly returns a separate object each time.
     */
    public static final StringResource createNoConnectBannerMessage() {
        // Offset 1748 plus length 65 covers bytes 1748 through 1812 of the .cvr file, and the next
        // range, noConnect_default_message, starts at 1814. The empty qualifier set makes this the
        // one default variant for the key.
        return new StringResource("string:no_connect_banner_message", "no_connect_banner_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1748L, 65L)));
    }

    /**
     * Wraps createTcastMusicTitle, so that its resource is built when first read, not at class
     * load.
     */
    public static final Lazy<StringResource> tcast_music_title = LazyKt.lazy(StringResources::createTcastMusicTitle);

    public static final StringResource createTcastMusicTitle() {
        // Covers bytes 7857 through 7897 (7857 + 41 - 1), and tcast_network_test follows at 7899.
        // In file order this comes right after tcast_mode_testdomain_tip, which is declared far
        // below.
        return new StringResource("string:tcast_music_title", "tcast_music_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7857L, 41L)));
    }

    /**
     * Deferred like the other fields. The first getValue call pays the construction cost, and
     * later reads are a plain field access on the cached value.
     */
    public static final Lazy<StringResource> noConnect_default_message = LazyKt.lazy(StringResources::createNoConnectDefaultMessage);

    public static final StringResource createNoConnectDefaultMessage() {
        // Range 1814 to 1895 (82 bytes); the neighbours are noConnectBanner_message just before
        // and noConnect_snackbar_message at 1897.
        return new StringResource("string:no_connect_default_message", "no_connect_default_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1814L, 82L)));
    }

    /**
     * Holds the factory for the network-test key until first use.
     */
    public static final Lazy<StringResource> tcast_network_test = LazyKt.lazy(StringResources::createTcastNetworkTest);

    public static final StringResource createTcastNetworkTest() {
        // Bytes 7899 through 7940, since 7899 + 42 = 7941 is one past the end. tcast_no_permission
        // starts at 7942.
        return new StringResource("string:tcast_network_test", "tcast_network_test",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7899L, 42L)));
    }

    /**
     * Lazy wrapper whose value the Compose resource loader reads by offset and length once it has
     * been created.
     */
    public static final Lazy<StringResource> noConnect_snackbar_message = LazyKt.lazy(StringResources::createNoConnectSnackbarMessage);

    public static final StringResource createNoConnectSnackbarMessage() {
        // 59 bytes from 1897 end at 1955, and noConnect_title picks up at 1957. The offsets are
        // absolute positions, so if any earlier text in the .cvr file changes length, this offset
        // and every later one must be regenerated together.
        return new StringResource("string:no_connect_snackbar_message", "no_connect_snackbar_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1897L, 59L)));
    }

    public static final Lazy<StringResource> tcast_no_permission = LazyKt.lazy(StringResources::createTcastNoPermission);

    public static final StringResource createTcastNoPermission() {
        // Spans 7942 to 7992 (51 bytes); tcast_one_quick begins at 7994.
        return new StringResource("string:tcast_no_permission", "tcast_no_permission",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7942L, 51L)));
    }

    /**
     * The key string "noConnect_title" keeps its mixed case; lookups go by that exact key, so
     * renaming the field does not change the key.
     */
    public static final Lazy<StringResource> noConnect_title = LazyKt.lazy(StringResources::createNoConnectTitle);

    public static final StringResource createNoConnectTitle() {
        // 1957 + 44 = 2001, so the last byte is 2000 and scan_alert_title starts at 2002, which
        // closes the chain of no-connect entries.
        return new StringResource("string:no_connect_title", "no_connect_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1957L, 44L)));
    }

    public static final Lazy<StringResource> tcast_one_quick = LazyKt.lazy(StringResources::createTcastOneQuick);

    public static final StringResource createTcastOneQuick() {
        // 39 bytes at 7994 end at 8032, one byte before tcast_opened_on_tv at 8034.
        return new StringResource("string:tcast_one_quick", "tcast_one_quick",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7994L, 39L)));
    }

    public static final Lazy<StringResource> scan_alert_title = LazyKt.lazy(StringResources::createScanAlertTitle);

    public static final StringResource createScanAlertTitle() {
        // Bytes 2002 through 2033. At 32 bytes this is one of the shorter entries; app_name and
        // tcast_about are also in that size range.
        return new StringResource("string:scan_alert_title", "scan_alert_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2002L, 32L)));
    }

    /**
     * Factory held until first read; after that getValue returns the same object on every call.
     */
    public static final Lazy<StringResource> tcast_opened_on_tv = LazyKt.lazy(StringResources::createTcastOpenedOnTv);

    public static final StringResource createTcastOpenedOnTv() {
        // 8034 + 70 - 1 = 8103 is the last byte, and tcast_personal_info_collect starts at 8105.
        return new StringResource("string:tcast_opened_on_tv", "tcast_opened_on_tv",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8034L, 70L)));
    }

    /**
     * Wraps the first of two same-Wi-Fi tip resources. The v2 variant has its own key and its own
     * range, not a qualifier on this one.
     */
    public static final Lazy<StringResource> scan_connect_same_wifi_tip = LazyKt.lazy(StringResources::createScanConnectSameWifiTip);

    public static final StringResource createScanConnectSameWifiTip() {
        // 106 bytes from 2035 reach 2140, and scan_connect_same_wifi_v2_tip starts at 2142.
        return new StringResource("string:scan_connect_same_wifi_tip", "scan_connect_same_wifi_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2035L, 106L)));
    }

    public static final Lazy<StringResource> tcast_personal_info_collect = LazyKt.lazy(StringResources::createTcastPersonalInfoCollect);

    public static final StringResource createTcastPersonalInfoCollect() {
        // Range 8105 to 8183, followed by tcast_privacy_policy at 8185.
        return new StringResource("string:tcast_personal_info_collect", "tcast_personal_info_collect",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8105L, 79L)));
    }

    /**
     * The v2 entry is a separate key with its own lazy field, so it can be created and cached on
     * its own, apart from scan_connect_same_wifi_tip.
     */
    public static final Lazy<StringResource> scan_connect_same_wifi_v2_tip = LazyKt.lazy(StringResources::createScanConnectSameWifiV2Tip);

    public static final StringResource createScanConnectSameWifiV2Tip() {
        // Bytes 2142 through 2242 (101 long); scan_connecting_message follows at 2244.
        return new StringResource("string:scan_connect_same_wifi_v2_tip", "scan_connect_same_wifi_v2_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2142L, 101L)));
    }

    public static final Lazy<StringResource> tcast_privacy_policy = LazyKt.lazy(StringResources::createTcastPrivacyPolicy);

    public static final StringResource createTcastPrivacyPolicy() {
        // 44 bytes at 8185 end at 8228, and tcast_push_to_pass_fail starts at 8230.
        return new StringResource("string:tcast_privacy_policy", "tcast_privacy_policy",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8185L, 44L)));
    }

    public static final Lazy<StringResource> scan_connecting_message = LazyKt.lazy(StringResources::createScanConnectingMessage);

    public static final StringResource createScanConnectingMessage() {
        // 2244 + 67 = 2311, so the last byte is 2310; scan_dialog_confirm is next at 2312.
        return new StringResource("string:scan_connecting_message", "scan_connecting_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2244L, 67L)));
    }

    /**
     * The fail and success keys are separate fields, each created and cached on its own first
     * read.
     */
    public static final Lazy<StringResource> tcast_push_to_pass_fail = LazyKt.lazy(StringResources::createTcastPushToPassFail);

    public static final StringResource createTcastPushToPassFail() {
        // Covers 8230 to 8276; tcast_push_to_pass_success begins at 8278.
        return new StringResource("string:tcast_push_to_pass_fail", "tcast_push_to_pass_fail",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8230L, 47L)));
    }

    public static final Lazy<StringResource> scan_dialog_confirm = LazyKt.lazy(StringResources::createScanDialogConfirm);

    public static final StringResource createScanDialogConfirm() {
        // Bytes 2312 through 2350, followed by scan_error_message at 2352.
        return new StringResource("string:scan_dialog_confirm", "scan_dialog_confirm",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2312L, 39L)));
    }

    public static final Lazy<StringResource> tcast_push_to_pass_success = LazyKt.lazy(StringResources::createTcastPushToPassSuccess);

    public static final StringResource createTcastPushToPassSuccess() {
        // 50 bytes from 8278 reach 8327, and tcast_remote_bind starts at 8329.
        return new StringResource("string:tcast_push_to_pass_success", "tcast_push_to_pass_success",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8278L, 50L)));
    }

    public static final Lazy<StringResource> scan_error_message = LazyKt.lazy(StringResources::createScanErrorMessage);

    public static final StringResource createScanErrorMessage() {
        // 62 bytes at 2352 end at 2413; scan_qr_title is next at 2415.
        return new StringResource("string:scan_error_message", "scan_error_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2352L, 62L)));
    }

    public static final Lazy<StringResource> tcast_remote_bind = LazyKt.lazy(StringResources::createTcastRemoteBind);

    public static final StringResource createTcastRemoteBind() {
        // Range 8329 to 8369, followed by tcast_remote_cast_add_device at 8371.
        return new StringResource("string:tcast_remote_bind", "tcast_remote_bind",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8329L, 41L)));
    }

    public static final Lazy<StringResource> scan_qr_title = LazyKt.lazy(StringResources::createScanQrTitle);

    public static final StringResource createScanQrTitle() {
        // 33 bytes from 2415 end at 2447; scan_recognizing_status follows at 2449.
        return new StringResource("string:scan_qr_title", "scan_qr_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2415L, 33L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_add_device = LazyKt.lazy(StringResources::createTcastRemoteCastAddDevice);

    public static final StringResource createTcastRemoteCastAddDevice() {
        // 8371 + 52 - 1 = 8422. The next range in the file is
        // tcast_remote_cast_bind_device_message at 8424, even though it is declared after
        // tcast_remote_cast_bind_device here.
        return new StringResource("string:tcast_remote_cast_add_device", "tcast_remote_cast_add_device",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8371L, 52L)));
    }

    public static final Lazy<StringResource> scan_recognizing_status = LazyKt.lazy(StringResources::createScanRecognizingStatus);

    public static final StringResource createScanRecognizingStatus() {
        // Bytes 2449 through 2507; scan_unsupported_hotspot_tip starts at 2509.
        return new StringResource("string:scan_recognizing_status", "scan_recognizing_status",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2449L, 59L)));
    }

    /**
     * Its range sits after the longer bind_device_message entry in the file, although the field is
     * declared before it.
     */
    public static final Lazy<StringResource> tcast_remote_cast_bind_device = LazyKt.lazy(StringResources::createTcastRemoteCastBindDevice);

    public static final StringResource createTcastRemoteCastBindDevice() {
        // 53 bytes from 8518 end at 8570, and tcast_remote_cast_bind_tip_invite_content starts at
        // 8572.
        return new StringResource("string:tcast_remote_cast_bind_device", "tcast_remote_cast_bind_device",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8518L, 53L)));
    }

    public static final Lazy<StringResource> scan_unsupported_hotspot_tip = LazyKt.lazy(StringResources::createScanUnsupportedHotspotTip);

    public static final StringResource createScanUnsupportedHotspotTip() {
        // 104 bytes from 2509 reach 2612; scan_update_tv_tip follows at 2614.
        return new StringResource("string:scan_unsupported_hotspot_tip", "scan_unsupported_hotspot_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2509L, 104L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_bind_device_message = LazyKt.lazy(StringResources::createTcastRemoteCastBindDeviceMessage);

    public static final StringResource createTcastRemoteCastBindDeviceMessage() {
        // Starts at 8424 and ends at 8516 (93 bytes), which leaves byte 8517 between it and
        // tcast_remote_cast_bind_device at 8518.
        return new StringResource("string:tcast_remote_cast_bind_device_message", "tcast_remote_cast_bind_device_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8424L, 93L)));
    }

    public static final Lazy<StringResource> scan_update_tv_tip = LazyKt.lazy(StringResources::createScanUpdateTvTip);

    public static final StringResource createScanUpdateTvTip() {
        // Bytes 2614 through 2699; tcast_about begins at 2701.
        return new StringResource("string:scan_update_tv_tip", "scan_update_tv_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2614L, 86L)));
    }

    /**
     * Wraps one of the longer entries in the file; its bytes are read only after this lazy value
     * has been created and handed to the resource loader.
     */
    public static final Lazy<StringResource> tcast_remote_cast_bind_tip_invite_content = LazyKt.lazy(StringResources::createTcastRemoteCastBindTipInviteContent);

    public static final StringResource createTcastRemoteCastBindTipInviteContent() {
        // 193 bytes at 8572 end at 8764, and tcast_remote_cast_bind_tip_invite_title follows at
        // 8766.
        return new StringResource("string:tcast_remote_cast_bind_tip_invite_content", "tcast_remote_cast_bind_tip_invite_content",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8572L, 193L)));
    }

    public static final Lazy<StringResource> tcast_about = LazyKt.lazy(StringResources::createTcastAbout);

    public static final StringResource createTcastAbout() {
        // 27 bytes at 2701, the shortest entry here, end at 2727; the account-cancel confirmation
        // follows at 2729.
        return new StringResource("string:tcast_about", "tcast_about",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2701L, 27L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_bind_tip_invite_title = LazyKt.lazy(StringResources::createTcastRemoteCastBindTipInviteTitle);

    public static final StringResource createTcastRemoteCastBindTipInviteTitle() {
        // Range 8766 to 8828, followed by tcast_remote_cast_bind_tip_reply_content at 8830.
        return new StringResource("string:tcast_remote_cast_bind_tip_invite_title", "tcast_remote_cast_bind_tip_invite_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8766L, 63L)));
    }

    /**
     * The field name has one underscore after "account", but the id and key below have two.
     * Lookups use the key string, so it has to match the .cvr entry exactly, whatever the field is
     * called.
     */
    public static final Lazy<StringResource> tcast_account_cancel_confirm = LazyKt.lazy(StringResources::createTcastAccountCancelConfirm);

    public static final StringResource createTcastAccountCancelConfirm() {
        // 901 bytes from 2729 reach 3629, the second-largest range after
        // tcast_free_notice_content. tcast_account_cancel_one starts at 3631.
        return new StringResource("string:tcast_account__cancel_confirm", "tcast_account__cancel_confirm",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 2729L, 901L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_bind_tip_reply_content = LazyKt.lazy(StringResources::createTcastRemoteCastBindTipReplyContent);

    public static final StringResource createTcastRemoteCastBindTipReplyContent() {
        // 188 bytes at 8830 end at 9017; tcast_remote_cast_bind_tip_reply_title starts at 9019.
        return new StringResource("string:tcast_remote_cast_bind_tip_reply_content", "tcast_remote_cast_bind_tip_reply_content",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 8830L, 188L)));
    }

    public static final Lazy<StringResource> tcast_account_cancel = LazyKt.lazy(StringResources::createTcastAccountCancel);

    public static final StringResource createTcastAccountCancel() {
        // Bytes 4504 through 4547. In the file this comes after the one, three and two entries, at
        // the end of the account-cancel run, and tcast_activity_list_empty follows at 4549.
        return new StringResource("string:tcast_account_cancel", "tcast_account_cancel",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4504L, 44L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_bind_tip_reply_title = LazyKt.lazy(StringResources::createTcastRemoteCastBindTipReplyTitle);

    public static final StringResource createTcastRemoteCastBindTipReplyTitle() {
        // Range 9019 to 9080, followed by tcast_remote_cast_bind_tip_title at 9082.
        return new StringResource("string:tcast_remote_cast_bind_tip_reply_title", "tcast_remote_cast_bind_tip_reply_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 9019L, 62L)));
    }

    public static final Lazy<StringResource> tcast_account_cancel_one = LazyKt.lazy(StringResources::createTcastAccountCancelOne);

    public static final StringResource createTcastAccountCancelOne() {
        // 196 bytes from 3631 end at 3826; tcast_account_cancel_three comes next in the file at
        // 3828, before the two entry.
        return new StringResource("string:tcast_account_cancel_one", "tcast_account_cancel_one",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 3631L, 196L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_bind_tip_title = LazyKt.lazy(StringResources::createTcastRemoteCastBindTipTitle);

    public static final StringResource createTcastRemoteCastBindTipTitle() {
        // 9082 + 68 - 1 = 9149; tcast_remote_cast_child_mode starts at 9151.
        return new StringResource("string:tcast_remote_cast_bind_tip_title", "tcast_remote_cast_bind_tip_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 9082L, 68L)));
    }

    public static final Lazy<StringResource> tcast_account_cancel_three = LazyKt.lazy(StringResources::createTcastAccountCancelThree);

    public static final StringResource createTcastAccountCancelThree() {
        // Bytes 3828 through 4281 (454 long), then tcast_account_cancel_two at 4283. So the file
        // order of this group is confirm, one, three, two, then the plain cancel entry.
        return new StringResource("string:tcast_account_cancel_three", "tcast_account_cancel_three",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 3828L, 454L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_child_mode = LazyKt.lazy(StringResources::createTcastRemoteCastChildMode);

    public static final StringResource createTcastRemoteCastChildMode() {
        // 52 bytes at 9151 end at 9202, and tcast_remote_cast_family_device_end follows at 9204.
        return new StringResource("string:tcast_remote_cast_child_mode", "tcast_remote_cast_child_mode",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 9151L, 52L)));
    }

    public static final Lazy<StringResource> tcast_account_cancel_two = LazyKt.lazy(StringResources::createTcastAccountCancelTwo);

    public static final StringResource createTcastAccountCancelTwo() {
        // Range 4283 to 4502, leaving byte 4503 before tcast_account_cancel at 4504.
        return new StringResource("string:tcast_account_cancel_two", "tcast_account_cancel_two",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4283L, 220L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_family_device_end = LazyKt.lazy(StringResources::createTcastRemoteCastFamilyDeviceEnd);

    public static final StringResource createTcastRemoteCastFamilyDeviceEnd() {
        // 55 bytes from 9204 end at 9258; tcast_remote_cast_family_devices starts at 9260.
        return new StringResource("string:tcast_remote_cast_family_device_end", "tcast_remote_cast_family_device_end",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 9204L, 55L)));
    }

    public static final Lazy<StringResource> tcast_activity_list_empty = LazyKt.lazy(StringResources::createTcastActivityListEmpty);

    public static final StringResource createTcastActivityListEmpty() {
        // Bytes 4549 through 4641; tcast_apk_push begins at 4643.
        return new StringResource("string:tcast_activity_list_empty", "tcast_activity_list_empty",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4549L, 93L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_family_devices = LazyKt.lazy(StringResources::createTcastRemoteCastFamilyDevices);

    public static final StringResource createTcastRemoteCastFamilyDevices() {
        // 56 bytes at 9260 end at 9315, and tcast_remote_cast_family_management follows at 9317.
        return new StringResource("string:tcast_remote_cast_family_devices", "tcast_remote_cast_family_devices",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 9260L, 56L)));
    }

    public static final Lazy<StringResource> tcast_apk_push = LazyKt.lazy(StringResources::createTcastApkPush);

    public static final StringResource createTcastApkPush() {
        // 38 bytes from 4643 reach 4680; tcast_app_detail starts at 4682.
        return new StringResource("string:tcast_apk_push", "tcast_apk_push",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4643L, 38L)));
    }

    public static final Lazy<StringResource> tcast_remote_cast_family_management = LazyKt.lazy(StringResources::createTcastRemoteCastFamilyManagement);

    public static final StringResource createTcastRemoteCastFamilyManagement() {
        // Bytes 9317 through 9375. No other entry in this class has a higher offset, so this is
        // the end of the chain that starts with app_name at byte 10.
        return new StringResource("string:tcast_remote_cast_family_management", "tcast_remote_cast_family_management",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 9317L, 59L)));
    }

    public static final Lazy<StringResource> tcast_app_detail = LazyKt.lazy(StringResources::createTcastAppDetail);

    public static final StringResource createTcastAppDetail() {
        // Range 4682 to 4721, followed by tcast_available_tv_storage at 4723.
        return new StringResource("string:tcast_app_detail", "tcast_app_detail",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4682L, 40L)));
    }

    public static final Lazy<StringResource> tcast_available_tv_storage = LazyKt.lazy(StringResources::createTcastAvailableTvStorage);

    public static final StringResource createTcastAvailableTvStorage() {
        // 46 bytes at 4723 end at 4768; tcast_cancel starts at 4770.
        return new StringResource("string:tcast_available_tv_storage", "tcast_available_tv_storage",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4723L, 46L)));
    }

    /**
     * This key is separate from dialog_device_not_connect_cancel and tcast_account_cancel, and
     * each has its own lazy field and range.
     */
    public static final Lazy<StringResource> tcast_cancel = LazyKt.lazy(StringResources::createTcastCancel);

    public static final StringResource createTcastCancel() {
        // 28 bytes from 4770 end at 4797, and tcast_check_update follows at 4799.
        return new StringResource("string:tcast_cancel", "tcast_cancel",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4770L, 28L)));
    }

    public static final Lazy<StringResource> tcast_check_update = LazyKt.lazy(StringResources::createTcastCheckUpdate);

    public static final StringResource createTcastCheckUpdate() {
        // Bytes 4799 through 4840; tcast_commonly_used_title starts at 4842.
        return new StringResource("string:tcast_check_update", "tcast_check_update",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4799L, 42L)));
    }

    public static final Lazy<StringResource> tcast_commonly_used_title = LazyKt.lazy(StringResources::createTcastCommonlyUsedTitle);

    public static final StringResource createTcastCommonlyUsedTitle() {
        // 49 bytes at 4842 end at 4890, and tcast_confirm follows at 4892.
        return new StringResource("string:tcast_commonly_used_title", "tcast_commonly_used_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4842L, 49L)));
    }

    public static final Lazy<StringResource> tcast_confirm = LazyKt.lazy(StringResources::createTcastConfirm);

    public static final StringResource createTcastConfirm() {
        // Range 4892 to 4920. The next range, at 4922, belongs to tcast_connect_tips_message,
        // which is declared after tcast_connect_tip.
        return new StringResource("string:tcast_confirm", "tcast_confirm",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4892L, 29L)));
    }

    /**
     * Declared before tcast_connect_tips_message, but stored after it in the file.
     */
    public static final Lazy<StringResource> tcast_connect_tip = LazyKt.lazy(StringResources::createTcastConnectTip);

    public static final StringResource createTcastConnectTip() {
        // 33 bytes from 4997 end at 5029; tcast_deep_clean starts at 5031.
        return new StringResource("string:tcast_connect_tip", "tcast_connect_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4997L, 33L)));
    }

    public static final Lazy<StringResource> tcast_connect_tips_message = LazyKt.lazy(StringResources::createTcastConnectTipsMessage);

    public static final StringResource createTcastConnectTipsMessage() {
        // 4922 + 74 - 1 = 4995, so byte 4996 separates this range from tcast_connect_tip at 4997.
        return new StringResource("string:tcast_connect_tips_message", "tcast_connect_tips_message",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 4922L, 74L)));
    }

    public static final Lazy<StringResource> tcast_deep_clean = LazyKt.lazy(StringResources::createTcastDeepClean);

    public static final StringResource createTcastDeepClean() {
        // Bytes 5031 through 5070; tcast_disclaimer follows at 5072.
        return new StringResource("string:tcast_deep_clean", "tcast_deep_clean",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5031L, 40L)));
    }

    public static final Lazy<StringResource> tcast_disclaimer = LazyKt.lazy(StringResources::createTcastDisclaimer);

    public static final StringResource createTcastDisclaimer() {
        // 40 bytes at 5072 end at 5111, and tcast_document_search starts at 5113.
        return new StringResource("string:tcast_disclaimer", "tcast_disclaimer",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5072L, 40L)));
    }

    public static final Lazy<StringResource> tcast_document_search = LazyKt.lazy(StringResources::createTcastDocumentSearch);

    public static final StringResource createTcastDocumentSearch() {
        // Range 5113 to 5157, followed by tcast_document_title at 5159.
        return new StringResource("string:tcast_document_search", "tcast_document_search",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5113L, 45L)));
    }

    public static final Lazy<StringResource> tcast_document_title = LazyKt.lazy(StringResources::createTcastDocumentTitle);

    public static final StringResource createTcastDocumentTitle() {
        // 44 bytes from 5159 end at 5202; tcast_family_max_tip begins at 5204.
        return new StringResource("string:tcast_document_title", "tcast_document_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5159L, 44L)));
    }

    public static final Lazy<StringResource> tcast_family_max_tip = LazyKt.lazy(StringResources::createTcastFamilyMaxTip);

    public static final StringResource createTcastFamilyMaxTip() {
        // Bytes 5204 through 5259; tcast_forget_password starts at 5261.
        return new StringResource("string:tcast_family_max_tip", "tcast_family_max_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5204L, 56L)));
    }

    public static final Lazy<StringResource> tcast_forget_password = LazyKt.lazy(StringResources::createTcastForgetPassword);

    public static final StringResource createTcastForgetPassword() {
        // 45 bytes at 5261 end at 5305, and tcast_free_notice_content follows at 5307.
        return new StringResource("string:tcast_forget_password", "tcast_forget_password",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5261L, 45L)));
    }

    /**
     * The largest entry in this class (1541 bytes). Deferring creation keeps class loading cheap,
     * and the text itself is read through the returned resource.
     */
    public static final Lazy<StringResource> tcast_free_notice_content = LazyKt.lazy(StringResources::createTcastFreeNoticeContent);

    public static final StringResource createTcastFreeNoticeContent() {
        // 5307 + 1541 - 1 = 6847 is the last byte, so this range alone covers about a sixth of the
        // 10-to-9375 span. tcast_free_notice starts at 6849.
        return new StringResource("string:tcast_free_notice_content", "tcast_free_notice_content",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 5307L, 1541L)));
    }

    /**
     * Declared after its content entry, matching file order: the content range comes first and
     * this short title follows.
     */
    public static final Lazy<StringResource> tcast_free_notice = LazyKt.lazy(StringResources::createTcastFreeNotice);

    public static final StringResource createTcastFreeNotice() {
        // 41 bytes from 6849 end at 6889; tcast_goto_connect follows at 6891.
        return new StringResource("string:tcast_free_notice", "tcast_free_notice",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 6849L, 41L)));
    }

    public static final Lazy<StringResource> tcast_goto_connect = LazyKt.lazy(StringResources::createTcastGotoConnect);

    public static final StringResource createTcastGotoConnect() {
        // Range 6891 to 6928, followed by tcast_goto_setting at 6930.
        return new StringResource("string:tcast_goto_connect", "tcast_goto_connect",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 6891L, 38L)));
    }

    public static final Lazy<StringResource> tcast_goto_setting = LazyKt.lazy(StringResources::createTcastGotoSetting);

    public static final StringResource createTcastGotoSetting() {
        // Bytes 6930 through 6975; tcast_guidelines_for_copyright_protection_complaints starts at
        // 6977.
        return new StringResource("string:tcast_goto_setting", "tcast_goto_setting",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 6930L, 46L)));
    }

    /**
     * The longest key in this class. The id below is written across two lines, but the key is the
     * same string as the name after "string:".
     */
    public static final Lazy<StringResource> tcast_guidelines_for_copyright_protection_complaints = LazyKt.lazy(StringResources::createTcastGuidelinesForCopyrightProtectionComplaints);

    public static final StringResource createTcastGuidelinesForCopyrightProtectionComplaints() {
        // 92 bytes at 6977 end at 7068, and tcast_image_title follows at 7070.
        return new StringResource("string:tcast_guidelines_for_copyright_protection_complaints",
                "tcast_guidelines_for_copyright_protection_complaints",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 6977L, 92L)));
    }

    public static final Lazy<StringResource> tcast_image_title = LazyKt.lazy(StringResources::createTcastImageTitle);

    public static final StringResource createTcastImageTitle() {
        // 33 bytes from 7070 end at 7102; tcast_miracast_guide_tips_1 begins at 7104.
        return new StringResource("string:tcast_image_title", "tcast_image_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7070L, 33L)));
    }

    /**
     * First of three numbered tip keys. Each number is part of its own key, so the three can be
     * created and looked up separately.
     */
    public static final Lazy<StringResource> tcast_miracast_guide_tips_1 = LazyKt.lazy(StringResources::createTcastMiracastGuideTips1);

    public static final StringResource createTcastMiracastGuideTips1() {
        // Bytes 7104 through 7178; the second tip follows at 7180 with the same 75-byte length.
        return new StringResource("string:tcast_miracast_guide_tips_1", "tcast_miracast_guide_tips_1",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7104L, 75L)));
    }

    public static final Lazy<StringResource> tcast_miracast_guide_tips_2 = LazyKt.lazy(StringResources::createTcastMiracastGuideTips2);

    public static final StringResource createTcastMiracastGuideTips2() {
        // 7180 + 75 - 1 = 7254; tcast_miracast_guide_tips_3 starts at 7256.
        return new StringResource("string:tcast_miracast_guide_tips_2", "tcast_miracast_guide_tips_2",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7180L, 75L)));
    }

    public static final Lazy<StringResource> tcast_miracast_guide_tips_3 = LazyKt.lazy(StringResources::createTcastMiracastGuideTips3);

    public static final StringResource createTcastMiracastGuideTips3() {
        // At 107 bytes, 7256 through 7362, the third tip is the longest of the three;
        // tcast_miracast_i_known_tip follows at 7364.
        return new StringResource("string:tcast_miracast_guide_tips_3", "tcast_miracast_guide_tips_3",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7256L, 107L)));
    }

    public static final Lazy<StringResource> tcast_miracast_i_known_tip = LazyKt.lazy(StringResources::createTcastMiracastIKnownTip);

    public static final StringResource createTcastMiracastIKnownTip() {
        // Range 7364 to 7413, followed by tcast_miracast_not_show_tips at 7415.
        return new StringResource("string:tcast_miracast_i_known_tip", "tcast_miracast_i_known_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7364L, 50L)));
    }

    public static final Lazy<StringResource> tcast_miracast_not_show_tips = LazyKt.lazy(StringResources::createTcastMiracastNotShowTips);

    public static final StringResource createTcastMiracastNotShowTips() {
        // 52 bytes at 7415 end at 7466; tcast_mirror_cast starts at 7468.
        return new StringResource("string:tcast_miracast_not_show_tips", "tcast_miracast_not_show_tips",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7415L, 52L)));
    }

    public static final Lazy<StringResource> tcast_mirror_cast = LazyKt.lazy(StringResources::createTcastMirrorCast);

    public static final StringResource createTcastMirrorCast() {
        // Bytes 7468 through 7508; tcast_mirror_description follows at 7510.
        return new StringResource("string:tcast_mirror_cast", "tcast_mirror_cast",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7468L, 41L)));
    }

    public static final Lazy<StringResource> tcast_mirror_description = LazyKt.lazy(StringResources::createTcastMirrorDescription);

    public static final StringResource createTcastMirrorDescription() {
        // 92 bytes from 7510 end at 7601, and tcast_mirror_lightspot_2 begins at 7603.
        return new StringResource("string:tcast_mirror_description", "tcast_mirror_description",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7510L, 92L)));
    }

    /**
     * The key ends in "_2" and no key ending in "_1" of this prefix is declared in this class;
     * lookups use this exact key.
     */
    public static final Lazy<StringResource> tcast_mirror_lightspot_2 = LazyKt.lazy(StringResources::createTcastMirrorLightspot2);

    public static final StringResource createTcastMirrorLightspot2() {
        // 148 bytes at 7603 end at 7750; tcast_mirror_start follows at 7752.
        return new StringResource("string:tcast_mirror_lightspot_2", "tcast_mirror_lightspot_2",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7603L, 148L)));
    }

    public static final Lazy<StringResource> tcast_mirror_start = LazyKt.lazy(StringResources::createTcastMirrorStart);

    public static final StringResource createTcastMirrorStart() {
        // Range 7752 to 7801, followed by tcast_mode_testdomain_tip at 7803.
        return new StringResource("string:tcast_mirror_start", "tcast_mirror_start",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7752L, 50L)));
    }

    public static final Lazy<StringResource> tcast_mode_testdomain_tip = LazyKt.lazy(StringResources::createTcastModeTestdomainTip);

    public static final StringResource createTcastModeTestdomainTip() {
        // 53 bytes from 7803 end at 7855, and tcast_music_title, declared near the top, starts at
        // 7857.
        return new StringResource("string:tcast_mode_testdomain_tip", "tcast_mode_testdomain_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 7803L, 53L)));
    }

    /**
     * Declared late, but its range is the first in the file. Declaration order has no effect on
     * offsets, which are fixed by the .cvr layout.
     */
    public static final Lazy<StringResource> app_name = LazyKt.lazy(StringResources::createAppName);

    public static final StringResource createAppName() {
        // Offset 10 and length 32 cover bytes 10 through 41, the lowest range here.
        // controller_button_remote_by_key starts at 43.
        return new StringResource("string:app_name", "app_name",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 10L, 32L)));
    }

    public static final Lazy<StringResource> controller_button_remote_by_key = LazyKt.lazy(StringResources::createControllerButtonRemoteByKey);

    public static final StringResource createControllerButtonRemoteByKey() {
        // Bytes 43 through 97; controller_button_remote_by_touching follows at 99.
        return new StringResource("string:controller_button_remote_by_key", "controller_button_remote_by_key",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 43L, 55L)));
    }

    public static final Lazy<StringResource> controller_button_remote_by_touching = LazyKt.lazy(StringResources::createControllerButtonRemoteByTouching);

    public static final StringResource createControllerButtonRemoteByTouching() {
        // 60 bytes at 99 end at 158; controller_button_voice_assistant starts at 160.
        return new StringResource("string:controller_button_remote_by_touching", "controller_button_remote_by_touching",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 99L, 60L)));
    }

    public static final Lazy<StringResource> controller_button_voice_assistant = LazyKt.lazy(StringResources::createControllerButtonVoiceAssistant);

    public static final StringResource createControllerButtonVoiceAssistant() {
        // 57 bytes from 160 end at 216, and controller_keyboard_tips follows at 218.
        return new StringResource("string:controller_button_voice_assistant", "controller_button_voice_assistant",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 160L, 57L)));
    }

    public static final Lazy<StringResource> controller_keyboard_tips = LazyKt.lazy(StringResources::createControllerKeyboardTips);

    public static final StringResource createControllerKeyboardTips() {
        // Range 218 to 305; controller_touchpad_tips starts at 307.
        return new StringResource("string:controller_keyboard_tips", "controller_keyboard_tips",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 218L, 88L)));
    }

    public static final Lazy<StringResource> controller_touchpad_tips = LazyKt.lazy(StringResources::createControllerTouchpadTips);

    public static final StringResource createControllerTouchpadTips() {
        // 92 bytes at 307 end at 398; dialog_device_discover_ask_to_connect_button begins at 400.
        return new StringResource("string:controller_touchpad_tips", "controller_touchpad_tips",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 307L, 92L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_ask_to_connect_button = LazyKt.lazy(StringResources::createDialogDeviceDiscoverAskToConnectButton);

    public static final StringResource createDialogDeviceDiscoverAskToConnectButton() {
        // Bytes 400 through 467; the matching tip entry follows at 469.
        return new StringResource("string:dialog_device_discover_ask_to_connect_button",
                "dialog_device_discover_ask_to_connect_button",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 400L, 68L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_ask_to_connect_tip = LazyKt.lazy(StringResources::createDialogDeviceDiscoverAskToConnectTip);

    public static final StringResource createDialogDeviceDiscoverAskToConnectTip() {
        // 69 bytes from 469 end at 537, and dialog_device_discover_button_connect starts at 539.
        return new StringResource("string:dialog_device_discover_ask_to_connect_tip", "dialog_device_discover_ask_to_connect_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 469L, 69L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_button_connect = LazyKt.lazy(StringResources::createDialogDeviceDiscoverButtonConnect);

    public static final StringResource createDialogDeviceDiscoverButtonConnect() {
        // Range 539 to 591, followed by the disconnect button at 593.
        return new StringResource("string:dialog_device_discover_button_connect", "dialog_device_discover_button_connect",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 539L, 53L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_button_disconnect = LazyKt.lazy(StringResources::createDialogDeviceDiscoverButtonDisconnect);

    public static final StringResource createDialogDeviceDiscoverButtonDisconnect() {
        // 64 bytes at 593 end at 656; dialog_device_discover_current_wifi starts at 658.
        return new StringResource("string:dialog_device_discover_button_disconnect", "dialog_device_discover_button_disconnect",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 593L, 64L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_current_wifi = LazyKt.lazy(StringResources::createDialogDeviceDiscoverCurrentWifi);

    public static final StringResource createDialogDeviceDiscoverCurrentWifi() {
        // Bytes 658 through 736; dialog_device_discover_discovering_tip follows at 738.
        return new StringResource("string:dialog_device_discover_current_wifi", "dialog_device_discover_current_wifi",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 658L, 79L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_discovering_tip = LazyKt.lazy(StringResources::createDialogDeviceDiscoverDiscoveringTip);

    public static final StringResource createDialogDeviceDiscoverDiscoveringTip() {
        // 82 bytes from 738 end at 819; dialog_device_discover_help starts at 821.
        return new StringResource("string:dialog_device_discover_discovering_tip", "dialog_device_discover_discovering_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 738L, 82L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_help = LazyKt.lazy(StringResources::createDialogDeviceDiscoverHelp);

    public static final StringResource createDialogDeviceDiscoverHelp() {
        // 43 bytes at 821 end at 863. The next range, at 865, is the first highlight entry, not
        // the list-bottom tip declared next.
        return new StringResource("string:dialog_device_discover_help", "dialog_device_discover_help",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 821L, 43L)));
    }

    /**
     * The full bottom tip and its two highlight parts are three independent keys. Code that marks
     * the highlights inside the tip has to read all three resources.
     */
    public static final Lazy<StringResource> dialog_device_discover_list_bottom_tip = LazyKt.lazy(StringResources::createDialogDeviceDiscoverListBottomTip);

    public static final StringResource createDialogDeviceDiscoverListBottomTip() {
        // Bytes 1028 through 1181, stored after both highlight entries;
        // dialog_device_discover_no_device_found_tip follows at 1183.
        return new StringResource("string:dialog_device_discover_list_bottom_tip", "dialog_device_discover_list_bottom_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1028L, 154L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_list_bottom_tip_highlight_first = LazyKt.lazy(StringResources::createDialogDeviceDiscoverListBottomTipHighlightFirst);

    public static final StringResource createDialogDeviceDiscoverListBottomTipHighlightFirst() {
        // 78 bytes at 865 end at 942; the second highlight begins at 944.
        return new StringResource("string:dialog_device_discover_list_bottom_tip_highlight_first",
                "dialog_device_discover_list_bottom_tip_highlight_first",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 865L, 78L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_list_bottom_tip_highlight_second = LazyKt.lazy(StringResources::createDialogDeviceDiscoverListBottomTipHighlightSecond);

    public static final StringResource createDialogDeviceDiscoverListBottomTipHighlightSecond() {
        // 944 + 83 - 1 = 1026, leaving byte 1027 before the list-bottom tip at 1028.
        return new StringResource("string:dialog_device_discover_list_bottom_tip_highlight_second",
                "dialog_device_discover_list_bottom_tip_highlight_second",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 944L, 83L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_no_device_found_tip = LazyKt.lazy(StringResources::createDialogDeviceDiscoverNoDeviceFoundTip);

    public static final StringResource createDialogDeviceDiscoverNoDeviceFoundTip() {
        // Range 1183 to 1264; dialog_device_discover_title starts at 1266.
        return new StringResource("string:dialog_device_discover_no_device_found_tip",
                "dialog_device_discover_no_device_found_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1183L, 82L)));
    }

    public static final Lazy<StringResource> dialog_device_discover_title = LazyKt.lazy(StringResources::createDialogDeviceDiscoverTitle);

    public static final StringResource createDialogDeviceDiscoverTitle() {
        // 52 bytes at 1266 end at 1317, and dialog_device_not_connect_cancel follows at 1319.
        return new StringResource("string:dialog_device_discover_title", "dialog_device_discover_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1266L, 52L)));
    }

    public static final Lazy<StringResource> dialog_device_not_connect_cancel = LazyKt.lazy(StringResources::createDialogDeviceNotConnectCancel);

    public static final StringResource createDialogDeviceNotConnectCancel() {
        // Bytes 1319 through 1366; the confirm entry starts at 1368.
        return new StringResource("string:dialog_device_not_connect_cancel", "dialog_device_not_connect_cancel",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1319L, 48L)));
    }

    public static final Lazy<StringResource> dialog_device_not_connect_confirm = LazyKt.lazy(StringResources::createDialogDeviceNotConnectConfirm);

    public static final StringResource createDialogDeviceNotConnectConfirm() {
        // 53 bytes from 1368 end at 1420; the content entry begins at 1422.
        return new StringResource("string:dialog_device_not_connect_confirm", "dialog_device_not_connect_confirm",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1368L, 53L)));
    }

    public static final Lazy<StringResource> dialog_device_not_connect_content = LazyKt.lazy(StringResources::createDialogDeviceNotConnectContent);

    public static final StringResource createDialogDeviceNotConnectContent() {
        // 125 bytes at 1422 end at 1546, the longest of the not-connect dialog entries; its title
        // follows at 1548.
        return new StringResource("string:dialog_device_not_connect_content", "dialog_device_not_connect_content",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1422L, 125L)));
    }

    public static final Lazy<StringResource> dialog_device_not_connect_title = LazyKt.lazy(StringResources::createDialogDeviceNotConnectTitle);

    public static final StringResource createDialogDeviceNotConnectTitle() {
        // Range 1548 to 1606; main_tab_control starts at 1608.
        return new StringResource("string:dialog_device_not_connect_title", "dialog_device_not_connect_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1548L, 59L)));
    }

    public static final Lazy<StringResource> main_tab_control = LazyKt.lazy(StringResources::createMainTabControl);

    public static final StringResource createMainTabControl() {
        // 36 bytes at 1608 end at 1643; main_tab_home follows at 1645.
        return new StringResource("string:main_tab_control", "main_tab_control",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1608L, 36L)));
    }

    public static final Lazy<StringResource> main_tab_home = LazyKt.lazy(StringResources::createMainTabHome);

    public static final StringResource createMainTabHome() {
        // Bytes 1645 through 1673, 29 long; main_tab_movies starts at 1675.
        return new StringResource("string:main_tab_home", "main_tab_home",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1645L, 29L)));
    }

    public static final Lazy<StringResource> main_tab_movies = LazyKt.lazy(StringResources::createMainTabMovies);

    public static final StringResource createMainTabMovies() {
        // 39 bytes from 1675 end at 1713, and main_tab_profile follows at 1715.
        return new StringResource("string:main_tab_movies", "main_tab_movies",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1675L, 39L)));
    }

    public static final Lazy<StringResource> main_tab_profile = LazyKt.lazy(StringResources::createMainTabProfile);

    public static final StringResource createMainTabProfile() {
        // Range 1715 to 1746, which leaves byte 1747 before noConnectBanner_message at 1748 and
        // joins the tab entries to the first entry declared in this class.
        return new StringResource("string:main_tab_profile", "main_tab_profile",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                        "composeResources/tcastkmp.shared.generated.resources/values/strings.commonMain.cvr", 1715L, 32L)));
    }

    /**
     * Accessor in Kotlin extension form: the Res.string parameter stands for the receiver and is
     * never read, so any argument, null included, gives the same result. The first call runs
     * createAppName through the lazy wrapper, and later calls return that cached instance.
     */
    public static final StringResource getApp_name(Res.string receiver) {
        return app_name.getValue();
    }

    /**
     * The same resource object comes back on every call, so comparing results from two calls by
     * reference is true.
     */
    public static final StringResource getController_button_remote_by_key(Res.string receiver) {
        return controller_button_remote_by_key.getValue();
    }

    public static final StringResource getController_button_remote_by_touching(Res.string receiver) {
        return controller_button_remote_by_touching.getValue();
    }

    /**
     * There is no getter here for controller_button_voice_assistant; callers read that field's
     * value directly.
     */
    public static final StringResource getController_keyboard_tips(Res.string receiver) {
        return controller_keyboard_tips.getValue();
    }

    public static final StringResource getController_touchpad_tips(Res.string receiver) {
        return controller_touchpad_tips.getValue();
    }

    /**
     * Reads the lazy field, so the create method runs on the first call only. Repeated reads
     * inside recompositions do not rebuild the resource.
     */
    public static final StringResource getDialog_device_discover_ask_to_connect_button(Res.string receiver) {
        return dialog_device_discover_ask_to_connect_button.getValue();
    }

    public static final StringResource getDialog_device_discover_ask_to_connect_tip(Res.string receiver) {
        return dialog_device_discover_ask_to_connect_tip.getValue();
    }

    public static final StringResource getDialog_device_discover_button_connect(Res.string receiver) {
        return dialog_device_discover_button_connect.getValue();
    }

    public static final StringResource getDialog_device_discover_button_disconnect(Res.string receiver) {
        return dialog_device_discover_button_disconnect.getValue();
    }

    public static final StringResource getDialog_device_discover_discovering_tip(Res.string receiver) {
        return dialog_device_discover_discovering_tip.getValue();
    }

    public static final StringResource getDialog_device_discover_help(Res.string receiver) {
        return dialog_device_discover_help.getValue();
    }

    /**
     * Returns the full tip resource; the two highlight accessors below return separate resources
     * that callers combine with it.
     */
    public static final StringResource getDialog_device_discover_list_bottom_tip(Res.string receiver) {
        return dialog_device_discover_list_bottom_tip.getValue();
    }

    /**
     * Resolves to the 78-byte entry at offset 865, which lies before the tip it belongs to in the
     * file.
     */
    public static final StringResource getDialog_device_discover_list_bottom_tip_highlight_first(Res.string receiver) {
        return dialog_device_discover_list_bottom_tip_highlight_first.getValue();
    }

    public static final StringResource getDialog_device_discover_list_bottom_tip_highlight_second(Res.string receiver) {
        return dialog_device_discover_list_bottom_tip_highlight_second.getValue();
    }

    public static final StringResource getDialog_device_discover_no_device_found_tip(Res.string receiver) {
        return dialog_device_discover_no_device_found_tip.getValue();
    }

    /**
     * getValue blocks briefly if another thread is building this resource at the same time, then
     * returns the instance that thread built.
     */
    public static final StringResource getDialog_device_discover_title(Res.string receiver) {
        return dialog_device_discover_title.getValue();
    }

    public static final StringResource getDialog_device_not_connect_cancel(Res.string receiver) {
        return dialog_device_not_connect_cancel.getValue();
    }

    public static final StringResource getDialog_device_not_connect_confirm(Res.string receiver) {
        return dialog_device_not_connect_confirm.getValue();
    }

    /**
     * Returns the 125-byte content entry; the cancel, confirm and title accessors around it each
     * hold their own lazy instance.
     */
    public static final StringResource getDialog_device_not_connect_content(Res.string receiver) {
        return dialog_device_not_connect_content.getValue();
    }

    public static final StringResource getDialog_device_not_connect_title(Res.string receiver) {
        return dialog_device_not_connect_title.getValue();
    }

    /**
     * The four main-tab accessors cover the contiguous bytes 1608 to 1746 in the file, but each is
     * created on its own first access.
     */
    public static final StringResource getMain_tab_control(Res.string receiver) {
        return main_tab_control.getValue();
    }

    public static final StringResource getMain_tab_home(Res.string receiver) {
        return main_tab_home.getValue();
    }

    public static final StringResource getMain_tab_movies(Res.string receiver) {
        return main_tab_movies.getValue();
    }

    public static final StringResource getMain_tab_profile(Res.string receiver) {
        return main_tab_profile.getValue();
    }

    /**
     * Gives the resource covering bytes 2002 to 2033.
     */
    public static final StringResource getScan_alert_title(Res.string receiver) {
        return scan_alert_title.getValue();
    }

    public static final StringResource getScan_connect_same_wifi_tip(Res.string receiver) {
        return scan_connect_same_wifi_tip.getValue();
    }

    /**
     * Returns the v2 same-Wi-Fi tip, a key separate from the one returned just above.
     */
    public static final StringResource getScan_connect_same_wifi_v2_tip(Res.string receiver) {
        return scan_connect_same_wifi_v2_tip.getValue();
    }

    public static final StringResource getScan_connecting_message(Res.string receiver) {
        return scan_connecting_message.getValue();
    }

    public static final StringResource getScan_dialog_confirm(Res.string receiver) {
        return scan_dialog_confirm.getValue();
    }

    public static final StringResource getScan_error_message(Res.string receiver) {
        return scan_error_message.getValue();
    }

    public static final StringResource getScan_qr_title(Res.string receiver) {
        return scan_qr_title.getValue();
    }

    public static final StringResource getScan_recognizing_status(Res.string receiver) {
        return scan_recognizing_status.getValue();
    }

    /**
     * Hands back the 104-byte entry at 2509, creating it first if nothing has read it yet.
     */
    public static final StringResource getScan_unsupported_hotspot_tip(Res.string receiver) {
        return scan_unsupported_hotspot_tip.getValue();
    }

    public static final StringResource getScan_update_tv_tip(Res.string receiver) {
        return scan_update_tv_tip.getValue();
    }

    public static final StringResource getTcast_about(Res.string receiver) {
        return tcast_about.getValue();
    }

    /**
     * Keeps the double underscore of the key "tcast_account__cancel_confirm" in its name, while
     * the field it reads uses one underscore. Both refer to the 901-byte range at 2729.
     */
    public static final StringResource getTcast_account__cancel_confirm(Res.string receiver) {
        return tcast_account_cancel_confirm.getValue();
    }

    public static final StringResource getTcast_account_cancel(Res.string receiver) {
        return tcast_account_cancel.getValue();
    }

    public static final StringResource getTcast_account_cancel_one(Res.string receiver) {
        return tcast_account_cancel_one.getValue();
    }

    /**
     * Returns the 454-byte entry, the longest of the numbered account-cancel parts.
     */
    public static final StringResource getTcast_account_cancel_three(Res.string receiver) {
        return tcast_account_cancel_three.getValue();
    }

    public static final StringResource getTcast_account_cancel_two(Res.string receiver) {
        return tcast_account_cancel_two.getValue();
    }

    public static final StringResource getTcast_activity_list_empty(Res.string receiver) {
        return tcast_activity_list_empty.getValue();
    }

    public static final StringResource getTcast_apk_push(Res.string receiver) {
        return tcast_apk_push.getValue();
    }

    public static final StringResource getTcast_app_detail(Res.string receiver) {
        return tcast_app_detail.getValue();
    }

    public static final StringResource getTcast_cancel(Res.string receiver) {
        return tcast_cancel.getValue();
    }

    public static final StringResource getTcast_check_update(Res.string receiver) {
        return tcast_check_update.getValue();
    }

    public static final StringResource getTcast_commonly_used_title(Res.string receiver) {
        return tcast_commonly_used_title.getValue();
    }

    /**
     * Returns the plain confirm key, not scan_dialog_confirm or dialog_device_not_connect_confirm.
     */
    public static final StringResource getTcast_confirm(Res.string receiver) {
        return tcast_confirm.getValue();
    }

    /**
     * Reads tcast_connect_tip; no accessor in this class returns tcast_connect_tips_message.
     */
    public static final StringResource getTcast_connect_tip(Res.string receiver) {
        return tcast_connect_tip.getValue();
    }

    public static final StringResource getTcast_deep_clean(Res.string receiver) {
        return tcast_deep_clean.getValue();
    }

    public static final StringResource getTcast_disclaimer(Res.string receiver) {
        return tcast_disclaimer.getValue();
    }

    public static final StringResource getTcast_document_search(Res.string receiver) {
        return tcast_document_search.getValue();
    }

    public static final StringResource getTcast_document_title(Res.string receiver) {
        return tcast_document_title.getValue();
    }

    public static final StringResource getTcast_family_max_tip(Res.string receiver) {
        return tcast_family_max_tip.getValue();
    }

    public static final StringResource getTcast_forget_password(Res.string receiver) {
        return tcast_forget_password.getValue();
    }

    /**
     * The title accessor comes before its content accessor here, although in the file the content
     * range (5307) comes before the title (6849).
     */
    public static final StringResource getTcast_free_notice(Res.string receiver) {
        return tcast_free_notice.getValue();
    }

    /**
     * The first call builds a resource pointing at the 1541-byte range; the text itself is loaded
     * later through that resource, not here.
     */
    public static final StringResource getTcast_free_notice_content(Res.string receiver) {
        return tcast_free_notice_content.getValue();
    }

    public static final StringResource getTcast_goto_setting(Res.string receiver) {
        return tcast_goto_setting.getValue();
    }

    /**
     * Returns the entry with the longest key in this class, covering bytes 6977 to 7068.
     */
    public static final StringResource getTcast_guidelines_for_copyright_protection_complaints(Res.string receiver) {
        return tcast_guidelines_for_copyright_protection_complaints.getValue();
    }

    public static final StringResource getTcast_image_title(Res.string receiver) {
        return tcast_image_title.getValue();
    }

    /**
     * The three numbered miracast-tip accessors each read their own lazy field, so fetching tip 1
     * does not create tips 2 or 3.
     */
    public static final StringResource getTcast_miracast_guide_tips_1(Res.string receiver) {
        return tcast_miracast_guide_tips_1.getValue();
    }

    public static final StringResource getTcast_miracast_guide_tips_2(Res.string receiver) {
        return tcast_miracast_guide_tips_2.getValue();
    }

    public static final StringResource getTcast_miracast_guide_tips_3(Res.string receiver) {
        return tcast_miracast_guide_tips_3.getValue();
    }

    public static final StringResource getTcast_miracast_i_known_tip(Res.string receiver) {
        return tcast_miracast_i_known_tip.getValue();
    }

    public static final StringResource getTcast_miracast_not_show_tips(Res.string receiver) {
        return tcast_miracast_not_show_tips.getValue();
    }

    public static final StringResource getTcast_mirror_cast(Res.string receiver) {
        return tcast_mirror_cast.getValue();
    }

    public static final StringResource getTcast_mirror_description(Res.string receiver) {
        return tcast_mirror_description.getValue();
    }

    /**
     * Returns the "_2" lightspot entry, which covers bytes 7603 to 7750.
     */
    public static final StringResource getTcast_mirror_lightspot_2(Res.string receiver) {
        return tcast_mirror_lightspot_2.getValue();
    }

    public static final StringResource getTcast_mirror_start(Res.string receiver) {
        return tcast_mirror_start.getValue();
    }

    /**
     * Returns tcast_music_title, whose field is declared near the top of the class.
     */
    public static final StringResource getTcast_music_title(Res.string receiver) {
        return tcast_music_title.getValue();
    }

    public static final StringResource getTcast_network_test(Res.string receiver) {
        return tcast_network_test.getValue();
    }

    public static final StringResource getTcast_no_permission(Res.string receiver) {
        return tcast_no_permission.getValue();
    }

    public static final StringResource getTcast_one_quick(Res.string receiver) {
        return tcast_one_quick.getValue();
    }

    /**
     * Gives the 70-byte entry at 8034.
     */
    public static final StringResource getTcast_opened_on_tv(Res.string receiver) {
        return tcast_opened_on_tv.getValue();
    }

    public static final StringResource getTcast_personal_info_collect(Res.string receiver) {
        return tcast_personal_info_collect.getValue();
    }

    public static final StringResource getTcast_privacy_policy(Res.string receiver) {
        return tcast_privacy_policy.getValue();
    }

    public static final StringResource getTcast_remote_bind(Res.string receiver) {
        return tcast_remote_bind.getValue();
    }

    public static final StringResource getTcast_remote_cast_add_device(Res.string receiver) {
        return tcast_remote_cast_add_device.getValue();
    }

    public static final StringResource getTcast_remote_cast_bind_device(Res.string receiver) {
        return tcast_remote_cast_bind_device.getValue();
    }

    /**
     * Returns the message entry at 8424, which sits before the bind-device entry in the file even
     * though its accessor follows it here.
     */
    public static final StringResource getTcast_remote_cast_bind_device_message(Res.string receiver) {
        return tcast_remote_cast_bind_device_message.getValue();
    }

    /**
     * Returns the 193-byte invite content; the invite title and the reply entries have accessors
     * of their own.
     */
    public static final StringResource getTcast_remote_cast_bind_tip_invite_content(Res.string receiver) {
        return tcast_remote_cast_bind_tip_invite_content.getValue();
    }

    public static final StringResource getTcast_remote_cast_bind_tip_invite_title(Res.string receiver) {
        return tcast_remote_cast_bind_tip_invite_title.getValue();
    }

    public static final StringResource getTcast_remote_cast_bind_tip_reply_content(Res.string receiver) {
        return tcast_remote_cast_bind_tip_reply_content.getValue();
    }

    public static final StringResource getTcast_remote_cast_bind_tip_reply_title(Res.string receiver) {
        return tcast_remote_cast_bind_tip_reply_title.getValue();
    }

    /**
     * Returns the bind-tip title at 9082, which follows both reply entries in the file.
     */
    public static final StringResource getTcast_remote_cast_bind_tip_title(Res.string receiver) {
        return tcast_remote_cast_bind_tip_title.getValue();
    }

    public static final StringResource getTcast_remote_cast_family_device_end(Res.string receiver) {
        return tcast_remote_cast_family_device_end.getValue();
    }

    public static final StringResource getTcast_remote_cast_family_devices(Res.string receiver) {
        return tcast_remote_cast_family_devices.getValue();
    }

    /**
     * The last accessor: it resolves to bytes 9317 through 9375, the highest range in this class.
     */
    public static final StringResource getTcast_remote_cast_family_management(Res.string receiver) {
        return tcast_remote_cast_family_management.getValue();
    }
}
