/*
 * Shows the cart as one RecyclerView list of mixed rows, each a CartBaseEntity whose
 * getAdapterType picks its row kind. onCreateViewHolder inflates the layout and holder for that
 * kind, and onBindViewHolder hands the entity to the holder's setData only when both the holder
 * class and the entity class match. The list is never empty: the constructor and setCartData both
 * put in a single CartEmptyEntity, so the empty-cart row shows. Empty rows and invalid-title rows
 * are set up in their holder constructors and get nothing at bind time.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcart.model.bean.item.CartBaseEntity;
import com.ralsadex.bmcart.model.bean.item.CartEmptyEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductSuitEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. setCartData replaces the whole field and keeps a non-empty caller
     * list as the same object, not a copy.
     */
    private List<CartBaseEntity> cartBaseEntityList;

    /**
     * Starts with one empty entity, so before any data arrives getItemCount is 1 and the
     * empty-cart layout shows.
     */
    public CartAdapter() {
        cartBaseEntityList = new ArrayList<>();
        cartBaseEntityList.add(new CartEmptyEntity());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These view types must match getAdapterType().
        if (viewType == CartBaseEntity.PRODUCT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_normal,
                parent, false);
            return new CartNormalViewHolder(view);
        } else if (viewType == CartBaseEntity.PRODUCT_SUIT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_suit,
                parent, false);
            return new CartSuitViewHolder(view);
        } else if (viewType == CartBaseEntity.PRODUCT_INVALID_TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_item_invalid_title, parent, false);
            return new CartInvalidTitleViewHolder(view);
        } else if (viewType == CartBaseEntity.PRODUCT_INVALID) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_item_invalid_product, parent, false);
            return new CartInvalidProductViewHolder(view);
        } else if (viewType == CartBaseEntity.PRODUCT_SUIT_INVALID) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_item_invalid_suit, parent, false);
            return new CartInvalidProductSuitViewHolder(view);
        } else if (viewType == CartBaseEntity.EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_empty,
                parent, false);
            return new CartEmptyViewHolder(view);
        }
        return null;
    }

    /**
     * Both checks are needed because a holder is chosen by view type while the entity is read by
     * position. On a mismatch the holder is left as it was. Empty and invalid-title holders are
     * not bound here because they have no setData.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartBaseEntity cartBaseEntity = cartBaseEntityList.get(position);
        if (holder instanceof CartNormalViewHolder) {
            CartNormalViewHolder normalViewHolder = (CartNormalViewHolder) holder;
            if (cartBaseEntity instanceof CartProductEntity) {
                normalViewHolder.setData((CartProductEntity) cartBaseEntity);
            }
        } else if (holder instanceof CartSuitViewHolder) {
            CartSuitViewHolder sui = (CartSuitViewHolder) holder;
            if (cartBaseEntity instanceof CartProductSuitEntity) {
                sui.setData((CartProductSuitEntity) cartBaseEntity);
            }
        } else if (holder instanceof CartInvalidProductViewHolder) {
            CartInvalidProductViewHolder invalidProductViewHolder = (CartInvalidProductViewHolder) holder;
            if (cartBaseEntity instanceof CartInvalidProductEntity) {
                invalidProductViewHolder.setData((CartInvalidProductEntity) cartBaseEntity);
            }
        } else if (holder instanceof CartInvalidProductSuitViewHolder) {
            CartInvalidProductSuitViewHolder invalidProductSuitViewHolder = (CartInvalidProductSuitViewHolder) holder;
            if (cartBaseEntity instanceof CartInvalidProductSuitEntity) {
                invalidProductSuitViewHolder.setData((CartInvalidProductSuitEntity) cartBaseEntity);
            }
        }
    }

    /**
     * This value is the viewType that onCreateViewHolder receives, so every type an entity can
     * return needs a branch there.
     */
    @Override
    public int getItemViewType(int position) {
        return cartBaseEntityList.get(position).getAdapterType();
    }

    @Override
    public int getItemCount() {
        return cartBaseEntityList.size();
    }

    /**
     * Null or empty input becomes a new one-item list holding CartEmptyEntity. For example,
     * setCartData(new ArrayList<>()) gives getItemCount() == 1, showing the empty-cart row.
     */
    public void setCartData(List<CartBaseEntity> cartBaseEntityList) {
        if (cartBaseEntityList == null || cartBaseEntityList.isEmpty()) {
            this.cartBaseEntityList = new ArrayList<>();
            this.cartBaseEntityList.add(new CartEmptyEntity());
        } else {
            this.cartBaseEntityList = cartBaseEntityList;
        }
        // Redraws every row because the old and new lists are not compared.
        notifyDataSetChanged();
    }
}
