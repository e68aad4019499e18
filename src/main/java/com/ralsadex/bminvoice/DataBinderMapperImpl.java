/*
 * Maps layout resource ids and view tags to binding classes for ten layouts, and names the binding
 * variables. `getDataBinder` first converts a resource id into a small local constant through
 * `INTERNAL_LAYOUT_ID_LOOKUP`. It then checks the root view's tag against "layout/<name>_0" before
 * building the matching binding. `getLayoutId` goes the other way, from tag to resource id, and
 * `convertBrIdToString` turns variable ids into names. Layouts it does not know give null or 0,
 * and `collectDependencies` lists the mappers of five other libraries.
 */
package com.ralsadex.bminvoice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bminvoice.databinding.ActivityCancellationAccountBindingImpl;
import com.ralsadex.bminvoice.databinding.AddOrEditInvoiceActivityBindingImpl;
import com.ralsadex.bminvoice.databinding.AddReceprtAddrActivityBindingImpl;
import com.ralsadex.bminvoice.databinding.InvoiceListActivityBindingImpl;
import com.ralsadex.bminvoice.databinding.ReceiptAddrListActivityBindingImpl;
import com.ralsadex.bminvoice.databinding.ViewAccountCancel1BindingImpl;
import com.ralsadex.bminvoice.databinding.ViewAccountCancel2BindingImpl;
import com.ralsadex.bminvoice.databinding.ViewAccountCancel3BindingImpl;
import com.ralsadex.bminvoice.databinding.ViewAccountCancel4BindingImpl;
import com.ralsadex.bminvoice.databinding.ViewAccountCancel5BindingImpl;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local constants run from 1 to 10 and must stay above zero. `SparseIntArray.get` returns
     * 0 for a missing key, and 0 is read as "not a layout of this mapper".
     */
    private static final int LAYOUT_ACTIVITYADDOREDITINVOICE = 1;

    private static final int LAYOUT_ACTIVITYADDRECEPRTADDR = 2;

    private static final int LAYOUT_ACTIVITYCANCELLATIONACCOUNT = 3;

    private static final int LAYOUT_ACTIVITYINVOICELIST = 4;

    private static final int LAYOUT_ACTIVITYRECEIPTADDRLIST = 5;

    private static final int LAYOUT_VIEWACCOUNTCANCEL1 = 6;

    private static final int LAYOUT_VIEWACCOUNTCANCEL2 = 7;

    private static final int LAYOUT_VIEWACCOUNTCANCEL3 = 8;

    private static final int LAYOUT_VIEWACCOUNTCANCEL4 = 9;

    private static final int LAYOUT_VIEWACCOUNTCANCEL5 = 10;

    /**
     * The capacity of 10 equals the number of entries put below. Each entry pairs a resource id
     * with one of the constants above.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_or_edit_invoice, LAYOUT_ACTIVITYADDOREDITINVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_receprt_addr, LAYOUT_ACTIVITYADDRECEPRTADDR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_account, LAYOUT_ACTIVITYCANCELLATIONACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_list, LAYOUT_ACTIVITYINVOICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipt_addr_list, LAYOUT_ACTIVITYRECEIPTADDRLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_cancel1, LAYOUT_VIEWACCOUNTCANCEL1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_cancel2, LAYOUT_VIEWACCOUNTCANCEL2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_cancel3, LAYOUT_VIEWACCOUNTCANCEL3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_cancel4, LAYOUT_VIEWACCOUNTCANCEL4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_cancel5, LAYOUT_VIEWACCOUNTCANCEL5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id from another library is missing here, so this gives 0, the branch
        // is skipped and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout whose root view has no tag is an error and throws. It does not fall
            // through to a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the one tag ending in "_0" for its layout. For example, a
            // view tagged "layout/activity_invoice_list_0" gets an
            // `InvoiceListActivityBindingImpl`, while any other tag on that layout throws
            // `IllegalArgumentException` with the received tag in the message.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDOREDITINVOICE: {
                    if ("layout/activity_add_or_edit_invoice_0".equals(tag)) {
                        return new AddOrEditInvoiceActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_or_edit_invoice is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYADDRECEPRTADDR: {
                    if ("layout/activity_add_receprt_addr_0".equals(tag)) {
                        return new AddReceprtAddrActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_receprt_addr is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCANCELLATIONACCOUNT: {
                    if ("layout/activity_cancellation_account_0".equals(tag)) {
                        return new ActivityCancellationAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cancellation_account is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINVOICELIST: {
                    if ("layout/activity_invoice_list_0".equals(tag)) {
                        return new InvoiceListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invoice_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECEIPTADDRLIST: {
                    if ("layout/activity_receipt_addr_list_0".equals(tag)) {
                        return new ReceiptAddrListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_receipt_addr_list is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWACCOUNTCANCEL1: {
                    if ("layout/view_account_cancel1_0".equals(tag)) {
                        return new ViewAccountCancel1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_account_cancel1 is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWACCOUNTCANCEL2: {
                    if ("layout/view_account_cancel2_0".equals(tag)) {
                        return new ViewAccountCancel2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_account_cancel2 is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWACCOUNTCANCEL3: {
                    if ("layout/view_account_cancel3_0".equals(tag)) {
                        return new ViewAccountCancel3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_account_cancel3 is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWACCOUNTCANCEL4: {
                    if ("layout/view_account_cancel4_0".equals(tag)) {
                        return new ViewAccountCancel4BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_account_cancel4 is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWACCOUNTCANCEL5: {
                    if ("layout/view_account_cancel5_0".equals(tag)) {
                        return new ViewAccountCancel5BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_account_cancel5 is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in the lookup.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so `views[0]` below is never read
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked. None of these layouts has a binding for several
        // root views, so this method either throws on a missing tag or returns null.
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
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check keeps an unknown tag from unboxing null. Such a tag yields 0 instead.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 through 8 return a name. Any other id returns null from the `SparseArray`.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 equals the five mappers added. Each one covers the layouts and
        // variables of its own library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.ralsadex.bmbase.DataBinderMapperImpl());
        result.add(new com.ralsadex.bmcomm.DataBinderMapperImpl());
        result.add(new com.ralsadex.bmdialog.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding variable ids to their names. Id 0 is "_all", and ids 1 to 8 follow in
     * alphabetical order of the names.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(9);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bean");
            sKeys.put(2, "buttonContent");
            sKeys.put(3, "commodity");
            sKeys.put(4, "handler");
            sKeys.put(5, "invoiceType");
            sKeys.put(6, "popupDTO");
            sKeys.put(7, "showDivider");
            sKeys.put(8, "textContent");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The tag keys here must stay identical to the strings tested in `getDataBinder`. Adding
         * or renaming a layout means updating a constant, `INTERNAL_LAYOUT_ID_LOOKUP`, a switch
         * case and this map together.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/activity_add_or_edit_invoice_0", R.layout.activity_add_or_edit_invoice);
            sKeys.put("layout/activity_add_receprt_addr_0", R.layout.activity_add_receprt_addr);
            sKeys.put("layout/activity_cancellation_account_0", R.layout.activity_cancellation_account);
            sKeys.put("layout/activity_invoice_list_0", R.layout.activity_invoice_list);
            sKeys.put("layout/activity_receipt_addr_list_0", R.layout.activity_receipt_addr_list);
            sKeys.put("layout/view_account_cancel1_0", R.layout.view_account_cancel1);
            sKeys.put("layout/view_account_cancel2_0", R.layout.view_account_cancel2);
            sKeys.put("layout/view_account_cancel3_0", R.layout.view_account_cancel3);
            sKeys.put("layout/view_account_cancel4_0", R.layout.view_account_cancel4);
            sKeys.put("layout/view_account_cancel5_0", R.layout.view_account_cancel5);
        }
    }
}
