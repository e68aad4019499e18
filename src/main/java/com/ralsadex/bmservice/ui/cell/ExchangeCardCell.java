/*
 * Shows an exchange card whose button, when tapped, passes the view's code in a Bundle under
 * "cd-key" to an IButtonClick service. The service is looked up once in onBindViewOnce. The
 * whole-card click listener is cleared on every bind, so only the button reacts to taps.
 */
package com.ralsadex.bmservice.ui.cell;

import android.os.Bundle;
import android.view.View;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.servicemanager.IButtonClick;
import com.ralsadex.bmservice.ui.view.ExchangeCardView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class ExchangeCardCell extends BaseCardCell<ExchangeCardView> {

    private IButtonClick buttonClick;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
    }

    @Override
    public void bindView(ExchangeCardView view) {
        super.bindView(view);
        // Cleared on each bind, so tapping the card body does nothing.
        view.setOnClickListener(null);
    }

    @Override
    public void onBindViewOnce(ExchangeCardView view) {
        super.onBindViewOnce(view);
        if (serviceManager != null) {
            buttonClick = serviceManager.getService(IButtonClick.class);
        }
        setClickListener(view);
    }

    @Override
    public void unbindView(ExchangeCardView view) {
        super.unbindView(view);
    }

    private void setClickListener(ExchangeCardView view){
        view.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the service, the tap does nothing. The code is read from the view at tap
                // time, not at bind time.
                if (buttonClick != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("cd-key", view.getCode());
                    buttonClick.buttonClick(v, bundle);
                }
            }
        });
    }
}
