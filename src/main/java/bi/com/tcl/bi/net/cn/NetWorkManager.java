/*
 * Batches report messages and posts them to the server. addToQueue creates the queue and a
 * one-minute Timer on first use, and sends early when the count or byte threshold is crossed;
 * every early send restarts the timer. Each send wraps the messages in a JSON array and stamps the
 * base message with the current time. It posts both as form fields through the shared HTTPServer
 * and passes the server's returnCode outcome to an optional ReportCallBack. Error and callback
 * sends skip the queue.
 */
package bi.com.tcl.bi.net.cn;

import android.content.Context;
import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.common.Const;
import bi.com.tcl.bi.http.BasicPostRequest;
import bi.com.tcl.bi.http.HTTPServer;
import bi.com.tcl.bi.http.HttpResponseHandler;
import bi.com.tcl.bi.interfaces.ReportCallBack;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkManager {
    /**
     * JSON template sent as basicInfo; each send replaces its bi_currentTimeOnly token with the
     * send time.
     */
    private String baseMessage;
    private String baseUrl;
    private IMsgQueue iMsgQueue;
    private Context mContext;
    private Timer mTimer;
    /**
     * Set after init runs, so the queue and timer are created at most once through initNetThread.
     */
    private boolean ifInitTimer = false;
    private MyTimerTask mTimerTask;


    public NetWorkManager(Context context, String baseMsg, String baseUrl, ExecutorService executorService) {
        BILog.i("init NetWorkManager");
        mContext = context;
        baseMessage = baseMsg;
        this.baseUrl = baseUrl;
        // The caller's executor is passed to the HTTPServer singleton, so construction must come
        // before any send.
        HTTPServer.getInstance().init(executorService);
    }

    private void initNetThread() {
        if (!ifInitTimer) {
            init();
            ifInitTimer = true;
        }
    }

    private void init() {
        iMsgQueue = new MessageQueue();
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        // First periodic flush comes after 1 s, then one every 60 s.
        mTimer.schedule(mTimerTask, 1000L, Const.PEROID_NETWORK_TIME);
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread; sendQueueMsg is synchronized on this object, so it
            // does not interleave with addToQueue.
            sendQueueMsg();
        }
    }

    public synchronized void addToQueue(String msg) {
        initNetThread();
        if (iMsgQueue == null) return;
        iMsgQueue.addQueue(msg);
        // Size is the base message bytes plus the queue bytes. For example, a 300-byte base plus
        // 1250 queue bytes gives 1550 > 1500 and triggers a send.
        ifMatchConditionToReport(
                baseMessage.getBytes().length + iMsgQueue.getQueueByteSize(),
                iMsgQueue.getQueueList().size());

    }

    private void ifMatchConditionToReport(int size, int counts) {
        // The count check is tested first. A cancelled java.util.Timer cannot be scheduled again,
        // so each branch builds a new one, and the next periodic flush comes a full 60 s after
        // this send.
        if (counts > Const.NETWORK_SEND_MIN_COUNTS) {
            sendQueueMsg();
            mTimer.cancel();
            mTimer = new Timer();
            mTimerTask = new MyTimerTask();
            mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
        } else if (size > Const.NETWORK_SEND_SIZE) {
            sendQueueMsg();
            mTimer.cancel();
            mTimer = new Timer();
            mTimerTask = new MyTimerTask();
            mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
        }
    }

    public synchronized void addToQueueRightNow(String msg) {
        initNetThread();
        // An empty message is skipped, but the queue is still sent and the timer reset, so an
        // empty string simply forces a flush.
        if (!TextUtils.isEmpty(msg)) {
            iMsgQueue.addQueue(msg);
        }
        sendQueueMsg();
        mTimer.cancel();
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        mTimer.schedule(mTimerTask, Const.PEROID_NETWORK_TIME, Const.PEROID_NETWORK_TIME);
    }

    public void sendErrorMsg(String msg) {
        initNetThread();
        BILog.i("sendErrorMsg()");
        List<String> msgList = new ArrayList<>();
        msgList.add(msg);
        // Goes straight to the error host without queueing or a callback.
        sendMsgToServer(msgList, getErrorReportUrl(), null);
    }

    private synchronized void sendQueueMsg() {
        if (iMsgQueue == null) return;
        // sendMsgToServer turns the list into a JSON string before it returns, so clearing
        // afterwards does not change what is sent. The messages are not kept for a retry, whatever
        // the server replies.
        sendMsgToServer(iMsgQueue.getQueueList(), getUrl(), null);
        iMsgQueue.removeQueueData();
    }

    public void sendMsgWithCallBack(String message, final ReportCallBack reportCallBack) {
        initNetThread();
        List<String> msgToSend = new ArrayList<>();
        msgToSend.add(message);
        // A single message goes straight to the data URL, so the callback reports on this message
        // alone.
        sendMsgToServer(msgToSend, getUrl(), reportCallBack);
    }

    public void sendMsgToServer(List<String> listMsg, String url, final ReportCallBack reportCallBack) {
        // A null or empty list sends nothing and never calls the callback.
        if (listMsg == null || listMsg.size() == 0) {
            return;
        }

        JSONArray jsonArray = new JSONArray(listMsg);
        // String.replace returns a new string, so baseMessage keeps its token for the next send.
        String newJsonMessage = baseMessage.replace("bi_currentTimeOnly", String.valueOf(System.currentTimeMillis()));

        String sendData = jsonArray.toString();
        boolean basicInfo = DataUtil.isGoodJson(newJsonMessage);
        boolean dataInfo = DataUtil.isGoodJsonArray(sendData);
        // A malformed template or data array returns silently, also without a callback.
        if (!basicInfo || !dataInfo) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("basicInfo", newJsonMessage);
        params.put("dataInfo", sendData);

        BasicPostRequest request = new BasicPostRequest(url, params, new HttpResponseHandler() {
            @Override
            public void onResponse(int code, String response) {
                BILog.i("onResponse " + code + " " + response);
                // Success needs both HTTP 200 and a returnCode of 200 in the body. HTTP 200 with
                // returnCode 500 calls onFail with returnMessage.
                if (code == 200) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String returnCode = obj.getString("returnCode");
                        String returnMessage = obj.getString("returnMessage");
                        if (Integer.valueOf(returnCode) == 200) {
                            if (reportCallBack != null) {
                                reportCallBack.onSuccess(returnMessage);
                            }
                        } else {
                            if (reportCallBack != null) {
                                reportCallBack.onFail(returnMessage);
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks returnCode or returnMessage, ends
                        // here, and the raw response goes to onFail.
                        e.printStackTrace();
                        if (reportCallBack != null) {
                            reportCallBack.onFail(response);
                        }
                    }
                } else {
                    if (reportCallBack != null) {
                        reportCallBack.onFail(response);
                    }
                }
            }
        });

        // The result arrives only through onResponse, so this method returns before the outcome is
        // known.
        HTTPServer.getInstance().doRequest(request);
    }

    private String getErrorReportUrl() {
        // DataReport.isDebugModel selects the test error host; otherwise the regular one is used.
        if (!DataReport.isDebugModel) {
            return Const.ERROR_URL_REGULAR_HOST + Const.ERROR_URL_API;
        } else {
            return Const.ERROR_URL_TEST_HOST + Const.ERROR_URL_API;
        }
    }

    public String getUrl() {
        // Data sends use the host given to the constructor plus URL_PORT: a baseUrl of H gives
        // H/report/custom.
        return baseUrl + Const.URL_PORT;
    }


}
