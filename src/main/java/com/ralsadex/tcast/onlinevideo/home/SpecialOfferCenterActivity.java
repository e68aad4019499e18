/*
 * Shows the offers already held by the connected device, queried by the device's serial number.
 * onCreate builds the views and then calls loadOffers, which does nothing when no device is
 * connected. Otherwise it shows a progress dialog and enqueues a GET. The callback parses the data
 * array into SpecialOffer objects carrying name, code, expiry and image, stores them in offers and
 * sends SHOW_LIST; a network failure or a non-200 status sends SHOW_FAIL instead. The main-thread
 * handler switches the ViewFlipper between the list (child 0) and child 1 and refreshes the
 * adapter.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ViewFlipper;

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
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class SpecialOfferCenterActivity extends BaseActivity {

    private static final String TAG = SpecialOfferCenterActivity.class.getSimpleName();

    /**
     * SHOW_LIST is sent only after offers has been replaced; SHOW_FAIL is sent on network failure
     * or a non-200 status.
     */
    private static final int SHOW_LIST = 1001;
    private static final int SHOW_FAIL = 1002;

    /**
     * Child 0 holds the list. Child 1 is shown at start and on SHOW_FAIL, and stays until
     * SHOW_LIST arrives.
     */
    private ViewFlipper viewFlipper;

    private SpecialOfferCenterAdapter adapter;

    /**
     * Written on the OkHttp callback thread, read by showOffers on the main thread after
     * SHOW_LIST.
     */
    private List<SpecialOffer> offers;

    private ProgressDialog progressDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_LIST:
                    showOffers();
                    break;
                case SHOW_FAIL:
                    viewFlipper.setDisplayedChild(1);
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_offer_center);
        initViews();
        loadOffers();
    }

    private void initViews() {
        viewFlipper = findViewById(R.id.vf_special_offer_center);
        // Starting on child 1 means the list shows only after a successful load; with no device,
        // child 1 is what remains.
        viewFlipper.setDisplayedChild(1);

        RecyclerView recyclerView = findViewById(R.id.rv_special_offer_center_list);
        adapter = new SpecialOfferCenterAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        TitleItem titleItem = findViewById(R.id.titleLayer);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadOffers() {
        TCLDeviceInfo info = DeviceManager.getInstance().getConnectedDevice();
        // Without a connected device there is no serial number to query, so no dialog is shown and
        // no request is made.
        if (info == null) {
            return;
        }

        // No cancel listener is set here, so cancelling only closes the dialog and the activity
        // stays open.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.LoadingProgressDialog);
        }
        progressDialog.show();

        String url = ApiUrls.OFFER_CENTER_LIST + "?sn=" + info.getSnCode();
        Request request = new Request.Builder()
                .url(url).build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "Request onFailed: " + e.getMessage());
                handler.sendEmptyMessage(SHOW_FAIL);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    String json = response.body().string();
                    Log.d(TAG, "Special Offer JSON = " + json);
                    JSONObject jsonObject;

                    try {
                        jsonObject = new JSONObject(json);
                        String status = jsonObject.optString("status");
                        if (status.equals("200")) {
                            // Here data is the array of offers itself, not an object wrapping a
                            // list as in the promotions response.
                            JSONArray dataArray = jsonObject.optJSONArray("data");
                            Log.d(TAG, "dataArray = " + dataArray + " size = " + (dataArray != null ? dataArray.length() : 0));
                            if (dataArray != null) {
                                List<SpecialOffer> offerList = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // getJSONObject throws JSONException if an element is not an
                                    // object; the catch below then sends no message.
                                    JSONObject object = dataArray.getJSONObject(i);
                                    SpecialOffer offer = new SpecialOffer();
                                    offer.setActivityName(object.optString("activityName"));
                                    offer.setCode(object.optString("codeNum"));
                                    offer.setExpire(object.optString("expire"));
                                    offer.setActivityImg(object.optString("activityImg"));
                                    offerList.add(offer);
                                }
                                // An empty array still sends SHOW_LIST, which shows child 0 with
                                // no rows.
                                offers = offerList;
                                handler.sendEmptyMessage(SHOW_LIST);
                            }
                        } else {         // other status code
                            Log.d(TAG, "Status code = " + status);
                            handler.sendEmptyMessage(SHOW_FAIL);
                        }
                    } catch (JSONException e) {
                        // A JSON error sends no message, so the flipper keeps whichever child it
                        // shows.
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
                // Dismissed after every response outcome; onFailure dismisses it on its own.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Runs only from the handler on the main thread; the adapter keeps the offers reference and
     * notifyDataSetChanged rebinds every row.
     */
    private void showOffers() {
        viewFlipper.setDisplayedChild(0);
        adapter.setOffers(offers);
        adapter.notifyDataSetChanged();
    }
}
