/*
 * A full-screen dialog with a looping frame animation that shows voice-command tips. showVoiceTips
 * first shows the dialog. In overseas configuration it then only reveals a listening label.
 * Otherwise it fetches tips for the device language on a worker thread and hands them to the list
 * adapter through a Handler. dismissVoiceTips stops the animation and closes the dialog.
 */
package com.ralsadex.tcast.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempVoiceTipsBean;
import com.ralsadex.tcast.databean.TempVoiceTipsItemBean;
import com.ralsadex.tcast.util.FrameAnimationUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ixralor.main.R;

import java.util.List;

public class VoiceTips extends Dialog {
    private static final String TAG = "ShakeTips";
    private Context context;
    private TextView voice_title;
    private TextView listening_text;
    private ImageView voice_view;
    private ListView voice_tip_list;
    private FrameAnimationUtil animationUtil;
    private VoiceTipAdapter adapter;
    private TempVoiceTipsItemBean[] tipsData;
    private Handler handler;

    /**
     * The Handler binds to the looper of the thread that constructs the dialog, so posted tip
     * updates run on that thread.
     */
    public VoiceTips(Context context) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        adapter = new VoiceTipAdapter();
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_tip);

        voice_view = (ImageView) findViewById(R.id.voice_view);
        voice_tip_list = (ListView) findViewById(R.id.voice_tip_list);
        voice_tip_list.setAdapter(adapter);
        voice_title = (TextView) findViewById(R.id.voice_title);
        listening_text = (TextView) findViewById(R.id.listening_text);
        animationUtil = new FrameAnimationUtil(voice_view, context);
        // Starts when the content is first created. The only stop is in dismissVoiceTips.
        animationUtil.startAnimation();
    }

    public void showVoiceTips() {
        // show() comes first because it runs onCreate on first display. Until then listening_text,
        // voice_title and the adapter's list do not exist.
        show();
        // In overseas configuration no request is made, and the list stays empty.
        if (((NScreenApplication) context.getApplicationContext()).getConfig().overSea()) {
            listening_text.setVisibility(View.VISIBLE);
        } else {
            // The language code is read before the thread starts and passed to the request.
            final String lan = context.getResources().getConfiguration().locale.getLanguage();
            // The request runs on a worker thread. tipsData and views are touched only through
            // the posted runnable.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    RequestUtil.getInstance(context).getVoiceTips(lan, new RequestUtil.RequestDataCB() {

                        @Override
                        public void onSuccessResponse(List resp) {
                            // Only the first element of the response is used, and its data is
                            // applied only when the error code is the string "0". Any other code
                            // is just logged.
                            if (resp != null && resp.size() > 0) {
                                TempVoiceTipsBean tipsBean = (TempVoiceTipsBean) resp.get(0);
                                Log.d(TAG, "getConfigInfo onSuccessResponse getConfigInfo = " + tipsBean);
                                String errorCode = tipsBean.getErrorcode();
                                if ("0".equals(errorCode)) {
                                    final TempVoiceTipsItemBean[] data = tipsBean.getData();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Assigned on the handler's thread right before
                                            // notifyDataSetChanged, so the adapter never sees the
                                            // array change between a count and a getView.
                                            tipsData = data;
                                            voice_title.setVisibility(View.VISIBLE);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    Log.w(TAG, "getConfigInfo onSuccessResponse errormsg = " + tipsBean.getErrormsg());
                                }
                            } else {
                                Log.w(TAG, "getConfigInfo onSuccessResponse list error, list = " + resp);
                            }
                        }

                        @Override
                        public void onErrorResponse() {
                            Log.w(TAG, "getConfigInfo onErrorResponse");
                        }
                    });
                }
            }).start();
        }
    }

    public void dismissVoiceTips() {
        // The animation is stopped before the dialog closes. This method expects onCreate to have
        // run, since animationUtil is created there.
        animationUtil.stop();
        dismiss();
    }

    private class VoiceTipAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero until a successful response arrives, so the list starts empty.
            return tipsData == null ? 0 : tipsData.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered. Recycled rows bring their
            // ViewHolder in the tag, which skips the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.voice_tip_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.voice_tip_title);
                holder.content = (TextView) convertView.findViewById(R.id.voice_tip_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(tipsData[position].getParent());
            holder.content.setText(tipsData[position].getChildrenAString());
            return convertView;
        }

    }

    private class ViewHolder {
        TextView title;
        TextView content;
    }
}
