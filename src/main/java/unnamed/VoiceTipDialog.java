/*
 * Shows a full-screen listening dialog with an animated voice image and a list of spoken-command
 * tips fetched for the device language. loadTips shows the dialog, which builds its views in
 * onCreate, then requests the tips on a background thread. A successful reply with error code "0"
 * is posted back to the handler, which stores the tips, reveals the title and refreshes the list.
 * TipAdapter reads the tips array for each row, so the list stays empty until that post runs.
 */
package unnamed;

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

import com.ixralor.main.R;

public class VoiceTipDialog extends Dialog {

    private Context context;
    private Handler handler;
    private TipAdapter adapter;
    private ListView tipList;
    private CircleAnimator voiceAnimator;
    private ImageView voiceView;
    private TextView titleView, listeningText;
    private TreeNode[] tips;

    public VoiceTipDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        adapter = new TipAdapter();
        // Handler() binds to the looper of the thread that builds the dialog, so the tip update
        // runs on that thread; building the dialog on the main thread keeps view changes there.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_tip);
        voiceView = (ImageView) findViewById(R.id.voice_view);
        tipList = (ListView) findViewById(R.id.voice_tip_list);
        tipList.setAdapter(adapter);
        titleView = (TextView) findViewById(R.id.voice_title);
        listeningText = (TextView) findViewById(R.id.listening_text);

        voiceAnimator = new CircleAnimator(voiceView, context);
        // The animation starts when the views are first created, on the first show.
        voiceAnimator.startAnimation();
    }

    public void loadTips() {
        // show comes first so that onCreate has set titleView before the reply can be posted.
        show();
        // The locale's language code, such as "en", selects which tips are requested.
        final String language = context.getResources().getConfiguration().locale.getLanguage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestUtil.getInstance(context).fetchVoiceTips(language, new RequestUtil.ResultCallback() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        parseConfig((ConfigResponse) response);

                    }

                    public void parseConfig(ConfigResponse getConfigInfo) {
                        if (getConfigInfo != null) {
                            Log.d("ShakeTips", "getConfigInfo onSuccessResponse getConfigInfo = " + getConfigInfo);
                            // Any other error code, an error response or a null reply only logs,
                            // leaving the list empty and the title unchanged.
                            if ("0".equals(getConfigInfo.getErrorcode())) {
                                final TreeNode[] data = getConfigInfo.getData();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // tips is assigned only on the handler's thread, where the
                                        // adapter also reads it, and notifyDataSetChanged must
                                        // follow so the list re-counts its rows.
                                        tips = data;
                                        titleView.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                Log.w("ShakeTips",
                                        "getConfigInfo onSuccessResponse errormsg = "
                                                + getConfigInfo.getErrormsg());
                            }
                        } else {
                            Log.w("ShakeTips", "getConfigInfo onSuccessResponse list error, list = null");
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        Log.w("ShakeTips", "getConfigInfo onErrorResponse");
                    }
                });
            }
        }).start();
    }

    class TipAdapter extends BaseAdapter {

        private TipAdapter() {}

        @Override
        public int getCount() {
            // Zero rows until tips arrive.
            return tips == null ? 0 : tips.length;
        }

        @Override
        public Object getItem(int position) {
            // Rows are addressed only by position; getItem and getItemId carry no data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a new row is inflated only when none is offered, and its
            // TextViews are cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.voice_tip_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.voice_tip_title);
                holder.contentView = (TextView) convertView.findViewById(R.id.voice_tip_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String title = tips[position].getParent();
            // A null parent title shows as empty text.
            holder.titleView.setText(title == null ? "" : title);
            holder.contentView.setText(tips[position].getChildrenAString());
            return convertView;
        }
    }

    class ViewHolder {
        TextView titleView;
        TextView contentView;

        private ViewHolder() {}
    }
}
