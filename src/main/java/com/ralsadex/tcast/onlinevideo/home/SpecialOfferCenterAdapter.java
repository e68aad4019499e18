/*
 * Binds the held offers shown by SpecialOfferCenterActivity. Each card shows an image, name, code
 * and expiry, and its copy icon puts that card's code on the clipboard and shows a short "Copied"
 * toast. The activity supplies the list through setOffers and then calls notifyDataSetChanged.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.SpecialOffer;
import com.ralsadex.tcast.util.ToastUtil;

/**
 * The adapter of rv_special_offer_center_list in activity_special_offer_center layout
 */
public class SpecialOfferCenterAdapter extends RecyclerView.Adapter<SpecialOfferCenterAdapter.CenterViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 until setOffers supplies data.
     */
    private List<SpecialOffer> offers;

    SpecialOfferCenterAdapter(Context context) {
        this.context = context;
        offers = new ArrayList<>();
    }

    @NonNull
    @Override
    public CenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_special_offer_center_card, parent, false);
        return new SpecialOfferCenterAdapter.CenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CenterViewHolder holder, int position) {
        ImageLoader.getInstance().loadImage(offers.get(position).getActivityImg(), holder.imageView);
        holder.nameText.setText(offers.get(position).getActivityName());
        holder.codeText.setText(offers.get(position).getCode());
        holder.expireText.setText(offers.get(position).getExpire());
        // The code is read back from the TextView at bind time and captured by the listener. Each
        // rebind installs a new listener, so a tap always copies the code of the row currently
        // shown.
        String code = holder.codeText.getText().toString();
        holder.copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is a fixed string; only the code text itself is copied.
                ClipData clipData = ClipData.newPlainText("Label", code);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(context, "Copied");
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Keeps the caller's list reference; the caller must notify the adapter afterwards, as
     * showOffers does.
     */
    public void setOffers(List<SpecialOffer> offers) {
        this.offers = offers;
    }

    class CenterViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText, codeText, expireText;
        ImageView copyIcon;

        CenterViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_offerer);
            nameText = itemView.findViewById(R.id.tv_activity_name);
            codeText = itemView.findViewById(R.id.tv_code);
            expireText = itemView.findViewById(R.id.tv_expired_time);
            copyIcon = itemView.findViewById(R.id.iv_copy);
        }
    }
}
