/*
 * Holder for the empty-cart row; its only behaviour is the shop button wired once in the
 * constructor, so the adapter binds nothing to it per position.
 */
package com.ralsadex.bmcart.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.PageStateViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.AppGlobals;

/**
 * 购物车空列表布局
 */
public class CartEmptyViewHolder extends RecyclerView.ViewHolder {
    public CartEmptyViewHolder(View itemView) {
        super(itemView);
        // Clicking the shop button posts page state STATE_HOME to the app-level
        // PageStateViewModel, then routes to /app/home.
        itemView.findViewById(R.id.tv_to_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the global application to be a BaseApplication, or it throws
                // ClassCastException on click.
                BaseApplication application = (BaseApplication) AppGlobals.getApplication();
                application.getAppViewModelProvider().get(PageStateViewModel.class).notifyPageState(PageStateConst.STATE_HOME);
                TclRouter.getInstance().from(view).build("/app/home").navigation();
            }
        });
    }
}
