/*
 * Resolves data-binding objects for nine dialog layouts. A layout resource id is first mapped to a
 * small local constant. The root view's tag is then checked against the exact tag expected for
 * that layout, and only then is the matching binding class built. A reverse table turns a tag back
 * into a resource id, and the base adapters mapper is listed as a dependency so its bindings are
 * looked up as well.
 */
package com.ralsadex.bmdialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmdialog.databinding.CommDialogBaseBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogBaseHeaderBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonVerBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogEditBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogEditHeaderBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogImageBindingImpl;
import com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBindingImpl;
import com.ralsadex.bmdialog.databinding.CommonCustomDialogBindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * leaves 0 to mean "not one of these layouts".
   */
  private static final int LAYOUT_COMMDIALOGBASE = 1;

  private static final int LAYOUT_COMMDIALOGBASEHEADER = 2;

  private static final int LAYOUT_COMMDIALOGDOUBLEBUTTONHOR = 3;

  private static final int LAYOUT_COMMDIALOGDOUBLEBUTTONVER = 4;

  private static final int LAYOUT_COMMDIALOGEDIT = 5;

  private static final int LAYOUT_COMMDIALOGEDITHEADER = 6;

  private static final int LAYOUT_COMMDIALOGIMAGE = 7;

  private static final int LAYOUT_COMMDIALOGSINGLEBUTTON = 8;

  private static final int LAYOUT_COMMONDIALOGCUSTOM = 9;

  /**
   * Capacity 9 matches the nine puts below; the table is filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_base, LAYOUT_COMMDIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_base_header, LAYOUT_COMMDIALOGBASEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_double_button_hor, LAYOUT_COMMDIALOGDOUBLEBUTTONHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_double_button_ver, LAYOUT_COMMDIALOGDOUBLEBUTTONVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_edit, LAYOUT_COMMDIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_edit_header, LAYOUT_COMMDIALOGEDITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_image, LAYOUT_COMMDIALOGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog_single_button, LAYOUT_COMMDIALOGSINGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_custom, LAYOUT_COMMONDIALOGCUSTOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.comm_dialog_edit maps to 5, the tag must then equal
    // "layout/comm_dialog_edit_0", and a CommDialogEditBindingImpl is returned; a resource id not
    // in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws instead of returning null, so a known layout id on an untagged view
      // counts as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMDIALOGBASE: {
          // The comparison uses equals on the tag object, so a tag that is not this exact String
          // never matches and ends in the IllegalArgumentException below.
          if("layout/comm_dialog_base_0".equals(tag)) {
            return new CommDialogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGBASEHEADER: {
          if("layout/comm_dialog_base_header_0".equals(tag)) {
            return new CommDialogBaseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_base_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGDOUBLEBUTTONHOR: {
          if("layout/comm_dialog_double_button_hor_0".equals(tag)) {
            return new CommDialogDoubleButtonHorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_double_button_hor is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGDOUBLEBUTTONVER: {
          if("layout/comm_dialog_double_button_ver_0".equals(tag)) {
            return new CommDialogDoubleButtonVerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_double_button_ver is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGEDIT: {
          if("layout/comm_dialog_edit_0".equals(tag)) {
            return new CommDialogEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGEDITHEADER: {
          if("layout/comm_dialog_edit_header_0".equals(tag)) {
            return new CommDialogEditHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_edit_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGIMAGE: {
          if("layout/comm_dialog_image_0".equals(tag)) {
            return new CommDialogImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_image is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOGSINGLEBUTTON: {
          if("layout/comm_dialog_single_button_0".equals(tag)) {
            return new CommDialogSingleButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog_single_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGCUSTOM: {
          if("layout/common_dialog_custom_0".equals(tag)) {
            return new CommonCustomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, since every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No case builds a binding from several root views, so the result is always null; a known
    // layout id whose first view has no tag still throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string; an unknown tag, like a null one,
    // yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The returned mappers are consulted too, so bindings from the base adapters library resolve
    // alongside these dialog layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first use, so these tables are built only when
   * getLayoutId or convertBrIdToString first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Keys follow the "layout/<name>_0" form checked in getDataBinder; changing a tag here
      // without changing it there breaks only one direction of the lookup.
      sKeys.put("layout/comm_dialog_base_0", R.layout.comm_dialog_base);
      sKeys.put("layout/comm_dialog_base_header_0", R.layout.comm_dialog_base_header);
      sKeys.put("layout/comm_dialog_double_button_hor_0", R.layout.comm_dialog_double_button_hor);
      sKeys.put("layout/comm_dialog_double_button_ver_0", R.layout.comm_dialog_double_button_ver);
      sKeys.put("layout/comm_dialog_edit_0", R.layout.comm_dialog_edit);
      sKeys.put("layout/comm_dialog_edit_header_0", R.layout.comm_dialog_edit_header);
      sKeys.put("layout/comm_dialog_image_0", R.layout.comm_dialog_image);
      sKeys.put("layout/comm_dialog_single_button_0", R.layout.comm_dialog_single_button);
      sKeys.put("layout/common_dialog_custom_0", R.layout.common_dialog_custom);
    }
  }
}
