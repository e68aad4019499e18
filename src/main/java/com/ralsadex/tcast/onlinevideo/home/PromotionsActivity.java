/*
 * Shows the list of promotions fetched from the server for the connected device's country.
 * onCreate inflates the layout and calls initViews, which wires the title bar and then
 * initRecyclerView, which attaches a SpecialOfferAdapter and starts loadPromotions. loadPromotions
 * shows a progress dialog and enqueues an OkHttp GET. Its callback runs off the main thread,
 * parses the JSON into SpecialOffer objects, stores them in offers and posts message 1001. The
 * handler then pushes the list into the adapter on the main thread and dismisses the dialog. On
 * network failure, a non-200 status or a JSON error, the dialog is only dismissed and the list
 * keeps its previous contents.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpecialOffer;
import unnamed.ApiUrls;
import unnamed.DeviceManager;

public class PromotionsActivity extends BaseActivity {

    private static final String TAG = PromotionsActivity.class.getSimpleName();

    /**
     * Created once in initRecyclerView; updateList hands it the newest offers.
     */
    private SpecialOfferAdapter adapter;

    /**
     * Written on the OkHttp callback thread and read by updateList on the main thread once message
     * 1001 is handled; null until the first successful parse.
     */
    private List<SpecialOffer> offers;

    /**
     * Built lazily on the first loadPromotions call and reused after that; cancelling it finishes
     * the activity.
     */
    private ProgressDialog progressDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                updateList();
                progressDialog.dismiss();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotions);
        initViews();
    }

    private void initViews() {

        TitleItem titleItem = findViewById(R.id.titleLayer);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleItem.setRightIcon(R.drawable.ic_promotion_user, new TitleItem.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                startActivity(new Intent(PromotionsActivity.this, SpecialOfferCenterActivity.class));
            }
        });

        // The request starts from here, so each creation of the activity fetches the list once.
        initRecyclerView();

    }

    private void initRecyclerView() {

        RecyclerView recyclerView = findViewById(R.id.rv_special_offer);
        adapter = new SpecialOfferAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Loading begins only after the adapter is set, so updateList always has an adapter to
        // fill.
        loadPromotions();
    }

    private void loadPromotions() {

        // The dialog is created once and later calls only show it again; its cancel listener
        // closes the screen.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.LoadingProgressDialog);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        progressDialog.show();

        String promotionURL = ApiUrls.PROMOTION_LIST;
        // If getConnectedDevice yields null, the chained getCountryCode throws
        // NullPointerException. That is caught and the parameter is sent with no value, so the URL
        // ends in "?country=" instead of "?country=" followed by a code.
        try {
            promotionURL += "?country=" + DeviceManager.getInstance().getConnectedDevice().getCountryCode();
        } catch (NullPointerException e) {
            promotionURL += "?country=";
        }

        Request request = new Request.Builder()
                .url(promotionURL).build();
        Log.d(TAG, "Promotions URL = " +  promotionURL);

        // A new client is built for each call to this method.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        // enqueue runs the call on an OkHttp worker thread, so both callbacks below run there and
        // not on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "Request onFailed: " + e.getMessage());
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // The body can be read only once; the whole string is kept for logging and
                    // parsing.
                    String json = response.body().string();
                    Log.d(TAG, "Special Offer JSON = " + json);
                    JSONObject jsonObject;

                    try {
                        jsonObject = new JSONObject(json);
                        // status is compared as a string; optString returns "" when the key is
                        // missing, so a missing status takes the else branch.
                        String status = jsonObject.optString("status");
                        if (status.equals("200")) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj != null) {
                                int total = dataObj.optInt("total");
                                JSONArray activityArray = dataObj.optJSONArray("activityList");
                                if (activityArray != null) {
                                    List<SpecialOffer> offerList = new ArrayList<>();
                                    // Each array element becomes one SpecialOffer; optInt gives 0
                                    // and optString gives "" for missing keys.
                                    for (int i = 0; i < activityArray.length(); i++) {
                                        JSONObject object = activityArray.optJSONObject(i);
                                        SpecialOffer offer = new SpecialOffer();
                                        offer.setActivityId(object.optInt("activityId"));
                                        offer.setActivityName(object.optString("activityName"));
                                        offer.setActivityImg(object.optString("activityImg"));
                                        offer.setExpire(object.optString("expire"));
                                        offerList.add(offer);
                                    }
                                    // The field is replaced with a complete new list before 1001
                                    // is sent. An empty activityList still posts 1001 and empties
                                    // the shown list.
                                    offers = offerList;
                                    handler.sendEmptyMessage(1001);
                                }
                            }
                        } else {         // other status code
                            Log.d(TAG, "Status code = " + status);
                            progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    response.close();
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called only from the handler on the main thread. The adapter keeps this same list reference,
     * and notifyDataSetChanged makes the RecyclerView rebind every row.
     */
    private void updateList() {
        adapter.setOffers(offers);
        adapter.notifyDataSetChanged();
    }
}
