/*
 * Binding for comm_dialog_double_button_hor: left and right text views inside a LinearLayout that
 * is exposed as the public field root. Instances come from the inflate overloads, which build the
 * layout, or from bind, which wraps a tree already built from it. The deprecated overloads take an
 * explicit binding component; the others supply the default one. CommDialogBaseBinding and
 * CommDialogEditBinding each embed one as includeHorizontalOption.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class CommDialogDoubleButtonHorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView tvLeft;
    @NonNull
    public final android.widget.TextView tvRight;

    /**
     * The root parameter and field hold the layout's LinearLayout with its concrete type, while
     * _root is the plain View that the superclass keeps.
     */
    protected CommDialogDoubleButtonHorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
        , android.widget.TextView tvLeft
        , android.widget.TextView tvRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }
    @NonNull
    public static CommDialogDoubleButtonHorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogDoubleButtonHorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommDialogDoubleButtonHorBinding>inflateInternal(inflater, R.layout.comm_dialog_double_button_hor, root, attachToRoot, component);
    }
    @NonNull
    public static CommDialogDoubleButtonHorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogDoubleButtonHorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing no parent with attachToRoot false returns a detached root whose layout
        // parameters were not resolved against any parent.
        return ViewDataBinding.<CommDialogDoubleButtonHorBinding>inflateInternal(inflater, R.layout.comm_dialog_double_button_hor, null, false, component);
    }
    @NonNull
    public static CommDialogDoubleButtonHorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogDoubleButtonHorBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast requires a view inflated from comm_dialog_double_button_hor.
        return (CommDialogDoubleButtonHorBinding)bind(component, view, R.layout.comm_dialog_double_button_hor);
    }
}
