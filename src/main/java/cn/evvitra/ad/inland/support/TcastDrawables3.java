/*
 * Builds Compose resource descriptors for a fixed batch of PNG drawables and hands each one out as
 * a single shared instance per class load. Each no-argument factory method returns a fresh
 * DrawableResource whose key and file path share one base name. The static initializer wraps each
 * factory in a Lazy held by a public final field. Each getX method takes a Res.drawable receiver,
 * rejects null and returns that Lazy's value. On a getter's first call, control passes from the
 * getter to the delegate and then to the factory; after that it stops at the delegate, and the
 * Lazy fields are the only state involved.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.resources.Res;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.LazyKt;

// Drawable resources of the tcast module, each created on first access.
public abstract class TcastDrawables3 {
    /**
     * Each field is a raw kotlin.Lazy, so its getValue() returns Object and every reader has to
     * cast to DrawableResource itself, as the getters below do. Because the field is static final,
     * it is set once during class initialization and can never point at another Lazy. Only the
     * value inside the Lazy changes, going from unset to the built resource on the first read.
     */
    public static final Lazy remoteIcScreenshotNormal$delegate;
    public static final Lazy remoteIcSetting$delegate;
    public static final Lazy remoteIcSource$delegate;
    public static final Lazy remoteIcUpNormal$delegate;
    public static final Lazy remoteIcUser$delegate;
    public static final Lazy remoteIcVodBg$delegate;
    public static final Lazy remoteIcVoiceNormal$delegate;
    public static final Lazy remoteIcVolumeBg$delegate;
    public static final Lazy remoteIcVolumeDownNormal$delegate;
    public static final Lazy remoteIcVolumeUpNormal$delegate;
    public static final Lazy remoteIconNormalBg$delegate;
    public static final Lazy remoteIrVolumeAdd$delegate;
    public static final Lazy remoteIrVolumeReduce$delegate;
    public static final Lazy remoteSetting$delegate;
    public static final Lazy remoteTouchDirect$delegate;
    public static final Lazy remoteWheelBg$delegate;
    public static final Lazy returnIconWhite$delegate;
    public static final Lazy rotateImage$delegate;
    /**
     * The key behind this delegate is tcast_savetotv, with no separators, so splitting the field
     * name at its capitals (save_to_tv) does not reproduce it. When tracing a field to its image
     * file, read the string in the factory body and do not rebuild it from the field name.
     */
    public static final Lazy saveToTv$delegate;
    public static final Lazy searchLoadMoreIcon$delegate;
    public static final Lazy sectionHeaderBg$delegate;
    public static final Lazy share$delegate;
    public static final Lazy shareGrey$delegate;
    public static final Lazy shortPlayItemLockIcon$delegate;
    public static final Lazy shortPlayLockNormalIcon$delegate;
    public static final Lazy shortPlayNoUpdateItemIcon$delegate;
    public static final Lazy shortPlaySelectedIcon$delegate;
    public static final Lazy shortPlayUnlockIcon$delegate;
    public static final Lazy shortPlayUnselectedIcon$delegate;
    public static final Lazy snapShotRetry$delegate;
    public static final Lazy snapShotRetrySelectUnselect$delegate;
    public static final Lazy snapShotSave$delegate;
    public static final Lazy snapShotSaveUnable$delegate;
    public static final Lazy snapShotShare$delegate;
    public static final Lazy snapShotShareUnable$delegate;
    public static final Lazy sourceNoSelected$delegate;
    public static final Lazy sourceSelected$delegate;
    public static final Lazy spCoinsIcon$delegate;
    public static final Lazy stopImage$delegate;
    public static final Lazy stopImageFocus$delegate;
    public static final Lazy tabBg$delegate;
    public static final Lazy tabBgBlack$delegate;
    public static final Lazy tabControlNormal$delegate;
    public static final Lazy tabControlPress$delegate;
    public static final Lazy tabDramaNormal$delegate;
    public static final Lazy tabDramaPress$delegate;
    public static final Lazy tabHomeNormal$delegate;
    public static final Lazy tabHomePress$delegate;
    public static final Lazy tabMineNormal$delegate;
    public static final Lazy tabMinePress$delegate;
    public static final Lazy tcastBgMirror$delegate;
    public static final Lazy tcastIcBgTools$delegate;
    public static final Lazy tcastIcStar1$delegate;
    public static final Lazy tcastIcStar2$delegate;
    public static final Lazy tcastIcTv$delegate;
    public static final Lazy tcastIconTvV2$delegate;
    public static final Lazy toastIcFailed$delegate;
    public static final Lazy toastIcSuccess$delegate;
    public static final Lazy toastIcTip$delegate;
    public static final Lazy toolsSingleArrowRight$delegate;
    public static final Lazy tvbackBack$delegate;
    public static final Lazy tvbackBackPress$delegate;
    public static final Lazy tvbackControlBack$delegate;
    public static final Lazy tvbackControlHide$delegate;
    public static final Lazy tvbackControlHome$delegate;
    public static final Lazy tvbackControlMenu$delegate;
    public static final Lazy tvbackControlShow$delegate;
    public static final Lazy tvbackFullscreen$delegate;
    public static final Lazy tvbackHome$delegate;
    public static final Lazy tvbackHomePress$delegate;
    public static final Lazy tvbackMenu$delegate;
    public static final Lazy tvbackMenuPress$delegate;
    /**
     * Despite the name, txt$delegate resolves to a PNG like every other entry here, tcast_txt.png;
     * the name says nothing about the file type.
     */
    public static final Lazy txt$delegate;
    public static final Lazy uninstallPopBg$delegate;
    public static final Lazy videoDetailCast$delegate;
    public static final Lazy videoDetailCastPress$delegate;
    public static final Lazy videoDetailCasting$delegate;
    public static final Lazy videoDetailPhone$delegate;
    public static final Lazy videoErrorBg$delegate;
    public static final Lazy videoExitFullscreen$delegate;
    public static final Lazy videoFullscreen$delegate;
    public static final Lazy videoPause$delegate;
    public static final Lazy videoPlay$delegate;
    public static final Lazy videoReplay$delegate;
    public static final Lazy virtualIcArrowRight$delegate;
    public static final Lazy virtualIcCircleNormal$delegate;
    public static final Lazy virtualIcCirclePress$delegate;
    public static final Lazy virtualIcCrossNormal$delegate;
    public static final Lazy virtualIcCrossPress$delegate;
    public static final Lazy virtualIcDialog$delegate;
    public static final Lazy virtualIcExitNormal$delegate;
    public static final Lazy virtualIcExitPress$delegate;
    public static final Lazy virtualIcRectNormal$delegate;
    public static final Lazy virtualIcRectPress$delegate;
    public static final Lazy virtualIcRockCenterNormal$delegate;
    public static final Lazy virtualIcRockCenterPress$delegate;
    public static final Lazy virtualIcRockOutlinePress$delegate;
    public static final Lazy virtualIcRockOutsideNormal$delegate;
    public static final Lazy virtualIcRockOutsidePress$delegate;
    public static final Lazy virtualIcTopBg$delegate;

    static {
        // This block only wraps method references in Lazy objects. No resource item is built, no
        // path is touched and SetsKt.emptySet() is not called, so loading the class stays
        // cheap even with this many entries. Every field is final, so each one must be assigned
        // exactly once here; a field without a line in this block fails to compile. LazyKt.lazy
        // with only an initializer uses Kotlin's synchronized mode. Under concurrent first access
        // the factory runs once and every thread gets the same instance. If the factory throws,
        // the Lazy stays uninitialized and the next access runs the factory again.
        remoteIcScreenshotNormal$delegate = LazyKt.lazy(TcastDrawables3::remoteIcScreenshotNormal);
        // Each line pairs a field with the factory of the same name through a method reference,
        // which the compiler accepts as a kotlin Function0 because that interface has a single
        // invoke method. Every factory has the same signature, so pointing a field at the wrong
        // factory still compiles. The mistake only shows up at run time, as the wrong image under
        // the right name, so each pair has to be kept matched by hand.
        remoteIcSetting$delegate = LazyKt.lazy(TcastDrawables3::remoteIcSetting);
        remoteIcSource$delegate = LazyKt.lazy(TcastDrawables3::remoteIcSource);
        remoteIcUpNormal$delegate = LazyKt.lazy(TcastDrawables3::remoteIcUpNormal);
        remoteIcUser$delegate = LazyKt.lazy(TcastDrawables3::remoteIcUser);
        remoteIcVodBg$delegate = LazyKt.lazy(TcastDrawables3::remoteIcVodBg);
        remoteIcVoiceNormal$delegate = LazyKt.lazy(TcastDrawables3::remoteIcVoiceNormal);
        remoteIcVolumeBg$delegate = LazyKt.lazy(TcastDrawables3::remoteIcVolumeBg);
        remoteIcVolumeDownNormal$delegate = LazyKt.lazy(TcastDrawables3::remoteIcVolumeDownNormal);
        remoteIcVolumeUpNormal$delegate = LazyKt.lazy(TcastDrawables3::remoteIcVolumeUpNormal);
        remoteIconNormalBg$delegate = LazyKt.lazy(TcastDrawables3::remoteIconNormalBg);
        remoteIrVolumeAdd$delegate = LazyKt.lazy(TcastDrawables3::remoteIrVolumeAdd);
        remoteIrVolumeReduce$delegate = LazyKt.lazy(TcastDrawables3::remoteIrVolumeReduce);
        remoteSetting$delegate = LazyKt.lazy(TcastDrawables3::remoteSetting);
        remoteTouchDirect$delegate = LazyKt.lazy(TcastDrawables3::remoteTouchDirect);
        remoteWheelBg$delegate = LazyKt.lazy(TcastDrawables3::remoteWheelBg);
        returnIconWhite$delegate = LazyKt.lazy(TcastDrawables3::returnIconWhite);
        rotateImage$delegate = LazyKt.lazy(TcastDrawables3::rotateImage);
        saveToTv$delegate = LazyKt.lazy(TcastDrawables3::saveToTv);
        searchLoadMoreIcon$delegate = LazyKt.lazy(TcastDrawables3::searchLoadMoreIcon);
        sectionHeaderBg$delegate = LazyKt.lazy(TcastDrawables3::sectionHeaderBg);
        share$delegate = LazyKt.lazy(TcastDrawables3::share);
        shareGrey$delegate = LazyKt.lazy(TcastDrawables3::shareGrey);
        shortPlayItemLockIcon$delegate = LazyKt.lazy(TcastDrawables3::shortPlayItemLockIcon);
        shortPlayLockNormalIcon$delegate = LazyKt.lazy(TcastDrawables3::shortPlayLockNormalIcon);
        shortPlayNoUpdateItemIcon$delegate = LazyKt.lazy(TcastDrawables3::shortPlayNoUpdateItemIcon);
        shortPlaySelectedIcon$delegate = LazyKt.lazy(TcastDrawables3::shortPlaySelectedIcon);
        shortPlayUnlockIcon$delegate = LazyKt.lazy(TcastDrawables3::shortPlayUnlockIcon);
        shortPlayUnselectedIcon$delegate = LazyKt.lazy(TcastDrawables3::shortPlayUnselectedIcon);
        snapShotRetry$delegate = LazyKt.lazy(TcastDrawables3::snapShotRetry);
        snapShotRetrySelectUnselect$delegate = LazyKt.lazy(TcastDrawables3::snapShotRetrySelectUnselect);
        snapShotSave$delegate = LazyKt.lazy(TcastDrawables3::snapShotSave);
        snapShotSaveUnable$delegate = LazyKt.lazy(TcastDrawables3::snapShotSaveUnable);
        snapShotShare$delegate = LazyKt.lazy(TcastDrawables3::snapShotShare);
        snapShotShareUnable$delegate = LazyKt.lazy(TcastDrawables3::snapShotShareUnable);
        sourceNoSelected$delegate = LazyKt.lazy(TcastDrawables3::sourceNoSelected);
        sourceSelected$delegate = LazyKt.lazy(TcastDrawables3::sourceSelected);
        spCoinsIcon$delegate = LazyKt.lazy(TcastDrawables3::spCoinsIcon);
        stopImage$delegate = LazyKt.lazy(TcastDrawables3::stopImage);
        stopImageFocus$delegate = LazyKt.lazy(TcastDrawables3::stopImageFocus);
        tabBg$delegate = LazyKt.lazy(TcastDrawables3::tabBg);
        tabBgBlack$delegate = LazyKt.lazy(TcastDrawables3::tabBgBlack);
        tabControlNormal$delegate = LazyKt.lazy(TcastDrawables3::tabControlNormal);
        tabControlPress$delegate = LazyKt.lazy(TcastDrawables3::tabControlPress);
        tabDramaNormal$delegate = LazyKt.lazy(TcastDrawables3::tabDramaNormal);
        tabDramaPress$delegate = LazyKt.lazy(TcastDrawables3::tabDramaPress);
        tabHomeNormal$delegate = LazyKt.lazy(TcastDrawables3::tabHomeNormal);
        tabHomePress$delegate = LazyKt.lazy(TcastDrawables3::tabHomePress);
        tabMineNormal$delegate = LazyKt.lazy(TcastDrawables3::tabMineNormal);
        tabMinePress$delegate = LazyKt.lazy(TcastDrawables3::tabMinePress);
        tcastBgMirror$delegate = LazyKt.lazy(TcastDrawables3::tcastBgMirror);
        tcastIcBgTools$delegate = LazyKt.lazy(TcastDrawables3::tcastIcBgTools);
        tcastIcStar1$delegate = LazyKt.lazy(TcastDrawables3::tcastIcStar1);
        tcastIcStar2$delegate = LazyKt.lazy(TcastDrawables3::tcastIcStar2);
        tcastIcTv$delegate = LazyKt.lazy(TcastDrawables3::tcastIcTv);
        tcastIconTvV2$delegate = LazyKt.lazy(TcastDrawables3::tcastIconTvV2);
        toastIcFailed$delegate = LazyKt.lazy(TcastDrawables3::toastIcFailed);
        toastIcSuccess$delegate = LazyKt.lazy(TcastDrawables3::toastIcSuccess);
        toastIcTip$delegate = LazyKt.lazy(TcastDrawables3::toastIcTip);
        toolsSingleArrowRight$delegate = LazyKt.lazy(TcastDrawables3::toolsSingleArrowRight);
        tvbackBack$delegate = LazyKt.lazy(TcastDrawables3::tvbackBack);
        tvbackBackPress$delegate = LazyKt.lazy(TcastDrawables3::tvbackBackPress);
        tvbackControlBack$delegate = LazyKt.lazy(TcastDrawables3::tvbackControlBack);
        tvbackControlHide$delegate = LazyKt.lazy(TcastDrawables3::tvbackControlHide);
        tvbackControlHome$delegate = LazyKt.lazy(TcastDrawables3::tvbackControlHome);
        tvbackControlMenu$delegate = LazyKt.lazy(TcastDrawables3::tvbackControlMenu);
        tvbackControlShow$delegate = LazyKt.lazy(TcastDrawables3::tvbackControlShow);
        tvbackFullscreen$delegate = LazyKt.lazy(TcastDrawables3::tvbackFullscreen);
        tvbackHome$delegate = LazyKt.lazy(TcastDrawables3::tvbackHome);
        tvbackHomePress$delegate = LazyKt.lazy(TcastDrawables3::tvbackHomePress);
        tvbackMenu$delegate = LazyKt.lazy(TcastDrawables3::tvbackMenu);
        tvbackMenuPress$delegate = LazyKt.lazy(TcastDrawables3::tvbackMenuPress);
        // Lines here can be reordered or grouped freely, because no assignment reads another field
        // or the value of any Lazy.
        txt$delegate = LazyKt.lazy(TcastDrawables3::txt);
        uninstallPopBg$delegate = LazyKt.lazy(TcastDrawables3::uninstallPopBg);
        videoDetailCast$delegate = LazyKt.lazy(TcastDrawables3::videoDetailCast);
        videoDetailCastPress$delegate = LazyKt.lazy(TcastDrawables3::videoDetailCastPress);
        videoDetailCasting$delegate = LazyKt.lazy(TcastDrawables3::videoDetailCasting);
        videoDetailPhone$delegate = LazyKt.lazy(TcastDrawables3::videoDetailPhone);
        videoErrorBg$delegate = LazyKt.lazy(TcastDrawables3::videoErrorBg);
        videoExitFullscreen$delegate = LazyKt.lazy(TcastDrawables3::videoExitFullscreen);
        videoFullscreen$delegate = LazyKt.lazy(TcastDrawables3::videoFullscreen);
        videoPause$delegate = LazyKt.lazy(TcastDrawables3::videoPause);
        videoPlay$delegate = LazyKt.lazy(TcastDrawables3::videoPlay);
        videoReplay$delegate = LazyKt.lazy(TcastDrawables3::videoReplay);
        virtualIcArrowRight$delegate = LazyKt.lazy(TcastDrawables3::virtualIcArrowRight);
        virtualIcCircleNormal$delegate = LazyKt.lazy(TcastDrawables3::virtualIcCircleNormal);
        virtualIcCirclePress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcCirclePress);
        virtualIcCrossNormal$delegate = LazyKt.lazy(TcastDrawables3::virtualIcCrossNormal);
        virtualIcCrossPress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcCrossPress);
        virtualIcDialog$delegate = LazyKt.lazy(TcastDrawables3::virtualIcDialog);
        virtualIcExitNormal$delegate = LazyKt.lazy(TcastDrawables3::virtualIcExitNormal);
        virtualIcExitPress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcExitPress);
        virtualIcRectNormal$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRectNormal);
        virtualIcRectPress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRectPress);
        virtualIcRockCenterNormal$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRockCenterNormal);
        virtualIcRockCenterPress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRockCenterPress);
        virtualIcRockOutlinePress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRockOutlinePress);
        virtualIcRockOutsideNormal$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRockOutsideNormal);
        virtualIcRockOutsidePress$delegate = LazyKt.lazy(TcastDrawables3::virtualIcRockOutsidePress);
        // Adding a drawable takes three matching edits: a field above, a line in this block and a
        // factory method below. A getter taking Res.drawable is added only where callers reach the
        // resource that way, and it reads the same field.
        virtualIcTopBg$delegate = LazyKt.lazy(TcastDrawables3::virtualIcTopBg);
    }

    /**
     * Builds the descriptor from one base name that is used twice. Here the base is
     * tcast_short_play_selected_icon, so the key becomes drawable:tcast_short_play_selected_icon
     * and the path becomes
     * composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_selected_icon.png.
     * A direct call skips the cache and returns a new object each time; callers that want the
     * shared instance read shortPlaySelectedIcon$delegate instead.
     */
    public static final DrawableResource shortPlaySelectedIcon() {
        // The item set is a one-element set holding a single ResourceItem with an empty qualifier
        // set. The drawable therefore has one variant and no density, locale or theme alternatives
        // for the library to choose among. Both trailing numbers are -1L, and they are the same in
        // every factory of this class.
        return new DrawableResource("drawable:tcast_short_play_selected_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_selected_icon.png", -1L, -1L)));
    }

    /**
     * Calling this method twice yields two distinct DrawableResource objects, even though both
     * carry the key drawable:tcast_video_error_bg. Only videoErrorBg$delegate.getValue() returns
     * the same object every time.
     */
    public static final DrawableResource videoErrorBg() {
        return new DrawableResource("drawable:tcast_video_error_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_error_bg.png", -1L, -1L)));
    }

    /**
     * The unlock and lock images come from separate files. This one reads
     * tcast_short_play_unlock_icon.png, while shortPlayLockNormalIcon and shortPlayItemLockIcon
     * further down each read their own lock file.
     */
    public static final DrawableResource shortPlayUnlockIcon() {
        return new DrawableResource("drawable:tcast_short_play_unlock_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_unlock_icon.png", -1L, -1L)));
    }

    /**
     * The exit variant differs from videoFullscreen only by the exit_ segment:
     * tcast_video_exit_fullscreen versus tcast_video_fullscreen. Copying one method to make the
     * other and editing only one of its two strings would leave the key and the path naming
     * different files.
     */
    public static final DrawableResource videoExitFullscreen() {
        return new DrawableResource("drawable:tcast_video_exit_fullscreen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_exit_fullscreen.png", -1L, -1L)));
    }

    /**
     * Paired with shortPlaySelectedIcon; the two bases differ only by the un prefix,
     * tcast_short_play_unselected_icon versus tcast_short_play_selected_icon.
     */
    public static final DrawableResource shortPlayUnselectedIcon() {
        return new DrawableResource("drawable:tcast_short_play_unselected_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_unselected_icon.png", -1L, -1L)));
    }

    public static final DrawableResource videoFullscreen() {
        return new DrawableResource("drawable:tcast_video_fullscreen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_fullscreen.png", -1L, -1L)));
    }

    /**
     * Each of the six snapShot factories spells its base as snap_shot, with an underscore between
     * snap and shot: retry, retry_select_unselect, save, save_unable, share and share_unable. This
     * one gives drawable:tcast_snap_shot_retry.
     */
    public static final DrawableResource snapShotRetry() {
        return new DrawableResource("drawable:tcast_snap_shot_retry", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_snap_shot_retry.png", -1L, -1L)));
    }

    /**
     * Reached through getVideoPause. The first call there runs this method via
     * videoPause$delegate, and later calls never come back here.
     */
    public static final DrawableResource videoPause() {
        return new DrawableResource("drawable:tcast_video_pause", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_pause.png", -1L, -1L)));
    }

    /**
     * Select and unselect are folded into one base, tcast_snap_shot_retry_select_unselect, so a
     * single file backs this descriptor. It is not composed from the retry key plus a state at run
     * time.
     */
    public static final DrawableResource snapShotRetrySelectUnselect() {
        return new DrawableResource("drawable:tcast_snap_shot_retry_select_unselect", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_snap_shot_retry_select_unselect.png", -1L, -1L)));
    }

    /**
     * Shares the caching pattern of videoPause: getVideoPlay reads videoPlay$delegate, which calls
     * this method once and keeps the result.
     */
    public static final DrawableResource videoPlay() {
        return new DrawableResource("drawable:tcast_video_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_play.png", -1L, -1L)));
    }

    /**
     * Save and its unable variant are separate files, tcast_snap_shot_save.png and
     * tcast_snap_shot_save_unable.png. Choosing between them is left to the caller, since nothing
     * in this class looks at any state.
     */
    public static final DrawableResource snapShotSave() {
        return new DrawableResource("drawable:tcast_snap_shot_save", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_snap_shot_save.png", -1L, -1L)));
    }

    /**
     * Key drawable:tcast_video_replay; the cached copy lives in videoReplay$delegate.
     */
    public static final DrawableResource videoReplay() {
        return new DrawableResource("drawable:tcast_video_replay", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_replay.png", -1L, -1L)));
    }

    public static final DrawableResource snapShotSaveUnable() {
        return new DrawableResource("drawable:tcast_snap_shot_save_unable", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_snap_shot_save_unable.png", -1L, -1L)));
    }

    /**
     * The virtual family keeps ic in its base, so virtualIcArrowRight maps to
     * tcast_virtual_ic_arrow_right. By contrast, the base of toolsSingleArrowRight,
     * tcast_tools_single_arrow_right, has no ic segment.
     */
    public static final DrawableResource virtualIcArrowRight() {
        return new DrawableResource("drawable:tcast_virtual_ic_arrow_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_arrow_right.png", -1L, -1L)));
    }

    public static final DrawableResource snapShotShare() {
        return new DrawableResource("drawable:tcast_snap_shot_share", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_snap_shot_share.png", -1L, -1L)));
    }

    /**
     * Normal and press states are separate files built by separate factories with separate
     * delegates. For the circle they are tcast_virtual_ic_circle_normal.png here and
     * tcast_virtual_ic_circle_press.png in virtualIcCirclePress.
     */
    public static final DrawableResource virtualIcCircleNormal() {
        return new DrawableResource("drawable:tcast_virtual_ic_circle_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_circle_normal.png", -1L, -1L)));
    }

    public static final DrawableResource snapShotShareUnable() {
        return new DrawableResource("drawable:tcast_snap_shot_share_unable", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_snap_shot_share_unable.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcCirclePress() {
        return new DrawableResource("drawable:tcast_virtual_ic_circle_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_circle_press.png", -1L, -1L)));
    }

    /**
     * The negated state is written no_selected rather than unselected, giving
     * tcast_source_no_selected. Compare shortPlayUnselectedIcon, whose base is
     * tcast_short_play_unselected_icon.
     */
    public static final DrawableResource sourceNoSelected() {
        return new DrawableResource("drawable:tcast_source_no_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_source_no_selected.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcCrossNormal() {
        return new DrawableResource("drawable:tcast_virtual_ic_cross_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_cross_normal.png", -1L, -1L)));
    }

    /**
     * Counterpart of sourceNoSelected; key drawable:tcast_source_selected.
     */
    public static final DrawableResource sourceSelected() {
        return new DrawableResource("drawable:tcast_source_selected", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_source_selected.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcCrossPress() {
        return new DrawableResource("drawable:tcast_virtual_ic_cross_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_cross_press.png", -1L, -1L)));
    }

    /**
     * The sp segment is carried into the key unchanged: tcast_sp_coins_icon.
     */
    public static final DrawableResource spCoinsIcon() {
        return new DrawableResource("drawable:tcast_sp_coins_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_sp_coins_icon.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcDialog() {
        return new DrawableResource("drawable:tcast_virtual_ic_dialog", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_dialog.png", -1L, -1L)));
    }

    public static final DrawableResource stopImage() {
        return new DrawableResource("drawable:tcast_stop_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_stop_image.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcExitNormal() {
        return new DrawableResource("drawable:tcast_virtual_ic_exit_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_exit_normal.png", -1L, -1L)));
    }

    /**
     * The key here is tcast_stop_imagefocus, with image and focus joined, while the method name
     * splits them. Its partner stopImage uses tcast_stop_image, so the two bases differ by the
     * trailing focus.
     */
    public static final DrawableResource stopImageFocus() {
        return new DrawableResource("drawable:tcast_stop_imagefocus", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_stop_imagefocus.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcExitPress() {
        return new DrawableResource("drawable:tcast_virtual_ic_exit_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_exit_press.png", -1L, -1L)));
    }

    /**
     * tabBgBlack and tabBg differ only by the trailing _black: the plain background is
     * tcast_tab_bg.png and this variant is tcast_tab_bg_black.png.
     */
    public static final DrawableResource tabBgBlack() {
        return new DrawableResource("drawable:tcast_tab_bg_black", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_bg_black.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcRectNormal() {
        return new DrawableResource("drawable:tcast_virtual_ic_rect_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rect_normal.png", -1L, -1L)));
    }

    public static final DrawableResource tabBg() {
        return new DrawableResource("drawable:tcast_tab_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_bg.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcRectPress() {
        return new DrawableResource("drawable:tcast_virtual_ic_rect_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rect_press.png", -1L, -1L)));
    }

    /**
     * Tab keys follow tcast_tab_<tab>_<state>, where the state is normal or press, for the
     * control, drama, home and mine tabs. For the control tab that gives tcast_tab_control_normal
     * here and tcast_tab_control_press in tabControlPress.
     */
    public static final DrawableResource tabControlNormal() {
        return new DrawableResource("drawable:tcast_tab_control_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_control_normal.png", -1L, -1L)));
    }

    /**
     * The rock images use separate bases for each part and state: rock_center_normal and
     * rock_center_press, rock_outside_normal and rock_outside_press, and rock_outline_press. Each
     * is its own file with its own delegate.
     */
    public static final DrawableResource virtualIcRockCenterNormal() {
        return new DrawableResource("drawable:tcast_virtual_ic_rock_center_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rock_center_normal.png", -1L, -1L)));
    }

    public static final DrawableResource tabControlPress() {
        return new DrawableResource("drawable:tcast_tab_control_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_control_press.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcRockCenterPress() {
        return new DrawableResource("drawable:tcast_virtual_ic_rock_center_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rock_center_press.png", -1L, -1L)));
    }

    public static final DrawableResource tabDramaNormal() {
        return new DrawableResource("drawable:tcast_tab_drama_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_drama_normal.png", -1L, -1L)));
    }

    /**
     * Outline, not outside: tcast_virtual_ic_rock_outline_press and
     * tcast_virtual_ic_rock_outside_press are different files whose names differ in only two
     * letters, so they are easy to swap by mistake.
     */
    public static final DrawableResource virtualIcRockOutlinePress() {
        return new DrawableResource("drawable:tcast_virtual_ic_rock_outline_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rock_outline_press.png", -1L, -1L)));
    }

    public static final DrawableResource tabDramaPress() {
        return new DrawableResource("drawable:tcast_tab_drama_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_drama_press.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcRockOutsideNormal() {
        return new DrawableResource("drawable:tcast_virtual_ic_rock_outside_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rock_outside_normal.png", -1L, -1L)));
    }

    public static final DrawableResource tabHomeNormal() {
        return new DrawableResource("drawable:tcast_tab_home_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_home_normal.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcRockOutsidePress() {
        return new DrawableResource("drawable:tcast_virtual_ic_rock_outside_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_rock_outside_press.png", -1L, -1L)));
    }

    public static final DrawableResource tabHomePress() {
        return new DrawableResource("drawable:tcast_tab_home_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_home_press.png", -1L, -1L)));
    }

    public static final DrawableResource virtualIcTopBg() {
        return new DrawableResource("drawable:tcast_virtual_ic_top_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_virtual_ic_top_bg.png", -1L, -1L)));
    }

    public static final DrawableResource tabMineNormal() {
        return new DrawableResource("drawable:tcast_tab_mine_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_mine_normal.png", -1L, -1L)));
    }

    public static final DrawableResource tabMinePress() {
        return new DrawableResource("drawable:tcast_tab_mine_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tab_mine_press.png", -1L, -1L)));
    }

    /**
     * This base already begins with tcast, and the factory prefixes tcast_ once more. Worked
     * through, the base tcast_bg_mirror becomes drawable:tcast_tcast_bg_mirror and
     * .../drawable/tcast_tcast_bg_mirror.png. The five tcastIc and tcastIcon factories further
     * down follow the same doubling.
     */
    public static final DrawableResource tcastBgMirror() {
        return new DrawableResource("drawable:tcast_tcast_bg_mirror", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tcast_bg_mirror.png", -1L, -1L)));
    }

    public static final DrawableResource tcastIcBgTools() {
        return new DrawableResource("drawable:tcast_tcast_ic_bg_tools", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tcast_ic_bg_tools.png", -1L, -1L)));
    }

    /**
     * The container parameter is only checked against null and is otherwise ignored, so any
     * non-null Res.drawable gives the same result. The "<this>" label is the name Kotlin gives an
     * extension receiver in this check. On null, the check throws before the delegate is read,
     * leaving it unset. Otherwise the method returns the value of
     * remoteIcScreenshotNormal$delegate, which builds it through remoteIcScreenshotNormal() on the
     * first call.
     */
    public static final DrawableResource getRemoteIcScreenshotNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        // The cast is needed because the raw Lazy hands back Object. It holds because the static
        // block binds this field to a factory that returns DrawableResource. Binding the field to
        // a supplier of any other type would not be caught at compile time and would fail with a
        // ClassCastException here.
        return (DrawableResource)TcastDrawables3.remoteIcScreenshotNormal$delegate.getValue();
    }

    /**
     * Digits keep an underscore before them: tcastIcStar1 maps to tcast_tcast_ic_star_1, and
     * tcastIcStar2 below maps to tcast_tcast_ic_star_2.
     */
    public static final DrawableResource tcastIcStar1() {
        return new DrawableResource("drawable:tcast_tcast_ic_star_1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tcast_ic_star_1.png", -1L, -1L)));
    }

    /**
     * Follows the same steps as getRemoteIcScreenshotNormal, reading remoteIcSetting$delegate. The
     * key it yields is drawable:tcast_remote_ic_setting, which is a different file from the
     * drawable:tcast_remote_setting returned by getRemoteSetting.
     */
    public static final DrawableResource getRemoteIcSetting(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcSetting$delegate.getValue();
    }

    public static final DrawableResource tcastIcStar2() {
        return new DrawableResource("drawable:tcast_tcast_ic_star_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tcast_ic_star_2.png", -1L, -1L)));
    }

    /**
     * After the first call, every call returns the same object, so results from this getter can be
     * compared by identity. An object from a direct call to remoteIcSource() is always a new
     * instance and never identical to the cached one.
     */
    public static final DrawableResource getRemoteIcSource(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcSource$delegate.getValue();
    }

    public static final DrawableResource tcastIcTv() {
        return new DrawableResource("drawable:tcast_tcast_ic_tv", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tcast_ic_tv.png", -1L, -1L)));
    }

    /**
     * Key drawable:tcast_remote_ic_up_normal; the first call builds it through remoteIcUpNormal(),
     * and later calls return the stored instance.
     */
    public static final DrawableResource getRemoteIcUpNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcUpNormal$delegate.getValue();
    }

    /**
     * V2 becomes a separate _v2 segment, and this base uses icon where its neighbours use ic. The
     * result is tcast_tcast_icon_tv_v2, next to the tcast_tcast_ic_tv of tcastIcTv.
     */
    public static final DrawableResource tcastIconTvV2() {
        return new DrawableResource("drawable:tcast_tcast_icon_tv_v2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tcast_icon_tv_v2.png", -1L, -1L)));
    }

    /**
     * Same pattern, reading remoteIcUser$delegate; the resulting key is
     * drawable:tcast_remote_ic_user.
     */
    public static final DrawableResource getRemoteIcUser(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcUser$delegate.getValue();
    }

    /**
     * The toast images are three separate files for three outcomes, tcast_toast_ic_failed,
     * tcast_toast_ic_success and tcast_toast_ic_tip. Choosing one is left to the caller.
     */
    public static final DrawableResource toastIcFailed() {
        return new DrawableResource("drawable:tcast_toast_ic_failed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_toast_ic_failed.png", -1L, -1L)));
    }

    /**
     * Returns the cached descriptor for tcast_remote_ic_vod_bg.png, built by remoteIcVodBg() on
     * the first call.
     */
    public static final DrawableResource getRemoteIcVodBg(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcVodBg$delegate.getValue();
    }

    public static final DrawableResource toastIcSuccess() {
        return new DrawableResource("drawable:tcast_toast_ic_success", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_toast_ic_success.png", -1L, -1L)));
    }

    /**
     * Key drawable:tcast_remote_ic_voice_normal, cached in remoteIcVoiceNormal$delegate.
     */
    public static final DrawableResource getRemoteIcVoiceNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcVoiceNormal$delegate.getValue();
    }

    public static final DrawableResource toastIcTip() {
        return new DrawableResource("drawable:tcast_toast_ic_tip", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_toast_ic_tip.png", -1L, -1L)));
    }

    /**
     * Returns only the volume background, tcast_remote_ic_volume_bg. The volume up and down images
     * are separate descriptors built by remoteIcVolumeUpNormal and remoteIcVolumeDownNormal.
     */
    public static final DrawableResource getRemoteIcVolumeBg(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIcVolumeBg$delegate.getValue();
    }

    public static final DrawableResource toolsSingleArrowRight() {
        return new DrawableResource("drawable:tcast_tools_single_arrow_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tools_single_arrow_right.png", -1L, -1L)));
    }

    /**
     * The down and up bases differ only in that word: tcast_remote_ic_volume_down_normal here and
     * tcast_remote_ic_volume_up_normal in the next factory but one.
     */
    public static final DrawableResource remoteIcVolumeDownNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_volume_down_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_volume_down_normal.png", -1L, -1L)));
    }

    /**
     * In the tvback family, the pressed state is a _press suffix and the resting state has no
     * suffix at all: tcast_tvback_back and tcast_tvback_back_press, and the same for home and
     * menu. This differs from the tab family, which writes _normal explicitly.
     */
    public static final DrawableResource tvbackBack() {
        return new DrawableResource("drawable:tcast_tvback_back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_back.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcVolumeUpNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_volume_up_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_volume_up_normal.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackBackPress() {
        return new DrawableResource("drawable:tcast_tvback_back_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_back_press.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIconNormalBg() {
        return new DrawableResource("drawable:tcast_remote_icon_normal_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_icon_normal_bg.png", -1L, -1L)));
    }

    /**
     * The tvback control images carry no state suffix: tcast_tvback_control_back, _hide, _home,
     * _menu and _show, each built by its own factory.
     */
    public static final DrawableResource tvbackControlBack() {
        return new DrawableResource("drawable:tcast_tvback_control_back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_control_back.png", -1L, -1L)));
    }

    /**
     * These volume bases use ir, not ic, and add/reduce, not up/down: tcast_remote_ir_volume_add
     * and tcast_remote_ir_volume_reduce. They are separate files from the remote_ic volume images
     * above.
     */
    public static final DrawableResource remoteIrVolumeAdd() {
        return new DrawableResource("drawable:tcast_remote_ir_volume_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ir_volume_add.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackControlHide() {
        return new DrawableResource("drawable:tcast_tvback_control_hide", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_control_hide.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIrVolumeReduce() {
        return new DrawableResource("drawable:tcast_remote_ir_volume_reduce", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ir_volume_reduce.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackControlHome() {
        return new DrawableResource("drawable:tcast_tvback_control_home", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_control_home.png", -1L, -1L)));
    }

    /**
     * Base tcast_remote_setting, without ic; remoteIcSetting further down builds
     * tcast_remote_ic_setting, a separate file.
     */
    public static final DrawableResource remoteSetting() {
        return new DrawableResource("drawable:tcast_remote_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_setting.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackControlMenu() {
        return new DrawableResource("drawable:tcast_tvback_control_menu", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_control_menu.png", -1L, -1L)));
    }

    public static final DrawableResource remoteTouchDirect() {
        return new DrawableResource("drawable:tcast_remote_touch_direct", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_touch_direct.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackControlShow() {
        return new DrawableResource("drawable:tcast_tvback_control_show", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_control_show.png", -1L, -1L)));
    }

    public static final DrawableResource remoteWheelBg() {
        return new DrawableResource("drawable:tcast_remote_wheel_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_wheel_bg.png", -1L, -1L)));
    }

    /**
     * tcast_tvback_fullscreen is a separate file from tcast_video_fullscreen, so the tvback and
     * video fullscreen images can differ.
     */
    public static final DrawableResource tvbackFullscreen() {
        return new DrawableResource("drawable:tcast_tvback_fullscreen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_fullscreen.png", -1L, -1L)));
    }

    /**
     * Key drawable:tcast_return_icon_white, the only base here that ends in a colour word after
     * icon.
     */
    public static final DrawableResource returnIconWhite() {
        return new DrawableResource("drawable:tcast_return_icon_white", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_return_icon_white.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackHome() {
        return new DrawableResource("drawable:tcast_tvback_home", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_home.png", -1L, -1L)));
    }

    public static final DrawableResource rotateImage() {
        return new DrawableResource("drawable:tcast_rotate_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_rotate_image.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackHomePress() {
        return new DrawableResource("drawable:tcast_tvback_home_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_home_press.png", -1L, -1L)));
    }

    public static final DrawableResource saveToTv() {
        return new DrawableResource("drawable:tcast_savetotv", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_savetotv.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackMenu() {
        return new DrawableResource("drawable:tcast_tvback_menu", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_menu.png", -1L, -1L)));
    }

    /**
     * Key drawable:tcast_search_load_more_icon; cached by searchLoadMoreIcon$delegate and returned
     * by getSearchLoadMoreIcon.
     */
    public static final DrawableResource searchLoadMoreIcon() {
        return new DrawableResource("drawable:tcast_search_load_more_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_search_load_more_icon.png", -1L, -1L)));
    }

    public static final DrawableResource tvbackMenuPress() {
        return new DrawableResource("drawable:tcast_tvback_menu_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_tvback_menu_press.png", -1L, -1L)));
    }

    public static final DrawableResource sectionHeaderBg() {
        return new DrawableResource("drawable:tcast_section_header_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_section_header_bg.png", -1L, -1L)));
    }

    public static final DrawableResource txt() {
        return new DrawableResource("drawable:tcast_txt", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_txt.png", -1L, -1L)));
    }

    /**
     * Share and its grey variant are two files, tcast_share.png here and tcast_share_grey.png in
     * shareGrey.
     */
    public static final DrawableResource share() {
        return new DrawableResource("drawable:tcast_share", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_share.png", -1L, -1L)));
    }

    public static final DrawableResource uninstallPopBg() {
        return new DrawableResource("drawable:tcast_uninstall_pop_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_uninstall_pop_bg.png", -1L, -1L)));
    }

    public static final DrawableResource shareGrey() {
        return new DrawableResource("drawable:tcast_share_grey", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_share_grey.png", -1L, -1L)));
    }

    /**
     * The video detail cast images use three bases: tcast_video_detail_cast,
     * tcast_video_detail_cast_press and tcast_video_detail_casting. Each one is a separate
     * descriptor with its own delegate.
     */
    public static final DrawableResource videoDetailCast() {
        return new DrawableResource("drawable:tcast_video_detail_cast", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_detail_cast.png", -1L, -1L)));
    }

    public static final DrawableResource shortPlayItemLockIcon() {
        return new DrawableResource("drawable:tcast_short_play_item_lock_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_item_lock_icon.png", -1L, -1L)));
    }

    public static final DrawableResource videoDetailCastPress() {
        return new DrawableResource("drawable:tcast_video_detail_cast_press", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_detail_cast_press.png", -1L, -1L)));
    }

    public static final DrawableResource shortPlayLockNormalIcon() {
        return new DrawableResource("drawable:tcast_short_play_lock_normal_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_lock_normal_icon.png", -1L, -1L)));
    }

    public static final DrawableResource videoDetailCasting() {
        return new DrawableResource("drawable:tcast_video_detail_casting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_detail_casting.png", -1L, -1L)));
    }

    public static final DrawableResource shortPlayNoUpdateItemIcon() {
        return new DrawableResource("drawable:tcast_short_play_no_update_item_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_short_play_no_update_item_icon.png", -1L, -1L)));
    }

    public static final DrawableResource videoDetailPhone() {
        return new DrawableResource("drawable:tcast_video_detail_phone", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_video_detail_phone.png", -1L, -1L)));
    }

    /**
     * SetsKt.emptySet() is evaluated each time a factory runs. Through the delegate that
     * happens only once, so the cached instance keeps the value that was current on the first
     * access from any thread.
     */
    public static final DrawableResource remoteIcScreenshotNormal() {
        // The base tcast_remote_ic_screenshot_normal belongs to the first delegate assigned in the
        // static block and is read through getRemoteIcScreenshotNormal.
        return new DrawableResource("drawable:tcast_remote_ic_screenshot_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_screenshot_normal.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcSetting() {
        return new DrawableResource("drawable:tcast_remote_ic_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_setting.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcSource() {
        return new DrawableResource("drawable:tcast_remote_ic_source", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_source.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcUpNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_up_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_up_normal.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcUser() {
        return new DrawableResource("drawable:tcast_remote_ic_user", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_user.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcVodBg() {
        return new DrawableResource("drawable:tcast_remote_ic_vod_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_vod_bg.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcVoiceNormal() {
        return new DrawableResource("drawable:tcast_remote_ic_voice_normal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_voice_normal.png", -1L, -1L)));
    }

    public static final DrawableResource remoteIcVolumeBg() {
        return new DrawableResource("drawable:tcast_remote_ic_volume_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_remote_ic_volume_bg.png", -1L, -1L)));
    }

    /**
     * With getTabHomePress, this returns the two states of one tab. Each state is cached in its
     * own delegate, so the first request for each state builds its own descriptor, and the two
     * never share an instance.
     */
    public static final DrawableResource getTabHomeNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabHomeNormal$delegate.getValue();
    }

    public static final DrawableResource getTabHomePress(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabHomePress$delegate.getValue();
    }

    public static final DrawableResource getTabMineNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabMineNormal$delegate.getValue();
    }

    public static final DrawableResource getTabMinePress(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabMinePress$delegate.getValue();
    }

    /**
     * Returns the descriptor keyed drawable:tcast_tcast_bg_mirror; the doubled prefix comes from
     * the factory, not from this getter.
     */
    public static final DrawableResource getTcastBgMirror(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tcastBgMirror$delegate.getValue();
    }

    public static final DrawableResource getTcastIcBgTools(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tcastIcBgTools$delegate.getValue();
    }

    /**
     * Returns tcastIcTv$delegate's value, keyed drawable:tcast_tcast_ic_tv. The V2 image built by
     * tcastIconTvV2 is a different descriptor.
     */
    public static final DrawableResource getTcastIcTv(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tcastIcTv$delegate.getValue();
    }

    /**
     * Returns the descriptor for tcast_tools_single_arrow_right.png, built once by
     * toolsSingleArrowRight().
     */
    public static final DrawableResource getToolsSingleArrowRight(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.toolsSingleArrowRight$delegate.getValue();
    }

    /**
     * Key drawable:tcast_txt, pointing at a PNG; null container handling is the same as in every
     * other getter here.
     */
    public static final DrawableResource getTxt(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.txt$delegate.getValue();
    }

    /**
     * Pause and play are cached separately; calling getVideoPause never builds the play image, and
     * the reverse is also true.
     */
    public static final DrawableResource getVideoPause(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.videoPause$delegate.getValue();
    }

    public static final DrawableResource getVideoPlay(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.videoPlay$delegate.getValue();
    }

    /**
     * Returns the cached tcast_remote_ir_volume_add descriptor; its partner getter is
     * getRemoteIrVolumeReduce.
     */
    public static final DrawableResource getRemoteIrVolumeAdd(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIrVolumeAdd$delegate.getValue();
    }

    public static final DrawableResource getRemoteIrVolumeReduce(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteIrVolumeReduce$delegate.getValue();
    }

    /**
     * Key drawable:tcast_remote_setting, distinct from what getRemoteIcSetting returns.
     */
    public static final DrawableResource getRemoteSetting(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteSetting$delegate.getValue();
    }

    public static final DrawableResource getRemoteWheelBg(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.remoteWheelBg$delegate.getValue();
    }

    public static final DrawableResource getRotateImage(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.rotateImage$delegate.getValue();
    }

    /**
     * Returns the descriptor keyed drawable:tcast_savetotv, whose base has no underscores.
     */
    public static final DrawableResource getSaveToTv(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.saveToTv$delegate.getValue();
    }

    public static final DrawableResource getSearchLoadMoreIcon(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.searchLoadMoreIcon$delegate.getValue();
    }

    public static final DrawableResource getSectionHeaderBg(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.sectionHeaderBg$delegate.getValue();
    }

    public static final DrawableResource getSnapShotRetry(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.snapShotRetry$delegate.getValue();
    }

    /**
     * Returns the single combined file tcast_snap_shot_retry_select_unselect.png; no state is
     * passed in or chosen here.
     */
    public static final DrawableResource getSnapShotRetrySelectUnselect(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.snapShotRetrySelectUnselect$delegate.getValue();
    }

    public static final DrawableResource getSnapShotSave(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.snapShotSave$delegate.getValue();
    }

    /**
     * The unable variant has its own delegate, so asking for it does not build the plain save
     * image.
     */
    public static final DrawableResource getSnapShotSaveUnable(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.snapShotSaveUnable$delegate.getValue();
    }

    public static final DrawableResource getSnapShotShare(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.snapShotShare$delegate.getValue();
    }

    public static final DrawableResource getSnapShotShareUnable(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.snapShotShareUnable$delegate.getValue();
    }

    /**
     * Control tab, normal state, keyed drawable:tcast_tab_control_normal; the press state comes
     * from getTabControlPress.
     */
    public static final DrawableResource getTabControlNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabControlNormal$delegate.getValue();
    }

    public static final DrawableResource getTabControlPress(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabControlPress$delegate.getValue();
    }

    public static final DrawableResource getTabDramaNormal(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        return (DrawableResource)TcastDrawables3.tabDramaNormal$delegate.getValue();
    }

    public static final DrawableResource getTabDramaPress(Res.drawable container) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        // Returns tabDramaPress$delegate's value, keyed drawable:tcast_tab_drama_press. As with
        // every getter in this class, the Res.drawable argument only decides whether the call
        // throws, never which image comes back.
        return (DrawableResource)TcastDrawables3.tabDramaPress$delegate.getValue();
    }
}
