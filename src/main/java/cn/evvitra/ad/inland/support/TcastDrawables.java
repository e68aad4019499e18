/*
 * Declares a fixed catalogue of Compose Multiplatform DrawableResource values, one per image under
 * composeResources/tcastkmp.shared.generated.resources/drawable. Each image follows the same
 * pattern. A factory method builds the DrawableResource from a "drawable:" id and one ResourceItem
 * path. A public static Lazy field wraps that factory. For some images, an accessor taking a
 * Res.drawable argument reads the Lazy and casts the result. The only state is in these static
 * Lazy fields: class initialisation creates them, but each runs its factory only on its first
 * getValue. Calling a factory directly skips the Lazy and yields a fresh object every time, so
 * shared instances come only from the Lazy fields or the accessors.
 */
package cn.evvitra.ad.inland.support;

import cn.evvitra.ad.inland.resources.Res;
import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

import kotlin.Lazy;
import kotlin.LazyKt;

// Compose drawable resources, each created once on first access from the generated composeResources folder.
public abstract class TcastDrawables {

    /**
     * The Res.drawable argument is never read. It only lets callers reach this accessor through
     * the drawable container. The value comes from appManageCloseIconLazy, so every call after the
     * first returns the same object.
     */
    public static final DrawableResource getAppManageCloseIcon(Res.drawable container) {
        // The cast is needed because the field has the raw kotlin.Lazy type, whose getValue
        // returns Object. It cannot fail, because the lambda only ever produces a
        // DrawableResource.
        return (DrawableResource) appManageCloseIconLazy.getValue();
    }
    /**
     * LazyKt.lazy with no mode argument uses synchronized initialisation. If two threads reach the
     * first getValue together, the factory still runs once and both receive that single result.
     * Class initialisation assigns the field before any outside caller can enter the accessor
     * above.
     */
    public static final Lazy appManageCloseIconLazy = LazyKt.lazy(() -> appManageCloseIcon());

    /**
     * Builds a new resource on each call. The id drawable:app_manage_close_icon and the file
     * app_manage_close_icon.png share one name, and the set holds exactly one ResourceItem, so
     * this id maps to a single file path.
     */
    public static final DrawableResource appManageCloseIcon() {
        return new DrawableResource("drawable:app_manage_close_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/app_manage_close_icon.png", -1L, -1L)));
    }

    /**
     * container is neither dereferenced nor checked, so even a null argument returns the cached
     * resource for ic_segment_selected.
     */
    public static final DrawableResource getIcSegmentSelected(Res.drawable container) {
        return (DrawableResource) icSegmentSelectedLazy.getValue();
    }
    /**
     * Only the lambda refers to icSegmentSelected(). Loading the class therefore creates this Lazy
     * wrapper but no DrawableResource, and the first getIcSegmentSelected call is what triggers
     * construction.
     */
    public static final Lazy icSegmentSelectedLazy = LazyKt.lazy(() -> icSegmentSelected());

    /**
     * ResourceItem gets an empty first set, so the entry lists no qualifiers. The same empty set
     * and the same pair of -1L values appear in every factory here, so entries differ only in id
     * and path.
     */
    public static final DrawableResource icSegmentSelected() {
        return new DrawableResource("drawable:ic_segment_selected",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/ic_segment_selected.png", -1L, -1L)));
    }

    /**
     * Unlike most accessors, this one lacks the get prefix and shares its name with the factory
     * below. The two are told apart only by the Res.drawable parameter. A caller who leaves out
     * the argument gets a new object instead of the cached one.
     */
    public static final DrawableResource icShareQq(Res.drawable container) {
        // Reads icShareQqLazy rather than calling the factory, so repeated calls hand back one
        // instance instead of building a new one each time.
        return (DrawableResource) icShareQqLazy.getValue();
    }
    /**
     * The lambda's call takes no arguments, so Java overload resolution picks the factory below
     * and not the accessor above. If the factory gained a Res.drawable parameter, this lambda
     * would resolve to the accessor. That accessor reads this same Lazy before it has a value.
     */
    public static final Lazy icShareQqLazy = LazyKt.lazy(() -> icShareQq());

    /**
     * Public and static like the accessor, so any code can call it. Doing so bypasses
     * icShareQqLazy and creates a separate DrawableResource per call.
     */
    public static final DrawableResource icShareQq() {
        return new DrawableResource("drawable:ic_share_qq",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/ic_share_qq.png", -1L, -1L)));
    }

    /**
     * A second accessor that overloads its factory's name instead of using a get prefix. Only the
     * parameter count separates cached access from fresh construction.
     */
    public static final DrawableResource icShareSina(Res.drawable container) {
        return (DrawableResource) icShareSinaLazy.getValue();
    }
    /**
     * Caching in order: the first call to the accessor above runs this lambda, which builds the
     * resource and stores it. A second call returns the stored object without entering the lambda
     * again.
     */
    public static final Lazy icShareSinaLazy = LazyKt.lazy(() -> icShareSina());

    /**
     * The path is relative: composeResources/, then the generated package folder
     * tcastkmp.shared.generated.resources, then drawable/ and the file name. Every factory in this
     * class uses that same prefix.
     */
    public static final DrawableResource icShareSina() {
        return new DrawableResource("drawable:ic_share_sina",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/ic_share_sina.png", -1L, -1L)));
    }

    /**
     * The third accessor in a row without the get prefix. Its cast is sound only because the
     * matching Lazy's lambda returns nothing but the factory's DrawableResource.
     */
    public static final DrawableResource icShareWeixin(Res.drawable container) {
        return (DrawableResource) icShareWeixinLazy.getValue();
    }
    /**
     * Each Lazy field is public and final, so other code may read it directly. getValue gives the
     * same cached object the accessor returns, but as Object, without the cast.
     */
    public static final Lazy icShareWeixinLazy = LazyKt.lazy(() -> icShareWeixin());

    /**
     * Adding an image means copying this set of members: a factory with a matching id and path, a
     * Lazy whose lambda calls that factory, and optionally an accessor. Nothing here compares the
     * id suffix with the file name, so a mismatch still compiles.
     */
    public static final DrawableResource icShareWeixin() {
        return new DrawableResource("drawable:ic_share_weixin",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/ic_share_weixin.png", -1L, -1L)));
    }

    /**
     * Keeps the get prefix, unlike the three share accessors before it. Both naming styles reach
     * the same kind of cached value through a Lazy field.
     */
    public static final DrawableResource getIcShareWeixinCircle(Res.drawable container) {
        return (DrawableResource) icShareWeixinCircleLazy.getValue();
    }
    /**
     * Declared after the accessor that reads it. A static method body may refer to any static
     * field of its class, and class initialisation assigns the field before that method can run
     * from outside.
     */
    public static final Lazy icShareWeixinCircleLazy = LazyKt.lazy(() -> icShareWeixinCircle());

    /**
     * The id drawable:ic_share_weixin_circle differs from the one built two factories up, even
     * though that id is a prefix of this one. The two resources therefore stay distinct.
     */
    public static final DrawableResource icShareWeixinCircle() {
        return new DrawableResource("drawable:ic_share_weixin_circle",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/ic_share_weixin_circle.png", -1L, -1L)));
    }

    /**
     * Serves tcast_about_icon. getTcastIcAbout further down serves tcast_ic_about, a different id
     * and file, so the two accessors are not interchangeable.
     */
    public static final DrawableResource getTcastAboutIcon(Res.drawable container) {
        return (DrawableResource) tcastAboutIconLazy.getValue();
    }
    /**
     * Created with the class but left unevaluated until getTcastAboutIcon first calls getValue.
     */
    public static final Lazy tcastAboutIconLazy = LazyKt.lazy(() -> tcastAboutIcon());

    /**
     * Nothing in this method checks that the png exists or that the id is unique. It only pairs
     * the two strings in a new DrawableResource.
     */
    public static final DrawableResource tcastAboutIcon() {
        return new DrawableResource("drawable:tcast_about_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_about_icon.png", -1L, -1L)));
    }

    /**
     * No accessor in this class reads this field. Code that needs the shared tcast_apk_default
     * instance must call getValue here and cast the Object result to DrawableResource.
     */
    public static final Lazy tcastApkDefaultLazy = LazyKt.lazy(() -> tcastApkDefault());

    /**
     * Example of the naming rule: the stem tcast_apk_default gives the id
     * drawable:tcast_apk_default and the file drawable/tcast_apk_default.png under the shared
     * prefix.
     */
    public static final DrawableResource tcastApkDefault() {
        return new DrawableResource("drawable:tcast_apk_default",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_apk_default.png", -1L, -1L)));
    }

    /**
     * Like tcastApkDefaultLazy, this field has no accessor here. The digits 031 form part of both
     * the id and the file name and are used as they stand.
     */
    public static final Lazy tcastAppNotFound031Lazy = LazyKt.lazy(() -> tcastAppNotFound031());

    /**
     * SetsKt.setOf with a single argument returns a read-only set. The resource's item set
     * therefore has exactly one entry and is not meant to be added to.
     */
    public static final DrawableResource tcastAppNotFound031() {
        return new DrawableResource("drawable:tcast_app_not_found_031",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_app_not_found_031.png", -1L, -1L)));
    }

    /**
     * Field and method names drop the underscores of the file name, so tcast_arrow_3 becomes
     * tcastArrow3. A search by file name alone will not find these members.
     */
    public static final Lazy tcastArrow3Lazy = LazyKt.lazy(() -> tcastArrow3());

    /**
     * Called only from tcastArrow3Lazy's lambda within this class. Each call here allocates a new
     * DrawableResource, ResourceItem and set.
     */
    public static final DrawableResource tcastArrow3() {
        return new DrawableResource("drawable:tcast_arrow_3",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_arrow_3.png", -1L, -1L)));
    }

    /**
     * Declaring a static method final stops a subclass of this abstract class from hiding it with
     * a static method of the same signature, so calls through a subclass still reach this body.
     */
    public static final DrawableResource getTcastArrowRightGrey(Res.drawable container) {
        return (DrawableResource) tcastArrowRightGreyLazy.getValue();
    }
    /**
     * Holds the grey right-arrow resource once evaluated. It stays referenced for as long as the
     * class stays loaded, because nothing here clears or resets a Lazy.
     */
    public static final Lazy tcastArrowRightGreyLazy = LazyKt.lazy(() -> tcastArrowRightGrey());

    /**
     * The id drawable:tcast_arrow_right_grey and the path's stem are identical, which is the
     * pairing every factory here keeps.
     */
    public static final DrawableResource tcastArrowRightGrey() {
        return new DrawableResource("drawable:tcast_arrow_right_grey",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_arrow_right_grey.png", -1L, -1L)));
    }

    /**
     * Returns a resource handle, not image data. Loading and decoding the png is left to whichever
     * Compose resource API receives this object.
     */
    public static final DrawableResource getTcastBannerGradientBg(Res.drawable container) {
        return (DrawableResource) tcastBannerGradientBgLazy.getValue();
    }
    /**
     * A separate Lazy per image means first use of this banner background builds only this
     * resource, not the rest of the catalogue.
     */
    public static final Lazy tcastBannerGradientBgLazy = LazyKt.lazy(() -> tcastBannerGradientBg());

    public static final DrawableResource tcastBannerGradientBg() {
        return new DrawableResource("drawable:tcast_banner_gradient_bg",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_banner_gradient_bg.png", -1L, -1L)));
    }

    /**
     * No accessor. This factory's path ends in .png, while tcastBgMeVipPromotion points at a .jpg,
     * so each path's extension is written per entry and is not fixed by this class.
     */
    public static final Lazy tcastBgBuyVipLazy = LazyKt.lazy(() -> tcastBgBuyVip());

    public static final DrawableResource tcastBgBuyVip() {
        return new DrawableResource("drawable:tcast_bg_buy_vip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_bg_buy_vip.png", -1L, -1L)));
    }

    /**
     * Another field with no accessor, reachable only through getValue on this public field.
     */
    public static final Lazy tcastBgHelpTitleLazy = LazyKt.lazy(() -> tcastBgHelpTitle());

    public static final DrawableResource tcastBgHelpTitle() {
        return new DrawableResource("drawable:tcast_bg_help_title",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_bg_help_title.png", -1L, -1L)));
    }

    /**
     * The only entry in this class whose path ends in .jpg. The id carries no extension, so code
     * using drawable:tcast_bg_me_vip_promotion does not depend on the file type.
     */
    public static final Lazy tcastBgMeVipPromotionLazy = LazyKt.lazy(() -> tcastBgMeVipPromotion());

    public static final DrawableResource tcastBgMeVipPromotion() {
        // Same constructor shape as the png entries. Only the path string differs, so switching
        // format means changing this literal and the file together.
        return new DrawableResource("drawable:tcast_bg_me_vip_promotion",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_bg_me_vip_promotion.jpg", -1L, -1L)));
    }

    /**
     * Holds the resource for tcast_bg_rect_top_dark. Like every Lazy here, it is created at class
     * load with its value still unset.
     */
    public static final Lazy tcastBgRectTopDarkLazy = LazyKt.lazy(() -> tcastBgRectTopDark());

    public static final DrawableResource tcastBgRectTopDark() {
        return new DrawableResource("drawable:tcast_bg_rect_top_dark",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_bg_rect_top_dark.png", -1L, -1L)));
    }

    /**
     * touchdirections is one word with no underscore in both the id and the file name. The field
     * name therefore keeps it as a single lowercase word after Bg.
     */
    public static final Lazy tcastBgTouchdirectionsLazy = LazyKt.lazy(() -> tcastBgTouchdirections());

    public static final DrawableResource tcastBgTouchdirections() {
        return new DrawableResource("drawable:tcast_bg_touchdirections",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_bg_touchdirections.png", -1L, -1L)));
    }

    /**
     * No accessor exists for tcast_btn_play_small, so callers go through this field directly.
     */
    public static final Lazy tcastBtnPlaySmallLazy = LazyKt.lazy(() -> tcastBtnPlaySmall());

    public static final DrawableResource tcastBtnPlaySmall() {
        return new DrawableResource("drawable:tcast_btn_play_small",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_btn_play_small.png", -1L, -1L)));
    }

    /**
     * Once evaluated, the loading image stays reachable from this static field for the life of the
     * class. There is no path to drop or rebuild it.
     */
    public static final Lazy tcastCastLoadingLazy = LazyKt.lazy(() -> tcastCastLoading());

    public static final DrawableResource tcastCastLoading() {
        return new DrawableResource("drawable:tcast_cast_loading",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_cast_loading.png", -1L, -1L)));
    }

    /**
     * Unrelated to tcastHistoryCheckNormalLazy further down: different id, different file and a
     * separate Lazy, despite the similar name.
     */
    public static final Lazy tcastCheckNormalLazy = LazyKt.lazy(() -> tcastCheckNormal());

    public static final DrawableResource tcastCheckNormal() {
        return new DrawableResource("drawable:tcast_check_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_check_normal.png", -1L, -1L)));
    }

    /**
     * Paired with tcastCheckboxUncheckedLazy below. Each state has its own Lazy, so showing one
     * state does not construct the other.
     */
    public static final Lazy tcastCheckboxCheckedLazy = LazyKt.lazy(() -> tcastCheckboxChecked());

    public static final DrawableResource tcastCheckboxChecked() {
        return new DrawableResource("drawable:tcast_checkbox_checked",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_checkbox_checked.png", -1L, -1L)));
    }

    /**
     * The unchecked state has no accessor either. Both checkbox images are reached only through
     * their Lazy fields.
     */
    public static final Lazy tcastCheckboxUncheckedLazy = LazyKt.lazy(() -> tcastCheckboxUnchecked());

    public static final DrawableResource tcastCheckboxUnchecked() {
        return new DrawableResource("drawable:tcast_checkbox_unchecked",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_checkbox_unchecked.png", -1L, -1L)));
    }

    /**
     * Holds tcast_clear_icon. Reading it twice returns the same object, while calling
     * tcastClearIcon() twice returns two objects.
     */
    public static final Lazy tcastClearIconLazy = LazyKt.lazy(() -> tcastClearIcon());

    public static final DrawableResource tcastClearIcon() {
        return new DrawableResource("drawable:tcast_clear_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_clear_icon.png", -1L, -1L)));
    }

    /**
     * No accessor. The factory below builds the cloud background from its png path.
     */
    public static final Lazy tcastCloudBackgroundLazy = LazyKt.lazy(() -> tcastCloudBackground());

    public static final DrawableResource tcastCloudBackground() {
        return new DrawableResource("drawable:tcast_cloud_background",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_cloud_background.png", -1L, -1L)));
    }

    /**
     * The collect image's Lazy follows the same pattern as the others and has no accessor.
     */
    public static final Lazy tcastCollectLazy = LazyKt.lazy(() -> tcastCollect());

    public static final DrawableResource tcastCollect() {
        return new DrawableResource("drawable:tcast_collect",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_collect.png", -1L, -1L)));
    }

    public static final Lazy tcastConnectDiscoverMoreDevicesTipLazy = LazyKt.lazy(() -> tcastConnectDiscoverMoreDevicesTip());

    /**
     * The path literal wraps onto its own line only for length. It is still one string naming
     * tcast_connect_discover_more_devices_tip.png.
     */
    public static final DrawableResource tcastConnectDiscoverMoreDevicesTip() {
        return new DrawableResource("drawable:tcast_connect_discover_more_devices_tip",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_connect_discover_more_devices_tip.png",
                -1L, -1L)));
    }

    /**
     * The connect help icon has no accessor. Its Lazy is the single shared holder.
     */
    public static final Lazy tcastConnectHelpIconLazy = LazyKt.lazy(() -> tcastConnectHelpIcon());

    public static final DrawableResource tcastConnectHelpIcon() {
        return new DrawableResource("drawable:tcast_connect_help_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_connect_help_icon.png", -1L, -1L)));
    }

    /**
     * The default category image has no accessor, unlike the default images that follow, which all
     * have one.
     */
    public static final Lazy tcastDefaultCategoryLazy = LazyKt.lazy(() -> tcastDefaultCategory());

    public static final DrawableResource tcastDefaultCategory() {
        return new DrawableResource("drawable:tcast_default_category",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_default_category.png", -1L, -1L)));
    }

    /**
     * Three default images follow (plain, home, horizontal), each with its own id, file and Lazy,
     * so using one never constructs the others.
     */
    public static final DrawableResource getTcastDefaultImage(Res.drawable container) {
        return (DrawableResource) tcastDefaultImageLazy.getValue();
    }
    public static final Lazy tcastDefaultImageLazy = LazyKt.lazy(() -> tcastDefaultImage());

    public static final DrawableResource tcastDefaultImage() {
        return new DrawableResource("drawable:tcast_default_image",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_default_image.png", -1L, -1L)));
    }

    /**
     * The home variant of the default image. The ignored container argument keeps its call form
     * matching the other accessors.
     */
    public static final DrawableResource getTcastDefaultImageHome(Res.drawable container) {
        return (DrawableResource) tcastDefaultImageHomeLazy.getValue();
    }
    public static final Lazy tcastDefaultImageHomeLazy = LazyKt.lazy(() -> tcastDefaultImageHome());

    public static final DrawableResource tcastDefaultImageHome() {
        return new DrawableResource("drawable:tcast_default_image_home",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_default_image_home.png", -1L, -1L)));
    }

    /**
     * Same container-based call form as the other accessors, reading the horizontal default image
     * from its own Lazy.
     */
    public static final DrawableResource getTcastDefaultImageHorizontal(Res.drawable container) {
        return (DrawableResource) tcastDefaultImageHorizontalLazy.getValue();
    }
    public static final Lazy tcastDefaultImageHorizontalLazy = LazyKt.lazy(() -> tcastDefaultImageHorizontal());

    public static final DrawableResource tcastDefaultImageHorizontal() {
        // The -1L arguments wrap onto a new line only for length. They are the same pair of values
        // every other ResourceItem here receives.
        return new DrawableResource("drawable:tcast_default_image_horizontal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_default_image_horizontal.png", -1L,
                -1L)));
    }

    /**
     * Returns the shared music-album placeholder. Its first call runs tcastDefaultMusicalbum()
     * once through the Lazy.
     */
    public static final DrawableResource getTcastDefaultMusicalbum(Res.drawable container) {
        return (DrawableResource) tcastDefaultMusicalbumLazy.getValue();
    }
    public static final Lazy tcastDefaultMusicalbumLazy = LazyKt.lazy(() -> tcastDefaultMusicalbum());

    public static final DrawableResource tcastDefaultMusicalbum() {
        return new DrawableResource("drawable:tcast_default_musicalbum",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_default_musicalbum.png", -1L, -1L)));
    }

    /**
     * Distinct from getTcastIcArrowMore and getTcastArrowRightGrey: each arrow accessor reads its
     * own Lazy and file.
     */
    public static final DrawableResource getTcastDetailToRightArrow(Res.drawable container) {
        return (DrawableResource) tcastDetailToRightArrowLazy.getValue();
    }
    public static final Lazy tcastDetailToRightArrowLazy = LazyKt.lazy(() -> tcastDetailToRightArrow());

    public static final DrawableResource tcastDetailToRightArrow() {
        return new DrawableResource("drawable:tcast_detail_to_right_arrow",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_detail_to_right_arrow.png", -1L,
                -1L)));
    }

    /**
     * The id and file name both use the stem tcast_dianzan_nomal, which this field's name mirrors.
     */
    public static final Lazy tcastDianzanNomalLazy = LazyKt.lazy(() -> tcastDianzanNomal());

    public static final DrawableResource tcastDianzanNomal() {
        return new DrawableResource("drawable:tcast_dianzan_nomal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_dianzan_nomal.png", -1L, -1L)));
    }

    /**
     * Paired with the field above. The selected and the other state are separate resources with
     * separate Lazy fields.
     */
    public static final Lazy tcastDianzanSelectedLazy = LazyKt.lazy(() -> tcastDianzanSelected());

    public static final DrawableResource tcastDianzanSelected() {
        return new DrawableResource("drawable:tcast_dianzan_selected",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_dianzan_selected.png", -1L, -1L)));
    }

    /**
     * Each of the four direction images comes in a plain form and a _p form. That makes eight
     * resources and eight Lazy fields here, none with an accessor. The _p suffix appears in both
     * the id and the file name.
     */
    public static final Lazy tcastDirectDownLazy = LazyKt.lazy(() -> tcastDirectDown());

    public static final DrawableResource tcastDirectDown() {
        return new DrawableResource("drawable:tcast_direct_down",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_down.png", -1L, -1L)));
    }

    /**
     * The _p down variant. Its id drawable:tcast_direct_down_p differs from the plain down id only
     * by that suffix.
     */
    public static final Lazy tcastDirectDownPLazy = LazyKt.lazy(() -> tcastDirectDownP());

    public static final DrawableResource tcastDirectDownP() {
        return new DrawableResource("drawable:tcast_direct_down_p",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_down_p.png", -1L, -1L)));
    }

    /**
     * The left arrow plain form, built lazily like its siblings.
     */
    public static final Lazy tcastDirectLeftLazy = LazyKt.lazy(() -> tcastDirectLeft());

    public static final DrawableResource tcastDirectLeft() {
        return new DrawableResource("drawable:tcast_direct_left",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_left.png", -1L, -1L)));
    }

    public static final Lazy tcastDirectLeftPLazy = LazyKt.lazy(() -> tcastDirectLeftP());

    public static final DrawableResource tcastDirectLeftP() {
        return new DrawableResource("drawable:tcast_direct_left_p",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_left_p.png", -1L, -1L)));
    }

    /**
     * The right arrow plain form. Its _p partner is the next field.
     */
    public static final Lazy tcastDirectRightLazy = LazyKt.lazy(() -> tcastDirectRight());

    public static final DrawableResource tcastDirectRight() {
        return new DrawableResource("drawable:tcast_direct_right",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_right.png", -1L, -1L)));
    }

    public static final Lazy tcastDirectRightPLazy = LazyKt.lazy(() -> tcastDirectRightP());

    public static final DrawableResource tcastDirectRightP() {
        return new DrawableResource("drawable:tcast_direct_right_p",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_right_p.png", -1L, -1L)));
    }

    /**
     * The up arrow plain form. Together with its _p partner below it, it closes the set of eight
     * direction resources.
     */
    public static final Lazy tcastDirectUpLazy = LazyKt.lazy(() -> tcastDirectUp());

    public static final DrawableResource tcastDirectUp() {
        return new DrawableResource("drawable:tcast_direct_up",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_up.png", -1L, -1L)));
    }

    public static final Lazy tcastDirectUpPLazy = LazyKt.lazy(() -> tcastDirectUpP());

    public static final DrawableResource tcastDirectUpP() {
        return new DrawableResource("drawable:tcast_direct_up_p",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_direct_up_p.png", -1L, -1L)));
    }

    /**
     * getTcastExcel and getTcastFoldExcel return different resources, drawable:tcast_excel and
     * drawable:tcast_fold_excel, backed by separate files.
     */
    public static final DrawableResource getTcastExcel(Res.drawable container) {
        return (DrawableResource) tcastExcelLazy.getValue();
    }
    public static final Lazy tcastExcelLazy = LazyKt.lazy(() -> tcastExcel());

    public static final DrawableResource tcastExcel() {
        return new DrawableResource("drawable:tcast_excel",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_excel.png",
                -1L, -1L)));
    }

    /**
     * The filter icon has no accessor, so it is read only through this field.
     */
    public static final Lazy tcastFilterIconLazy = LazyKt.lazy(() -> tcastFilterIcon());

    public static final DrawableResource tcastFilterIcon() {
        return new DrawableResource("drawable:tcast_filter_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_filter_icon.png", -1L, -1L)));
    }

    /**
     * Five fold images follow (excel, other, pdf, ppt, word), and each has its own accessor backed
     * by its own Lazy.
     */
    public static final DrawableResource getTcastFoldExcel(Res.drawable container) {
        return (DrawableResource) tcastFoldExcelLazy.getValue();
    }
    public static final Lazy tcastFoldExcelLazy = LazyKt.lazy(() -> tcastFoldExcel());

    public static final DrawableResource tcastFoldExcel() {
        return new DrawableResource("drawable:tcast_fold_excel",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_fold_excel.png", -1L, -1L)));
    }

    /**
     * The fallback among the fold images. Its id drawable:tcast_fold_other is a separate resource,
     * not an alias for any of the other four.
     */
    public static final DrawableResource getTcastFoldOther(Res.drawable container) {
        return (DrawableResource) tcastFoldOtherLazy.getValue();
    }
    public static final Lazy tcastFoldOtherLazy = LazyKt.lazy(() -> tcastFoldOther());

    public static final DrawableResource tcastFoldOther() {
        return new DrawableResource("drawable:tcast_fold_other",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_fold_other.png", -1L, -1L)));
    }

    /**
     * Reads tcastFoldPdfLazy. The cast succeeds because that Lazy's lambda calls tcastFoldPdf()
     * and nothing else.
     */
    public static final DrawableResource getTcastFoldPdf(Res.drawable container) {
        return (DrawableResource) tcastFoldPdfLazy.getValue();
    }
    public static final Lazy tcastFoldPdfLazy = LazyKt.lazy(() -> tcastFoldPdf());

    public static final DrawableResource tcastFoldPdf() {
        return new DrawableResource("drawable:tcast_fold_pdf",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_fold_pdf.png", -1L, -1L)));
    }

    /**
     * The ppt fold image accessor. Like its siblings, it never calls the factory itself.
     */
    public static final DrawableResource getTcastFoldPpt(Res.drawable container) {
        return (DrawableResource) tcastFoldPptLazy.getValue();
    }
    public static final Lazy tcastFoldPptLazy = LazyKt.lazy(() -> tcastFoldPpt());

    public static final DrawableResource tcastFoldPpt() {
        return new DrawableResource("drawable:tcast_fold_ppt",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_fold_ppt.png", -1L, -1L)));
    }

    /**
     * The last of the five fold accessors. Its Lazy and factory follow directly below, as for the
     * others.
     */
    public static final DrawableResource getTcastFoldWord(Res.drawable container) {
        return (DrawableResource) tcastFoldWordLazy.getValue();
    }
    public static final Lazy tcastFoldWordLazy = LazyKt.lazy(() -> tcastFoldWord());

    public static final DrawableResource tcastFoldWord() {
        return new DrawableResource("drawable:tcast_fold_word",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_fold_word.png", -1L, -1L)));
    }

    /**
     * The spelling fuction is shared by this accessor, its Lazy, its factory, the id and the file
     * name, and is used as it stands.
     */
    public static final DrawableResource getTcastFuctionMoreIcon(Res.drawable container) {
        return (DrawableResource) tcastFuctionMoreIconLazy.getValue();
    }
    public static final Lazy tcastFuctionMoreIconLazy = LazyKt.lazy(() -> tcastFuctionMoreIcon());

    public static final DrawableResource tcastFuctionMoreIcon() {
        return new DrawableResource("drawable:tcast_fuction_more_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_fuction_more_icon.png", -1L, -1L)));
    }

    /**
     * Paired with getTcastHistoryCheckSelected below. The two states come from different files, so
     * a caller switches between them by picking the accessor.
     */
    public static final DrawableResource getTcastHistoryCheckNormal(Res.drawable container) {
        return (DrawableResource) tcastHistoryCheckNormalLazy.getValue();
    }
    public static final Lazy tcastHistoryCheckNormalLazy = LazyKt.lazy(() -> tcastHistoryCheckNormal());

    public static final DrawableResource tcastHistoryCheckNormal() {
        return new DrawableResource("drawable:tcast_history_check_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_history_check_normal.png", -1L,
                -1L)));
    }

    /**
     * The selected history check state, evaluated independently of the normal state above.
     */
    public static final DrawableResource getTcastHistoryCheckSelected(Res.drawable container) {
        return (DrawableResource) tcastHistoryCheckSelectedLazy.getValue();
    }
    public static final Lazy tcastHistoryCheckSelectedLazy = LazyKt.lazy(() -> tcastHistoryCheckSelected());

    public static final DrawableResource tcastHistoryCheckSelected() {
        return new DrawableResource("drawable:tcast_history_check_selected",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_history_check_selected.png", -1L,
                -1L)));
    }

    /**
     * No accessor. Only this Lazy holds the shared home edit select resource.
     */
    public static final Lazy tcastHomeEditSelectLazy = LazyKt.lazy(() -> tcastHomeEditSelect());

    public static final DrawableResource tcastHomeEditSelect() {
        return new DrawableResource("drawable:tcast_home_edit_select",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_home_edit_select.png", -1L, -1L)));
    }

    /**
     * tcast_hyp_icon and tcast_hyp_order, next, are separate resources, each with its own
     * accessor.
     */
    public static final DrawableResource getTcastHypIcon(Res.drawable container) {
        return (DrawableResource) tcastHypIconLazy.getValue();
    }
    public static final Lazy tcastHypIconLazy = LazyKt.lazy(() -> tcastHypIcon());

    public static final DrawableResource tcastHypIcon() {
        return new DrawableResource("drawable:tcast_hyp_icon",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_hyp_icon.png", -1L, -1L)));
    }

    /**
     * The container argument is ignored here as in every accessor, so it adds nothing to which
     * resource comes back.
     */
    public static final DrawableResource getTcastHypOrder(Res.drawable container) {
        return (DrawableResource) tcastHypOrderLazy.getValue();
    }
    public static final Lazy tcastHypOrderLazy = LazyKt.lazy(() -> tcastHypOrder());

    public static final DrawableResource tcastHypOrder() {
        return new DrawableResource("drawable:tcast_hyp_order",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_hyp_order.png", -1L, -1L)));
    }

    /**
     * The field name keeps 48px in the middle, which Java accepts because the identifier starts
     * with a letter.
     */
    public static final Lazy tcastIc48pxBackLazy = LazyKt.lazy(() -> tcastIc48pxBack());

    public static final DrawableResource tcastIc48pxBack() {
        return new DrawableResource("drawable:tcast_ic_48px_back",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_48px_back.png", -1L, -1L)));
    }

    /**
     * Serves drawable:tcast_ic_about. Keep it apart from getTcastAboutIcon, which serves a
     * different file.
     */
    public static final DrawableResource getTcastIcAbout(Res.drawable container) {
        return (DrawableResource) tcastIcAboutLazy.getValue();
    }
    public static final Lazy tcastIcAboutLazy = LazyKt.lazy(() -> tcastIcAbout());

    public static final DrawableResource tcastIcAbout() {
        return new DrawableResource("drawable:tcast_ic_about",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_about.png", -1L, -1L)));
    }

    /**
     * tcast_ic_activity and tcast_ic_activity_new, below, are two resources with separate Lazy
     * fields and no accessors.
     */
    public static final Lazy tcastIcActivityLazy = LazyKt.lazy(() -> tcastIcActivity());

    public static final DrawableResource tcastIcActivity() {
        return new DrawableResource("drawable:tcast_ic_activity",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_activity.png", -1L, -1L)));
    }

    public static final Lazy tcastIcActivityNewLazy = LazyKt.lazy(() -> tcastIcActivityNew());

    public static final DrawableResource tcastIcActivityNew() {
        return new DrawableResource("drawable:tcast_ic_activity_new",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_activity_new.png", -1L, -1L)));
    }

    /**
     * Reads the shared tcast_ic_ad_custom resource and builds it on first use only.
     */
    public static final DrawableResource getTcastIcAdCustom(Res.drawable container) {
        return (DrawableResource) tcastIcAdCustomLazy.getValue();
    }
    public static final Lazy tcastIcAdCustomLazy = LazyKt.lazy(() -> tcastIcAdCustom());

    public static final DrawableResource tcastIcAdCustom() {
        return new DrawableResource("drawable:tcast_ic_ad_custom",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_ad_custom.png", -1L, -1L)));
    }

    /**
     * Returns the cached more-arrow image, whose id is drawable:tcast_ic_arrow_more.
     */
    public static final DrawableResource getTcastIcArrowMore(Res.drawable container) {
        return (DrawableResource) tcastIcArrowMoreLazy.getValue();
    }
    public static final Lazy tcastIcArrowMoreLazy = LazyKt.lazy(() -> tcastIcArrowMore());

    public static final DrawableResource tcastIcArrowMore() {
        return new DrawableResource("drawable:tcast_ic_arrow_more",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_arrow_more.png", -1L, -1L)));
    }

    /**
     * The black back icon has no accessor, unlike tcast_ic_48px_back above, which also has none.
     * Both are read through their fields.
     */
    public static final Lazy tcastIcBackBlackLazy = LazyKt.lazy(() -> tcastIcBackBlack());

    public static final DrawableResource tcastIcBackBlack() {
        return new DrawableResource("drawable:tcast_ic_back_black",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_back_black.png", -1L, -1L)));
    }

    /**
     * No accessor. The factory below pairs the id and png of the same stem.
     */
    public static final Lazy tcastIcBaiduLazy = LazyKt.lazy(() -> tcastIcBaidu());

    public static final DrawableResource tcastIcBaidu() {
        return new DrawableResource("drawable:tcast_ic_baidu",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_baidu.png", -1L, -1L)));
    }

    /**
     * The first of three cleaning-related accessors (clean, clear memory cache, deep clean). Each
     * reads its own Lazy.
     */
    public static final DrawableResource getTcastIcClean(Res.drawable container) {
        return (DrawableResource) tcastIcCleanLazy.getValue();
    }
    public static final Lazy tcastIcCleanLazy = LazyKt.lazy(() -> tcastIcClean());

    public static final DrawableResource tcastIcClean() {
        return new DrawableResource("drawable:tcast_ic_clean",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_clean.png", -1L, -1L)));
    }

    /**
     * The clear memory cache image. Its path literal wraps for length, as in other long names.
     */
    public static final DrawableResource getTcastIcClearMemoryCache(Res.drawable container) {
        return (DrawableResource) tcastIcClearMemoryCacheLazy.getValue();
    }
    public static final Lazy tcastIcClearMemoryCacheLazy = LazyKt.lazy(() -> tcastIcClearMemoryCache());

    public static final DrawableResource tcastIcClearMemoryCache() {
        return new DrawableResource("drawable:tcast_ic_clear_memory_cache",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_clear_memory_cache.png", -1L,
                -1L)));
    }

    /**
     * The white close icon has no accessor and is reached only through this field.
     */
    public static final Lazy tcastIcCloseWhiteLazy = LazyKt.lazy(() -> tcastIcCloseWhite());

    public static final DrawableResource tcastIcCloseWhite() {
        return new DrawableResource("drawable:tcast_ic_close_white",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_close_white.png", -1L, -1L)));
    }

    /**
     * The white connect icon, paired by name with the connected and disconnect images that follow.
     * Each is a separate Lazy.
     */
    public static final Lazy tcastIcConnectWhiteLazy = LazyKt.lazy(() -> tcastIcConnectWhite());

    public static final DrawableResource tcastIcConnectWhite() {
        return new DrawableResource("drawable:tcast_ic_connect_white",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_connect_white.png", -1L, -1L)));
    }

    /**
     * The connected state image. It has no accessor, like the disconnect images further down.
     */
    public static final Lazy tcastIcConnectedLazy = LazyKt.lazy(() -> tcastIcConnected());

    public static final DrawableResource tcastIcConnected() {
        return new DrawableResource("drawable:tcast_ic_connected",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_connected.png", -1L, -1L)));
    }

    /**
     * Fourteen console and control images follow, each in focus and normal forms. Every one has
     * only a Lazy and a factory, with no accessor.
     */
    public static final Lazy tcastIcConsoleFocusLazy = LazyKt.lazy(() -> tcastIcConsoleFocus());

    public static final DrawableResource tcastIcConsoleFocus() {
        return new DrawableResource("drawable:tcast_ic_console_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_console_focus.png", -1L, -1L)));
    }

    public static final Lazy tcastIcConsoleNormalLazy = LazyKt.lazy(() -> tcastIcConsoleNormal());

    public static final DrawableResource tcastIcConsoleNormal() {
        return new DrawableResource("drawable:tcast_ic_console_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_console_normal.png", -1L, -1L)));
    }

    /**
     * The control down image, focus form. Its normal form is the next field and is built
     * separately.
     */
    public static final Lazy tcastIcControlDownFocusLazy = LazyKt.lazy(() -> tcastIcControlDownFocus());

    public static final DrawableResource tcastIcControlDownFocus() {
        return new DrawableResource("drawable:tcast_ic_control_down_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_down_focus.png", -1L,
                -1L)));
    }

    public static final Lazy tcastIcControlDownNormalLazy = LazyKt.lazy(() -> tcastIcControlDownNormal());

    public static final DrawableResource tcastIcControlDownNormal() {
        return new DrawableResource("drawable:tcast_ic_control_down_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_down_normal.png", -1L,
                -1L)));
    }

    /**
     * The control left image, focus form, built lazily like the down pair.
     */
    public static final Lazy tcastIcControlLeftFocusLazy = LazyKt.lazy(() -> tcastIcControlLeftFocus());

    public static final DrawableResource tcastIcControlLeftFocus() {
        return new DrawableResource("drawable:tcast_ic_control_left_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_left_focus.png", -1L,
                -1L)));
    }

    public static final Lazy tcastIcControlLeftNormalLazy = LazyKt.lazy(() -> tcastIcControlLeftNormal());

    public static final DrawableResource tcastIcControlLeftNormal() {
        return new DrawableResource("drawable:tcast_ic_control_left_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_left_normal.png", -1L,
                -1L)));
    }

    /**
     * The control right image, focus form. Its normal partner follows.
     */
    public static final Lazy tcastIcControlRightFocusLazy = LazyKt.lazy(() -> tcastIcControlRightFocus());

    public static final DrawableResource tcastIcControlRightFocus() {
        return new DrawableResource("drawable:tcast_ic_control_right_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_right_focus.png", -1L,
                -1L)));
    }

    public static final Lazy tcastIcControlRightNormalLazy = LazyKt.lazy(() -> tcastIcControlRightNormal());

    public static final DrawableResource tcastIcControlRightNormal() {
        return new DrawableResource("drawable:tcast_ic_control_right_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_right_normal.png", -1L,
                -1L)));
    }

    /**
     * The big sound image, focus form. The id drawable:tcast_ic_control_sound_big_focus matches
     * its file stem.
     */
    public static final Lazy tcastIcControlSoundBigFocusLazy = LazyKt.lazy(() -> tcastIcControlSoundBigFocus());

    public static final DrawableResource tcastIcControlSoundBigFocus() {
        return new DrawableResource("drawable:tcast_ic_control_sound_big_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_sound_big_focus.png",
                -1L, -1L)));
    }

    public static final Lazy tcastIcControlSoundBigNormalLazy = LazyKt.lazy(() -> tcastIcControlSoundBigNormal());

    public static final DrawableResource tcastIcControlSoundBigNormal() {
        return new DrawableResource("drawable:tcast_ic_control_sound_big_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_sound_big_normal.png",
                -1L, -1L)));
    }

    /**
     * The small sound image, focus form. Its normal form comes next.
     */
    public static final Lazy tcastIcControlSoundSmallFocusLazy = LazyKt.lazy(() -> tcastIcControlSoundSmallFocus());

    public static final DrawableResource tcastIcControlSoundSmallFocus() {
        return new DrawableResource("drawable:tcast_ic_control_sound_small_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_sound_small_focus.png",
                -1L, -1L)));
    }

    public static final Lazy tcastIcControlSoundSmallNormalLazy = LazyKt.lazy(() -> tcastIcControlSoundSmallNormal());

    public static final DrawableResource tcastIcControlSoundSmallNormal() {
        return new DrawableResource("drawable:tcast_ic_control_sound_small_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_sound_small_normal.png",
                -1L, -1L)));
    }

    /**
     * The control up image, focus form. The up pair is the last of the control set.
     */
    public static final Lazy tcastIcControlUpFocusLazy = LazyKt.lazy(() -> tcastIcControlUpFocus());

    public static final DrawableResource tcastIcControlUpFocus() {
        return new DrawableResource("drawable:tcast_ic_control_up_focus",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_up_focus.png", -1L, -1L)));
    }

    public static final Lazy tcastIcControlUpNormalLazy = LazyKt.lazy(() -> tcastIcControlUpNormal());

    public static final DrawableResource tcastIcControlUpNormal() {
        return new DrawableResource("drawable:tcast_ic_control_up_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_control_up_normal.png", -1L,
                -1L)));
    }

    /**
     * Reads tcastIcDeepCleanLazy. A first call here does not build the clean or clear memory cache
     * images.
     */
    public static final DrawableResource getTcastIcDeepClean(Res.drawable container) {
        return (DrawableResource) tcastIcDeepCleanLazy.getValue();
    }
    public static final Lazy tcastIcDeepCleanLazy = LazyKt.lazy(() -> tcastIcDeepClean());

    public static final DrawableResource tcastIcDeepClean() {
        return new DrawableResource("drawable:tcast_ic_deep_clean",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_deep_clean.png", -1L, -1L)));
    }

    /**
     * The disconnect image and its white variant below are two resources with two Lazy fields.
     */
    public static final Lazy tcastIcDisconnectLazy = LazyKt.lazy(() -> tcastIcDisconnect());

    public static final DrawableResource tcastIcDisconnect() {
        return new DrawableResource("drawable:tcast_ic_disconnect",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_disconnect.png", -1L, -1L)));
    }

    public static final Lazy tcastIcDisconnectWhiteLazy = LazyKt.lazy(() -> tcastIcDisconnectWhite());

    public static final DrawableResource tcastIcDisconnectWhite() {
        return new DrawableResource("drawable:tcast_ic_disconnect_white",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_disconnect_white.png", -1L, -1L)));
    }

    /**
     * Returns the cached favorite icon. The id drawable:tcast_ic_favorite ties it to
     * tcast_ic_favorite.png.
     */
    public static final DrawableResource getTcastIcFavorite(Res.drawable container) {
        return (DrawableResource) tcastIcFavoriteLazy.getValue();
    }
    public static final Lazy tcastIcFavoriteLazy = LazyKt.lazy(() -> tcastIcFavorite());

    public static final DrawableResource tcastIcFavorite() {
        return new DrawableResource("drawable:tcast_ic_favorite",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_favorite.png", -1L, -1L)));
    }

    /**
     * The feedback icon accessor. Its Lazy is evaluated at most once per class load.
     */
    public static final DrawableResource getTcastIcFeedback(Res.drawable container) {
        return (DrawableResource) tcastIcFeedbackLazy.getValue();
    }
    public static final Lazy tcastIcFeedbackLazy = LazyKt.lazy(() -> tcastIcFeedback());

    public static final DrawableResource tcastIcFeedback() {
        return new DrawableResource("drawable:tcast_ic_feedback",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_feedback.png", -1L, -1L)));
    }

    /**
     * Serves the empty filter result image, whose stem tcast_ic_filter_result_empty is repeated in
     * both the id and the path.
     */
    public static final DrawableResource getTcastIcFilterResultEmpty(Res.drawable container) {
        return (DrawableResource) tcastIcFilterResultEmptyLazy.getValue();
    }
    public static final Lazy tcastIcFilterResultEmptyLazy = LazyKt.lazy(() -> tcastIcFilterResultEmpty());

    public static final DrawableResource tcastIcFilterResultEmpty() {
        return new DrawableResource("drawable:tcast_ic_filter_result_empty",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_filter_result_empty.png", -1L,
                -1L)));
    }

    /**
     * Seven function images in normal form follow (back, control, fold, home, logout, menu,
     * unfold). All have a Lazy and a factory but no accessor.
     */
    public static final Lazy tcastIcFunctionBackNormalLazy = LazyKt.lazy(() -> tcastIcFunctionBackNormal());

    public static final DrawableResource tcastIcFunctionBackNormal() {
        return new DrawableResource("drawable:tcast_ic_function_back_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_back_normal.png", -1L,
                -1L)));
    }

    public static final Lazy tcastIcFunctionControlNormalLazy = LazyKt.lazy(() -> tcastIcFunctionControlNormal());

    public static final DrawableResource tcastIcFunctionControlNormal() {
        return new DrawableResource("drawable:tcast_ic_function_control_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_control_normal.png",
                -1L, -1L)));
    }

    /**
     * The fold function image, distinct from the tcast_fold_* file-type images above despite the
     * shared word.
     */
    public static final Lazy tcastIcFunctionFoldNormalLazy = LazyKt.lazy(() -> tcastIcFunctionFoldNormal());

    public static final DrawableResource tcastIcFunctionFoldNormal() {
        return new DrawableResource("drawable:tcast_ic_function_fold_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_fold_normal.png", -1L,
                -1L)));
    }

    public static final Lazy tcastIcFunctionHomeNormalLazy = LazyKt.lazy(() -> tcastIcFunctionHomeNormal());

    public static final DrawableResource tcastIcFunctionHomeNormal() {
        return new DrawableResource("drawable:tcast_ic_function_home_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_home_normal.png", -1L,
                -1L)));
    }

    /**
     * The logout function image. Its long path wraps onto two lines, but the literal stays whole.
     */
    public static final Lazy tcastIcFunctionLogoutNormalLazy = LazyKt.lazy(() -> tcastIcFunctionLogoutNormal());

    public static final DrawableResource tcastIcFunctionLogoutNormal() {
        return new DrawableResource("drawable:tcast_ic_function_logout_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_logout_normal.png",
                -1L, -1L)));
    }

    public static final Lazy tcastIcFunctionMenuNormalLazy = LazyKt.lazy(() -> tcastIcFunctionMenuNormal());

    public static final DrawableResource tcastIcFunctionMenuNormal() {
        return new DrawableResource("drawable:tcast_ic_function_menu_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_menu_normal.png", -1L,
                -1L)));
    }

    /**
     * The unfold function image, the last of the seven normal-form function images.
     */
    public static final Lazy tcastIcFunctionUnfoldNormalLazy = LazyKt.lazy(() -> tcastIcFunctionUnfoldNormal());

    public static final DrawableResource tcastIcFunctionUnfoldNormal() {
        return new DrawableResource("drawable:tcast_ic_function_unfold_normal",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_function_unfold_normal.png",
                -1L, -1L)));
    }

    /**
     * The home search icon has no accessor and is read through this field.
     */
    public static final Lazy tcastIcHomeSearchLazy = LazyKt.lazy(() -> tcastIcHomeSearch());

    public static final DrawableResource tcastIcHomeSearch() {
        return new DrawableResource("drawable:tcast_ic_home_search",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_home_search.png", -1L, -1L)));
    }

    /**
     * The standard loading image. The small variant next to it is a separate resource with its own
     * Lazy.
     */
    public static final Lazy tcastIcLoadingLazy = LazyKt.lazy(() -> tcastIcLoading());

    public static final DrawableResource tcastIcLoading() {
        return new DrawableResource("drawable:tcast_ic_loading",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_loading.png", -1L, -1L)));
    }

    public static final Lazy tcastIcLoadingSmallLazy = LazyKt.lazy(() -> tcastIcLoadingSmall());

    public static final DrawableResource tcastIcLoadingSmall() {
        return new DrawableResource("drawable:tcast_ic_loading_small",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_loading_small.png", -1L, -1L)));
    }

    /**
     * The mall icon's Lazy is the last field in the class and follows the same creation rule as
     * the rest.
     */
    public static final Lazy tcastIcMallLazy = LazyKt.lazy(() -> tcastIcMall());

    /**
     * The last factory in the class. Like the rest, it returns a new object per call, and
     * tcastIcMallLazy is the only member here that keeps one.
     */
    public static final DrawableResource tcastIcMall() {
        return new DrawableResource("drawable:tcast_ic_mall",
                SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/tcastkmp.shared.generated.resources/drawable/tcast_ic_mall.png", -1L, -1L)));
    }
}
