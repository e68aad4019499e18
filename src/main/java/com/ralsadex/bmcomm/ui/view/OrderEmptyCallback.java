/*
 * An empty-state page for order lists: it keeps the parent callback's layout and, once attached,
 * replaces the text of the view with id tv1 with a no-orders message. If the layout has no such
 * view, the text is left unchanged.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.libaarwrapper.R;

public class OrderEmptyCallback extends EmptyCallback {
    @Override
    protected int onCreateView() {
        return super.onCreateView();
    }
    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        TextView tv_content=view.findViewById(R.id.tv1);
        if(tv_content!=null){
            tv_content.setText("暂无相关订单");
        }
    }
}
