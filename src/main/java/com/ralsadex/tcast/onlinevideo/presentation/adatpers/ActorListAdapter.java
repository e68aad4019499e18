/*
 * Shows a list of actors as rows, each with a round-cropped picture and a name, and hands the
 * tapped actor to the supplied listener. onCreateViewHolder inflates a row and builds an
 * ActorHolder, which registers its click handler once in its constructor. onBindViewHolder passes
 * the actor at that position to ActorHolder.onBind, which records it. The same handler therefore
 * always reports whichever actor the recycled row currently shows.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.onlinevideo.presentation.model.Actor;

import java.util.List;

public class ActorListAdapter extends RecyclerView.Adapter<ActorListAdapter.ActorHolder> {

    /**
     * Kept by reference and read on every bind and count, so changes to this list appear only
     * after the caller notifies the adapter.
     */
    private List<Actor> mData;
    private OnItemClickListener<Actor> itemClickListener;

    public ActorListAdapter(List<Actor> mData, OnItemClickListener<Actor> itemClickListener) {
        this.mData = mData;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ActorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_detail_actor_item, parent, false);
        return new ActorHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ActorHolder holder, int position) {
        Actor eachAcotor = mData.get(position);
        holder.onBind(eachAcotor);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ActorHolder extends RecyclerView.ViewHolder {

        ImageView ivContent;
        TextView tvContent;
        Actor actor;

        ActorHolder(View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_detail_reference_item);
            tvContent = itemView.findViewById(R.id.tv_detail_reference_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(actor);
                    }
                }
            });
        }

        public void onBind(Actor eachAcotor) {
            // Must be refreshed on every bind because the click handler reads this field;
            // otherwise a recycled row would report the actor it showed before.
            actor = eachAcotor;
            // CircleCrop crops the picture to a circle; Glide replaces any earlier load into the
            // same ImageView, so a recycled row shows only its new picture.
            Glide.with(ivContent.getContext()).load(eachAcotor.pictureUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivContent);
            tvContent.setText(eachAcotor.name);
        }
    }
}
