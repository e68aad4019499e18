/*
 * Maps Android layout resource ids to binding classes for 22 layouts, so the data binding library
 * can turn an inflated root view into its binding object. A lookup takes two steps:
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local number from 1 to 22, then a switch
 * on that number checks the root view's tag and builds the matching binding. InnerLayoutIdLookup
 * goes the other way, from a tag string back to the R.layout id, and InnerBrLookup turns binding
 * variable ids into names. Layouts not listed here yield null or 0, which leaves them to the
 * mapper from collectDependencies.
 */
package com.ralsadex.tcast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.databinding.ActivityAboutSettingsBindingImpl;
import com.ralsadex.tcast.databinding.ActivityConnectBindingImpl;
import com.ralsadex.tcast.databinding.ActivityLoginBindingImpl;
import com.ralsadex.tcast.databinding.ActivityLogoutBindingImpl;
import com.ralsadex.tcast.databinding.ActivityMainBindingImpl;
import com.ralsadex.tcast.databinding.ActivityRegisterBindingImpl;
import com.ralsadex.tcast.databinding.ActivityResetpwdBindingImpl;
import com.ralsadex.tcast.databinding.ActivityRokuBindingImpl;
import com.ralsadex.tcast.databinding.ActivitySearchAllResourceBindingImpl;
import com.ralsadex.tcast.databinding.ActivitySmartcallBindingImpl;
import com.ralsadex.tcast.databinding.ActivitySwitchDetailBindingImpl;
import com.ralsadex.tcast.databinding.ActivityVideoDetail2BindingImpl;
import com.ralsadex.tcast.databinding.ChannelFragmentBindingImpl;
import com.ralsadex.tcast.databinding.FragmentMeBindingImpl;
import com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotBindingImpl;
import com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotSetupBindingImpl;
import com.ralsadex.tcast.databinding.LayoutConnectOpenWifiBindingImpl;
import com.ralsadex.tcast.databinding.LayoutConnectTipsBindingImpl;
import com.ralsadex.tcast.databinding.OneTypeItemResourceBindingImpl;
import com.ralsadex.tcast.databinding.RemoteFragmentBindingImpl;
import com.ralsadex.tcast.databinding.RokuRecommendFragmentBindingImpl;
import com.ralsadex.tcast.databinding.SearchAllTypeItemResourceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout takes four matching edits: a LAYOUT_ constant, its put in the static block, a
 * case in getDataBinder and a tag entry in InnerLayoutIdLookup. If the case is missing, that
 * layout yields null; if the tag entry is missing, getLayoutId returns 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 22 without gaps. None may be 0, because SparseIntArray.get returns
   * 0 for a missing key and getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYABOUTSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYCONNECT = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLOGOUT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYREGISTER = 6;

  private static final int LAYOUT_ACTIVITYRESETPWD = 7;

  private static final int LAYOUT_ACTIVITYROKU = 8;

  private static final int LAYOUT_ACTIVITYSEARCHALLRESOURCE = 9;

  private static final int LAYOUT_ACTIVITYSMARTCALL = 10;

  private static final int LAYOUT_ACTIVITYSWITCHDETAIL = 11;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL2 = 12;

  private static final int LAYOUT_CHANNELFRAGMENT = 13;

  private static final int LAYOUT_FRAGMENTME = 14;

  private static final int LAYOUT_LAYOUTCONNECTOPENHOTSPOT = 15;

  private static final int LAYOUT_LAYOUTCONNECTOPENHOTSPOTSETUP = 16;

  private static final int LAYOUT_LAYOUTCONNECTOPENWIFI = 17;

  private static final int LAYOUT_LAYOUTCONNECTTIPS = 18;

  private static final int LAYOUT_ONETYPEITEMRESOURCE = 19;

  private static final int LAYOUT_REMOTEFRAGMENT = 20;

  private static final int LAYOUT_ROKURECOMMENDFRAGMENT = 21;

  private static final int LAYOUT_SEARCHALLTYPEITEMRESOURCE = 22;

  /**
   * The initial capacity of 22 equals the number of entries put below, so the array does not have
   * to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each R.layout id must appear once; a second put with the same key would overwrite the
    // earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_settings, LAYOUT_ACTIVITYABOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect, LAYOUT_ACTIVITYCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resetpwd, LAYOUT_ACTIVITYRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roku, LAYOUT_ACTIVITYROKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_all_resource, LAYOUT_ACTIVITYSEARCHALLRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smartcall, LAYOUT_ACTIVITYSMARTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_detail, LAYOUT_ACTIVITYSWITCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail2, LAYOUT_ACTIVITYVIDEODETAIL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_fragment, LAYOUT_CHANNELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_connect_open_hotspot, LAYOUT_LAYOUTCONNECTOPENHOTSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_connect_open_hotspot_setup, LAYOUT_LAYOUTCONNECTOPENHOTSPOTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_connect_open_wifi, LAYOUT_LAYOUTCONNECTOPENWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_connect_tips, LAYOUT_LAYOUTCONNECTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_type_item_resource, LAYOUT_ONETYPEITEMRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_fragment, LAYOUT_REMOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.roku_recommend_fragment, LAYOUT_ROKURECOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_all_type_item_resource, LAYOUT_SEARCHALLTYPEITEMRESOURCE);
  }

  /**
   * Returns the binding for a layout with a single root view. Example: layoutId
   * R.layout.activity_login maps to 3, the tag must equal layout/activity_login_0, and an
   * ActivityLoginBindingImpl wrapping view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout id is not in the table, so the method skips to return null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so views of other layouts may have no tag
      // at all.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag counts as an error rather than a miss, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string, and that same string is the key in
      // InnerLayoutIdLookup; if one changes, the other must change with it.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTSETTINGS: {
          // equals is called on the literal, so a tag of any type is accepted and only an exact
          // String match passes.
          if("layout/activity_about_settings_0".equals(tag)) {
            return new ActivityAboutSettingsBindingImpl(component, view);
          }
          // Reached when the layout id is in the table but the tag holds some other string, such
          // as the tag of a different layout.
          throw new IllegalArgumentException("The tag for activity_about_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECT: {
          if("layout/activity_connect_0".equals(tag)) {
            return new ActivityConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if("layout/activity_logout_0".equals(tag)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPWD: {
          if("layout/activity_resetpwd_0".equals(tag)) {
            return new ActivityResetpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resetpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROKU: {
          if("layout/activity_roku_0".equals(tag)) {
            return new ActivityRokuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roku is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHALLRESOURCE: {
          if("layout/activity_search_all_resource_0".equals(tag)) {
            return new ActivitySearchAllResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_all_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTCALL: {
          if("layout/activity_smartcall_0".equals(tag)) {
            return new ActivitySmartcallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smartcall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHDETAIL: {
          if("layout/activity_switch_detail_0".equals(tag)) {
            return new ActivitySwitchDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_detail is invalid. Received: " + tag);
        }
        // Names and tags are matched character for character, digits included, so this case needs
        // the tag ending in detail2_0.
        case  LAYOUT_ACTIVITYVIDEODETAIL2: {
          if("layout/activity_video_detail2_0".equals(tag)) {
            return new ActivityVideoDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANNELFRAGMENT: {
          if("layout/channel_fragment_0".equals(tag)) {
            return new ChannelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for channel_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONNECTOPENHOTSPOT: {
          if("layout/layout_connect_open_hotspot_0".equals(tag)) {
            return new LayoutConnectOpenHotspotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_connect_open_hotspot is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONNECTOPENHOTSPOTSETUP: {
          if("layout/layout_connect_open_hotspot_setup_0".equals(tag)) {
            return new LayoutConnectOpenHotspotSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_connect_open_hotspot_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONNECTOPENWIFI: {
          if("layout/layout_connect_open_wifi_0".equals(tag)) {
            return new LayoutConnectOpenWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_connect_open_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONNECTTIPS: {
          if("layout/layout_connect_tips_0".equals(tag)) {
            return new LayoutConnectTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_connect_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ONETYPEITEMRESOURCE: {
          if("layout/one_type_item_resource_0".equals(tag)) {
            return new OneTypeItemResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one_type_item_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTEFRAGMENT: {
          if("layout/remote_fragment_0".equals(tag)) {
            return new RemoteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROKURECOMMENDFRAGMENT: {
          if("layout/roku_recommend_fragment_0".equals(tag)) {
            return new RokuRecommendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for roku_recommend_fragment is invalid. Received: " + tag);
        }
        // Last of the 22 cases. Each local number from 1 to 22 has a case, so any number found in
        // the table returns a binding or throws.
        case  LAYOUT_SEARCHALLTYPEITEMRESOURCE: {
          if("layout/search_all_type_item_resource_0".equals(tag)) {
            return new SearchAllTypeItemResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_all_type_item_resource is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table.
    return null;
  }

  /**
   * Array form, for layouts whose binding spans several root views. No layout here has a case in
   * its switch, so it returns null whenever the checks pass.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a listed layout, a missing tag still throws even
      // though no binding would be built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Empty: none of the 22 layouts is bound through this overload, so listed layouts that have
      // a tag also end at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. It returns 0 for a null or unknown
   * tag, the same 0 that marks an unhandled layout above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and that null is turned into 0 here so unboxing
    // cannot throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, or null for any id outside 0 to 5, since
   * SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The data binding library also asks the mappers in this list, so layouts from the base adapters
   * module are found where this mapper returns null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids paired with their names, numbered in sorted order of name, with id 0 as
   * _all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "connectViewModel");
      sKeys.put(2, "version");
      sKeys.put(3, "videoDetailViewModel");
      // viewModel and viewmodel differ only in case and are separate ids, 4 and 5; a layout that
      // uses one does not match the other.
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Maps a tag string to its R.layout id; each key here must equal the literal tested in the
   * matching getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A starting size of 22 gives a table large enough that all 22 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key is layout/ followed by the layout name and _0, the same string the root view's
      // tag must hold for getDataBinder to succeed.
      sKeys.put("layout/activity_about_settings_0", R.layout.activity_about_settings);
      sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_resetpwd_0", R.layout.activity_resetpwd);
      sKeys.put("layout/activity_roku_0", R.layout.activity_roku);
      sKeys.put("layout/activity_search_all_resource_0", R.layout.activity_search_all_resource);
      sKeys.put("layout/activity_smartcall_0", R.layout.activity_smartcall);
      sKeys.put("layout/activity_switch_detail_0", R.layout.activity_switch_detail);
      sKeys.put("layout/activity_video_detail2_0", R.layout.activity_video_detail2);
      sKeys.put("layout/channel_fragment_0", R.layout.channel_fragment);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/layout_connect_open_hotspot_0", R.layout.layout_connect_open_hotspot);
      sKeys.put("layout/layout_connect_open_hotspot_setup_0", R.layout.layout_connect_open_hotspot_setup);
      sKeys.put("layout/layout_connect_open_wifi_0", R.layout.layout_connect_open_wifi);
      sKeys.put("layout/layout_connect_tips_0", R.layout.layout_connect_tips);
      sKeys.put("layout/one_type_item_resource_0", R.layout.one_type_item_resource);
      sKeys.put("layout/remote_fragment_0", R.layout.remote_fragment);
      sKeys.put("layout/roku_recommend_fragment_0", R.layout.roku_recommend_fragment);
      sKeys.put("layout/search_all_type_item_resource_0", R.layout.search_all_type_item_resource);
    }
  }
}
