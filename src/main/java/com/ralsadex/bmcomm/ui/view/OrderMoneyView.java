/*
 * Shows an amount split into three text views inflated from a layout: a currency symbol, the
 * integer part and the decimal part. Setters change the text or colour of individual parts.
 * setTotalMoney splits a decimal string across the integer and decimal views.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.libaarwrapper.R;

public class OrderMoneyView extends FrameLayout {

    private Context context;

    private TextView tv_symbol;
    private TextView tv_money;
    private TextView tv_point;

    public OrderMoneyView(Context context) {
        this(context, null);
    }

    public OrderMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated into this view. Each field below is null if the layout has no
        // view with that id, and every setter returns early in that case.
        inflate(context, R.layout.view_order_money, this);

        tv_symbol = findViewById(R.id.tv_symbol);
        tv_symbol.setText(CommConst.SYMBOL_MONEY);

        tv_money = findViewById(R.id.tv_money);
        tv_point = findViewById(R.id.tv_point);

    }

    /**
     * A colorId of 0 leaves the current colour unchanged. Other values are resolved as colour
     * resources.
     */
    public void setTvSymbolStyle(@ColorRes int colorId) {
        if (tv_symbol == null) {
            return;
        }
        if (colorId != 0) {
            tv_symbol.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    public void setTvMoneyStyle(String money) {
        if (tv_money == null) {
            return;
        }
        tv_money.setText(money);
    }

    public void setTvMoneyStyle(String money, @ColorRes int colorId) {
        if (tv_money == null) {
            return;
        }
        tv_money.setText(money);
        if (colorId != 0) {
            tv_money.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    public void setTvPointStyle(String point) {
        if (tv_point == null) {
            return;
        }
        tv_point.setText(point);
    }

    public void setTvPointStyle(String point, @ColorRes int colorId) {
        if (tv_point == null) {
            return;
        }
        tv_point.setText(point);
        if (colorId != 0) {
            tv_point.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    /**
     * Example: "128.50" becomes "128" and ".50", keeping the dot with the decimal part. Text that
     * is empty or has no dot is ignored, and both views keep their previous text.
     */
    public void setTotalMoney(String money) {
        if (tv_money == null || tv_point == null || TextUtils.isEmpty(money) || !money.contains(".")) {
            return;
        }
        tv_money.setText(money.substring(0, money.indexOf(".")));
        tv_point.setText(money.substring(money.indexOf(".")));
    }

    /**
     * The whole string goes to the integer view and the decimal view is cleared, so text without a
     * dot is shown unsplit.
     */
    public void setBeRelease(String money) {
        if (tv_money == null || tv_point == null || TextUtils.isEmpty(money)) {
            return;
        }
        tv_money.setText(money);
        tv_point.setText("");
    }
}
