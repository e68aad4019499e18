package com.ralsadex.bmservice.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ralsadex.libaarwrapper.R;

/**
 * The dialog after a code was exchanged for a gift: the gift's image and name, a button that
 * goes to the gift (the listener) and a close button.
 */
public class GiftExchangeDialog extends DialogFragment {
    private static final String DATA = "data";
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gift_exchange_dialog, container, false);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Data data = getArguments() == null ? null : getArguments().getParcelable(DATA);
        if (data != null) {
            ((TextView) root.findViewById(R.id.tv_name)).setText(data.name);
            ImageView image = root.findViewById(R.id.iv_gift);
            Glide.with(image).load(data.image).into(image);
        }
        root.findViewById(R.id.tv_con).setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
            }
            dismiss();
        });
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return root;
    }

    public static GiftExchangeDialog newInstance(Data data) {
        GiftExchangeDialog dialog = new GiftExchangeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static class Data implements Parcelable {
        public String id;
        public String image;
        public String name;
        public String url;

        public Data() {
        }

        protected Data(Parcel in) {
            id = in.readString();
            image = in.readString();
            name = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(image);
            dest.writeString(name);
            dest.writeString(url);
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
