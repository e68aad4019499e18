/*
 * Shows the result of a points exchange as a centered, transparent-backed DialogFragment that the
 * back key and outside touches cannot close. Callers build a Data, usually from a
 * PointExchangeBean.Data via parseBean, and pass it to newInstance, which stores it as a
 * Parcelable argument. They may also set an OnClickListener. onCreateView inflates the layout and
 * sizes the window, then fills the views from the arguments and wires the confirm and close
 * buttons. The listener is held only in a field, not in the arguments bundle.
 */
package com.ralsadex.bmservice.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.databinding.CouponExchangeDialogBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 积分兑换后的对话框
 */
public class ExchangeDialog extends DialogFragment {
    /**
     * Key under which newInstance stores the Data and initView reads it back.
     */
    private static final String DATA = "data";
    CouponExchangeDialogBinding binding;
    /**
     * Called when confirm is tapped; it lives only in this instance, so it is not restored with
     * the arguments.
     */
    private OnClickListener listener;

    public ExchangeDialog() {
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.coupon_exchange_dialog,null,false);
        final Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; then only the bare
        // layout is returned, with no data, window settings or click handlers.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                if (getContext() != null) {
                    // Both dimensions wrap the content, so the layout's own size decides the
                    // dialog size.
                    wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                window.setAttributes(wlp);
            }
            initView(dialog);
            initEvent();
        }

        return binding.getRoot();
    }

    private void initEvent() {
        binding.tvCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping confirm neither calls back nor dismisses; the
                // close icon then remains the way to close the dialog, since back and outside
                // touches are blocked in initView.
                if (listener != null) {
                    listener.confirm();
                    dismiss();
                }
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        if(arguments != null) {
            // A missing bundle or Data leaves the layout's default texts in place, but the dialog
            // is still made non-cancellable below.
            Data data = arguments.getParcelable(DATA);
            if(data != null) {
                binding.tvMoney.setText(data.money);
                binding.tvRmb.setText(CommConst.SYMBOL_MONEY);
                // Shows the minimum spend: minConsumeMoney "50" gives "满50元可用", meaning usable
                // once 50 yuan is spent. A null value is concatenated as the text "null".
                binding.tvDesc.setText("满" + data.minConsumeMoney + "元可用");
                // An empty or null scope clears the sub-description instead of passing null to
                // setText.
                if(TextUtils.isEmpty(data.useScope)) {
                    binding.tvSubDesc.setText("");
                } else {
                    binding.tvSubDesc.setText(data.useScope);
                }
                // The title is overwritten only when ValidUtils accepts it; parseBean never sets
                // title, so Data built that way keeps the layout's title.
                if(ValidUtils.isValidData(data.title)){
                    binding.tvTitle.setText(data.title);
                }
            }
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Returning true for KEYCODE_BACK consumes the back key, so together with the two calls
        // above the dialog closes only through its buttons.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public static ExchangeDialog newInstance(Data data) {
        ExchangeDialog dialog = new ExchangeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Copies the bean's denomination, condition, url, type and scope; title stays null.
     * exchangeData must not be null.
     */
    public static Data parseBean(PointExchangeBean.Data exchangeData) {
        Data data = new Data();
        data.money = exchangeData.denomination;
        data.minConsumeMoney = exchangeData.couCondition;
        data.url = exchangeData.url;
        data.raleType = exchangeData.raleType;
        data.useScope = exchangeData.useScope;
        return data;
    }

    /**
     * Parcelable payload carried in the fragment arguments so that it is restored when the
     * fragment is re-created.
     */
    public static class Data implements Parcelable {
        public String money;
        public String minConsumeMoney;
        public String raleType;
        public String url;
        public String title;
        public String useScope;

        public Data() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them; changing one order without
         * the other shifts every later field.
         */
        protected Data(Parcel in) {
            money = in.readString();
            minConsumeMoney = in.readString();
            raleType = in.readString();
            url = in.readString();
            title = in.readString();
            useScope = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(money);
            dest.writeString(minConsumeMoney);
            dest.writeString(raleType);
            dest.writeString(url);
            dest.writeString(title);
            dest.writeString(useScope);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    public interface OnClickListener {
        void confirm();
    }
}
