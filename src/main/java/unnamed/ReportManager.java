/*
 * Collects report messages and posts them in batches as the form parameters basicInfo and
 * dataInfo. Setup is lazy: the first public call creates the request client and, when settings
 * allow, a message queue (persistent or in memory) and a repeating timer that flushes it. The
 * queue is flushed when the timer fires, when its item count or size passes a limit, or on
 * addMessageAndFlush. Each early flush cancels the timer and starts a new one, so the next timed
 * flush comes a full period later. reportError skips the queue and posts a single message at once
 * to a URL chosen by report mode.
 */
package unnamed;

import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    private SendTask task;
    private Timer timer;
    private VolleyClient requestQueue;
    private StringList reportQueue;
    /**
     * Set to true only after the client and reporting have been set up, so that setup runs once
     * per instance.
     */
    private boolean initialized = false;
    private Context context;
    private String baseInfo;

    public ReportManager(Context context, String baseInfo) {
        BiReportLogger.logDebug("init NetWorkManager");
        this.context = context;
        this.baseInfo = baseInfo;
    }

    /**
     * Called at the start of each public method, so the constructor only stores its arguments.
     */
    private void ensureInitialized() {
        if (!this.initialized) {
            this.requestQueue = new VolleyClient(this.context);
            initReporting();

            this.initialized = true;
        }
    }

    /**
     * When the condition is false, reportQueue and timer stay null. addMessage,
     * addMessageAndFlush and sendQueuedMessages check reportQueue for null.
     */
    private void initReporting() {
        // No queue and no timer when an interval of 30000 or more is configured
        if (!ReportSettings.intervalEnabled || ReportSettings.interval < 30000) {
            // Whichever queue is built here is the one sendQueuedMessages reads and clears.
            if (ReportSettings.persistentQueueEnabled) {
                this.reportQueue = createReportQueue(this.context);
            } else {
                this.reportQueue = new DefaultStringCollection();
            }
            this.timer = new Timer();
            this.task = new SendTask();
            // The first timed flush runs 1000 ms after setup, then once every sendPeriod
            // milliseconds.
            this.timer.schedule(this.task, 1000L, ReportLimits.sendPeriod);
        }
    }

    private PersistentReportQueue createReportQueue(Context context) {
        BiReportLogger.logInfo("");
        String dbName = ReportUtils.getQueueName(context);
        BiReportLogger.logInfo("");
        return new PersistentReportQueue(context, 1, dbName);
    }

    public synchronized void addMessage(String message) {
        ensureInitialized();
        if (this.reportQueue != null) {
            this.reportQueue.add(message);

            // Adds the queue's size() to the byte length of baseInfo in the default charset; for
            // example, size() of 900 and a 120-byte baseInfo give 1020.
            int sendSize = this.reportQueue.size() + this.baseInfo.getBytes().length;
            BiReportLogger.logDebug("sendSize : " + sendSize);
            // The item count is taken from getItems().size(), separately from size() above.
            int itemSize = this.reportQueue.getItems().size();
            BiReportLogger.logDebug("list." + "size" + " : " + itemSize);

            checkThresholds(sendSize, itemSize);
        }
    }

    private void checkThresholds(int  sendSize, int  itemSize) {
        // The count limit is checked first, and the size limit only when the count is within
        // bounds; exceeding either one (strictly greater) triggers a single flush.
        if(itemSize > ReportLimits.maxQueueSize) {
            BiReportLogger.logDebug("count" + " size : " + itemSize);
            sendQueuedMessages();
            // A cancelled java.util.Timer cannot schedule again, so a fresh Timer and task are
            // needed. Starting with a delay of sendPeriod pushes the next timed flush a full
            // period after this one.
            this.timer.cancel();
            this.timer = new Timer();

            this.task = new SendTask();
            this.timer.schedule(this.task, ReportLimits.sendPeriod, ReportLimits.sendPeriod);
        }
        else if(sendSize > ReportLimits.maxSendSize) {
            BiReportLogger.logDebug("overSize" + " sendSize : " + sendSize);
            sendQueuedMessages();
            this.timer.cancel();
            this.timer = new Timer();
            this.task = new SendTask();
            this.timer.schedule(this.task, ReportLimits.sendPeriod, ReportLimits.sendPeriod);
        }
    }

    public synchronized void addMessageAndFlush(String message) {
        ensureInitialized();
        if (this.reportQueue == null)
            return;
        // A null or empty message is not queued, but the flush still happens, so calling this with
        // an empty message just flushes.
        if (!TextUtils.isEmpty(message))
            this.reportQueue.add(message);
        sendQueuedMessages();
        this.timer.cancel();
        this.timer = new Timer();
        this.task = new SendTask();
        this.timer.schedule(this.task, ReportLimits.sendPeriod, ReportLimits.sendPeriod);
    }

    public void reportError(String message) {
        ensureInitialized();
        BiReportLogger.logDebug("sendErrorMsg()");
        List<String> messages = new ArrayList<>();
        messages.add(message);
        // The callback is null, so the outcome is only logged.
        sendToVolley(messages, getReportUrl(), null);
    }

    /**
     * Synchronized because SendTask calls it on the timer's thread while the add methods run on
     * callers' threads; both use this instance's lock.
     */
    private synchronized void sendQueuedMessages() {
        BiReportLogger.logDebug("sendQueueMsg");
        if (this.reportQueue != null) {
            sendToVolley(this.reportQueue.getItems(), getCustomReportUrl(), null);
            // sendToVolley has already turned the items into a JSON string before returning, so
            // clearing the queue here does not change that payload.
            this.reportQueue.clear();
        }
    }

    private void sendToVolley(List<String> messages, String url, ReportCallback callback) {
        BiReportLogger.logDebug("sendMsgToVolley()");
        // A null or empty list sends nothing.
        if ((messages != null) && (messages.size() != 0)) {
            JSONArray arrayData = new JSONArray(messages);
            String basicInfo = this.baseInfo;
            // Replaces every bi_currentTimeOnly token in baseInfo with the current milliseconds,
            // so each request carries its own send time.
            final String baseInfoReplace = basicInfo.replace("bi_currentTimeOnly", String.valueOf(System.currentTimeMillis()));
            final String dataInfo = arrayData.toString();
            BiReportLogger.logDebug("**   send Size total : **");
            BiReportLogger.logDebug("basicInfo : " + baseInfoReplace);
            BiReportLogger.logDebug("dataInfo : " + dataInfo);

            boolean isBaseInfoJson = ReportUtils.isJsonObject(baseInfoReplace);
            boolean isDataInfoJson = ReportUtils.isJsonArray(dataInfo);
            // Both strings must parse as a JSON object and a JSON array. Otherwise the batch is
            // only logged and not sent, although sendQueuedMessages still clears the queue
            // afterwards.
            if ((isBaseInfoJson) && (isDataInfoJson)) {
                ReportRequest stringRequest = new ReportRequest(1, url, new ReportResponseListener(callback), new ReportErrorListener(callback)) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("basicInfo", baseInfoReplace);
                        map.put("dataInfo", dataInfo);
                        return map;
                    }
                };
                this.requestQueue.add(stringRequest);
            }
            else {
                BiReportLogger.logInfo("isBaseInfoJson" + " : " + isBaseInfoJson);
            }
        }
    }

    private String getReportUrl() {
        String reportUrl = "";
        BiReportLogger.logInfo("");
        // Mode 0 and mode 1 choose fixed hosts; any other mode returns an empty URL.
        if(ReportSettings.reportMode == 0) {
            reportUrl = "https://report-o.api.example/report/custom";
        } else if (ReportSettings.reportMode == 1) {
            reportUrl = "https://report-t.api.example/report/custom";
        }

        BiReportLogger.logDebug("reportMode" + " : " + ReportSettings.reportMode + "  0 ：正式服务器、1 测试服务器");
        BiReportLogger.logDebug("url" + " : " + reportUrl);

        return reportUrl;
    }

    private String getCustomReportUrl() {
        // Queued batches go to the configured reportHost, unlike reportError, which uses the
        // mode-based URL.
        String url = ReportSettings.reportHost + "/report/custom";
        BiReportLogger.logDebug("reportMode" + " : " + ReportSettings.reportMode + "  0 ：正式服务器、1 测试服务器");
        BiReportLogger.logDebug("url" + " : " + url);

        return url;
    }

    class ReportErrorListener implements VolleyCallbacks.ErrorCallback {

        private ReportCallback callback;

        public ReportErrorListener(ReportCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(ReportError cause) {
            String error = cause.toString();
            BiReportLogger.logError("report error : " + error);
            if (this.callback != null)
                this.callback.onError(error);
        }
    }

    class ReportResponseListener implements VolleyCallbacks.ResponseCallback<String> {
        private ReportCallback callback;

        public ReportResponseListener(ReportCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonData = new JSONObject(response);
                String msg = jsonData.getString("returnCode");
                String returnMessage = jsonData.getString("returnMessage");
                // Any returnCode other than 200 goes to onError. A missing key raises
                // JSONException, which is only printed, so the callback then receives neither
                // call.
                if (Integer.valueOf(msg).intValue() != 200) {
                    Log.e("BI_SDK __/" + Thread.currentThread().getName(), "report error");
                    Log.e("BI_SDK __/" + Thread.currentThread().getName(), "error message : " + returnMessage);
                    if (this.callback != null) {
                        this.callback.onError(returnMessage);
                    }
                } else {
                    Log.i("BI_SDK __/" + Thread.currentThread().getName(), "report success");
                    if (this.callback != null)
                        this.callback.onSuccess(returnMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class SendTask extends TimerTask {

        private SendTask () {}

        @Override
        public void run() {
            BiReportLogger.logDebug("Timer on Time");
            // Runs on the Timer's background thread.
            sendQueuedMessages();
        }
    }

}
