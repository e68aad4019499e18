/*
 * Binds promotion cards for PromotionsActivity's list. When a card's button is pressed, it fetches
 * that offer's code from the server and opens SpecialOfferDetailActivity with it. onBindViewHolder
 * fills the image and name and hooks the button to requestOfferDetail. That method needs a
 * connected device and sends the user to Connect2Activity otherwise. With a device, it shows a
 * shared progress dialog and enqueues a GET whose URL carries the offer id and device fields. The
 * callback accepts status 200 or 305 and passes the offer plus three values from data in the
 * intent; other statuses and JSON errors show a toast on the hosting Activity's UI thread.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ixralor.main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoader;
import unnamed.SpecialOffer;
import unnamed.ApiUrls;
import unnamed.DeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/**
 * The adapter of rv_special_offer in activity_promotions layout
 */
public class SpecialOfferAdapter extends RecyclerView.Adapter<SpecialOfferAdapter.OfferViewHolder> {

    private static final String TAG = SpecialOfferAdapter.class.getSimpleName();

    /**
     * Used to start activities and build the dialog; requestOfferDetail casts it to Activity to
     * reach runOnUiThread, so it must be an Activity.
     */
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before data arrives; setOffers replaces
     * the reference.
     */
    private List<SpecialOffer> offers;

    /**
     * Created on the first button press and reused for every later request.
     */
    private ProgressDialog progressDialog;

    SpecialOfferAdapter(Context context) {
        this.context = context;
        offers = new ArrayList<>();
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_offer_card, parent, false);
        return new SpecialOfferAdapter.OfferViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        ImageLoader.getInstance().loadImage(offers.get(position).getActivityImg(), holder.imageView);
        holder.nameText.setText(offers.get(position).getActivityName());
        // A new listener is installed on every bind, so a recycled holder's button always acts on
        // the position it was last bound to.
        holder.codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOfferDetail(offers.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Stores the caller's list reference as is; the caller must then call notifyDataSetChanged, as
     * PromotionsActivity.updateList does.
     */
    public void setOffers(List<SpecialOffer> offers) {
        this.offers = offers;
    }

    private void requestOfferDetail(SpecialOffer offer, int position) {

        TCLDeviceInfo info = DeviceManager.getInstance().getConnectedDevice();
        if (info == null) {     // No device connected to phone
            // No request is made in this case; only Connect2Activity is started.
            context.startActivity(new Intent(context, Connect2Activity.class));
        } else {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context, R.style.LoadingProgressDialog);
            }
            progressDialog.show();

            // params holds a JSON-style object built by string concatenation, with every value in
            // quotes, so activityId 12 becomes "activityId":"12" even though it is an int.
            String requestURL = ApiUrls.OFFER_DETAIL + "?params={" +
                    "\"activityId\":\"" + offer.getActivityId() + "\"," +
                    "\"sn\":\"" + info.getSnCode() + "\"," +
                    "\"dnum\":\"" + info.getTvDeviceNum() + "\"," +
                    "\"country\":\"" + info.getCountryCode() + "\"," +
                    "\"clientType\":\"" + info.getClientType() + "\"," +
                    "\"customerCode\":\"" + info.getClientCode() + "\"" +
                    "}";
            Log.d(TAG, "url = " + requestURL);
            Request request = new Request.Builder()
                    .url(requestURL).build();
            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);

            // Both callbacks run on an OkHttp worker thread, which is why the toasts below go
            // through runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "Request onFailed: " + e.getMessage());
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        Log.d(TAG, "Special Offer Detail JSON = " + json);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(json);
                            String status = jsonObject.optString("status");
                            // 305 is handled exactly like 200: both open the detail screen.
                            if (status.equals("200") || status.equals("305")) {
                                // data must be present for these two statuses. optString gives ""
                                // for missing keys, and SpecialOfferDetailActivity hides its copy
                                // or link button when those values are empty.
                                JSONObject dataObj = jsonObject.optJSONObject("data");

                                Intent intent = new Intent(context, SpecialOfferDetailActivity.class);
                                // The offer travels as a Serializable extra; the detail screen
                                // reads it back with getSerializableExtra.
                                intent.putExtra("special_offer", offers.get(position));
                                intent.putExtra("code", dataObj.optString("codeNum"));
                                intent.putExtra("btn_desc", dataObj.optString("btnDesc"));
                                intent.putExtra("btn_url", dataObj.optString("btnUrl"));
                                context.startActivity(intent);

                            } else {     // other status code
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "Fail to get this offer", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Fail to get this offer", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        // An unsuccessful HTTP reply closes the body and shows no message.
                        response.close();
                    }
                    // Reached after every response outcome, including the JSON error path.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Holds the three views of item_special_offer_card, looked up once per holder so binding does
     * not search the layout again.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        Button codeButton;

        OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_offerer);
            nameText = itemView.findViewById(R.id.tv_activity_name);
            codeButton = itemView.findViewById(R.id.btn_special_get_code);
        }
    }
}
