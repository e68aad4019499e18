/*
 * Keeps one TCP connection from the phone to a TV and exchanges length-prefixed UTF-8 text
 * messages of the form command>>payload. connect() opens the socket and starts a reader thread
 * that parses incoming messages and hands them to registered listeners. It also starts a heartbeat
 * thread that sends command 150 about every three seconds and drops the link once no 150 has
 * arrived for fifteen seconds. stop() ends both loops and closes the socket; failed sends and a
 * missed heartbeat call it and report a disconnect. The listener list and several flags are
 * static, so every NetSocket instance shares them.
 */
package com.ralsadex.tcast.privateProtocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description This class is used for creating socket connection between TV and
 * Mobile Phone.
 */
public class NetSocket {
    private static final String TAG = "NetSocket";
    /**
     * What code of the one-shot message that mHandler receives after a connection is made.
     */
    private static final int SEND_PERSONAL_CONNECTED_MSG = 1000;
    /**
     * Recreated on every successful connect; 30 seconds after the latest connect, its task sets
     * flag back to true and cancels itself.
     */
    public static Timer avoidRepeatTimer = null;
    /**
     * Milliseconds of heartbeat silence after which the check thread treats the TV as offline.
     */
    public static final int TIME_OUT = 15 * 1000;
    Socket s = null;
    private InetSocketAddress isa = null;
    DataInputStream dis = null;
    DataOutputStream dos = null;
    private String reMsg = null;
    /**
     * True from a successful connect until stop(); connect() skips reconnecting while it is set,
     * and the reader loop runs only while it is set.
     */
    public Boolean isContect = false;

    public String ip = null;
    /**
     * Time the last 150 message was received; 0 means none has arrived yet or the value was reset
     * after an offline detection, and 0 disables the timeout check.
     */
    private long lastGetOnlineSignalTime = 0;
    /**
     * False while this instance's check thread is running and true once it has left; connect()
     * waits on it so the old thread is finished before a new one starts.
     */
    private boolean isThreadExit = true;

    /**
     * Run flag of the check loop: stop() clears it to end the loop, and connect() sets it when it
     * starts a new check thread.
     */
    public static boolean isCheckOnlineThreadAlive = false;
    /**
     * True when the connected message may be posted; connect() clears it and the timer task sets
     * it again.
     */
    public static boolean flag = true;

    private Context mcontext = null;

    /**
     * A Handler built without a Looper binds to the Looper of the thread that creates this
     * NetSocket, so that thread needs a Looper, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_PERSONAL_CONNECTED_MSG:
                    // The device manager is checked again after the 500 ms delay, so a link lost
                    // in between sends nothing; the payload joins the user id and the phone name
                    // with >>.
                    if (mcontext != null && TCLDeviceManager.getInstance().isConnected()) {
                        Log.i(TAG, "send personaltv_active_con msg!");
                        NScreenApplication app = (NScreenApplication) mcontext.getApplicationContext();
                        MainService.sendCommand(160,
                                app.getUserId_2() + ">>"
                                        + app.getPhone_name());
                    }
                    break;

                default:

                    break;
            }
        }
    };

    private Runnable checkOnlineRunnable = new Runnable() {

        @Override
        public void run() {
            isThreadExit = false;
            while (isCheckOnlineThreadAlive) {
                try {
                    // An interrupt from stop() only cuts this sleep short; stop() has already
                    // cleared the loop condition, so the loop ends after this pass.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    if (dos != null) {// 发送150信号以判断电视是否在线
                        // Each heartbeat is a 5-byte frame: the int length 5, then the bytes of
                        // 150>>. A write error means the link is gone, so the thread stops the
                        // socket, reports the disconnect and exits.
                        writeMyUTF(dos, "150>>");
                        dos.flush();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "sendUrgentData has no response>>writeMyUTF  ERROR!");
                    stop();
                    notifyDeviceDisconnectedListeners();
                    e.printStackTrace();
                    isThreadExit = true;
                    return;
                }
                // Example: with the last 150 at 100000 ms and the time now 115001 ms, the gap of
                // 15001 exceeds 15000, so the TV counts as offline; stop() clears
                // isCheckOnlineThreadAlive, which ends the loop.
                if (lastGetOnlineSignalTime != 0
                        && (System.currentTimeMillis() - lastGetOnlineSignalTime) > TIME_OUT) {
                    Log.v(TAG, "lastGetOnlineSignalTime==>" + lastGetOnlineSignalTime + "&&currentTimeMillis==>" + System.currentTimeMillis());
                    stop();
                    notifyDeviceDisconnectedListeners();
                    lastGetOnlineSignalTime = 0;
                    Log.e(TAG, "DEVICE is offline>>normal offline");
                }
            }
            // 退出private tv在线检测线程
            isThreadExit = true;
        }
    };

    /**
     * connect() replaces this with a fresh Thread because a finished Thread cannot be started
     * again; stop() interrupts whichever thread is current.
     */
    private Thread checkOnlineThread = new Thread(checkOnlineRunnable);

    public NetSocket(String ip) {
        this.ip = ip;
    }

    public NetSocket(Context mcontext, String ip) {
        super();
        this.ip = ip;
        this.mcontext = mcontext;

    }

    /**
     * @Description This sendCommand is to send command.
     */
    public boolean sendCommand(int comd, String information) {
        // Returns true only after the frame is written and flushed; a null output stream means no
        // connection, which reports a disconnect without calling stop().
        boolean isSendout = false;
        try {
            if (dos == null) {
                Log.v("zyd5", "sendCommand dos == null !");
                notifyDeviceDisconnectedListeners();
                isSendout = false;
            } else {
                writeMyUTF(dos, comd + ">>" + information);
                Log.v(TAG, comd + ">>" + information);
                dos.flush();
                isSendout = true;
            }
        } catch (Exception e) {

            Log.v(TAG, "Send Message error ,Message is = >"
                    + comd + ">>" + information);
            stop();
            notifyDeviceDisconnectedListeners();
            e.printStackTrace();
            isSendout = false;
        }
        return isSendout;
    }

    /**
     * Returns true at once when already connected, without opening a new socket.
     */
    public boolean QueryConnect() {
        return connect();
    }

    /**
     * Blocks the calling thread for an 800 ms pause, up to 5 s of TCP connect and the wait for any
     * previous check thread, so it cannot run on the Android main thread. It connects to port 6553
     * when SearchDeviceService holds a non-empty TV version string, otherwise to port 6537.
     */
    private boolean connect() {
        boolean isConnectSuc = true;
        if (isContect) {
            Log.v(TAG, "isContect>>" + isContect);
        } else {
            try {
                s = new Socket();
                Thread.sleep(800);
                Log.v("shareIP", "SearchDeviceService.tvVersionInfo:>>" + SearchDeviceService.tvVersionInfo);
                if (SearchDeviceService.tvVersionInfo != null && !"".equals(SearchDeviceService.tvVersionInfo)) {
                    isa = new InetSocketAddress(ip, 6553);
                } else {
                    isa = new InetSocketAddress(ip, 6537);
                }
                s.connect(isa, 5000);
                if (s.isConnected()) {
                    Log.v(TAG, "Socket start");
                    //在个人电视socket连接后发送一次连接成功消息，只发送一次!
                    Log.i(TAG, "-----after socket connected! flag = " + flag);
                    // flag is static, so among all instances only the first connect in each
                    // 30-second window posts the connected message, 500 ms later; removeMessages
                    // drops a copy still pending on this handler.
                    if (flag) {
                        mHandler.removeMessages(SEND_PERSONAL_CONNECTED_MSG);
                        mHandler.sendEmptyMessageDelayed(SEND_PERSONAL_CONNECTED_MSG, 500);
                        flag = false;
                        Log.i(TAG, "-----after notice personal tv! flag = " + flag);
                    }
                    //将Timer任务开启，保证任务顺利执行
                    if (avoidRepeatTimer != null) {
                        Log.i(TAG, "-----Timer is ok ");
                        avoidRepeatTimer.cancel();
                        avoidRepeatTimer = null;
                    }
                    avoidRepeatTimer = new Timer();
                    avoidRepeatTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //执行完任务,将flag重新置为true
                            flag = true;
                            if (avoidRepeatTimer != null) {
                                avoidRepeatTimer.cancel();
                                avoidRepeatTimer = null;
                            }
                            Log.i(TAG, "-----after timertask schedule! flag = " + flag);
                        }
                    }, 30 * 1000);
                    // isContect must be true before the reader thread starts, because ReceiveMsg
                    // returns at once when it is false.
                    isContect = true;
                    dos = new DataOutputStream(s.getOutputStream());
                    dis = new DataInputStream(s.getInputStream());

                    if (mListeners == null) mListeners = new ArrayList<OnMSGReceiveListener>();

                    new doThread().start();
                    // Polls every 5 ms until this instance's previous check thread has left its
                    // loop, so a second heartbeat loop never runs beside it.
                    while (!isThreadExit) {
                        Thread.sleep(5);
                    }
                    if (!isCheckOnlineThreadAlive) {
                        isCheckOnlineThreadAlive = true;
                        checkOnlineThread = new Thread(checkOnlineRunnable);
                        checkOnlineThread.start();
                    }
                }
            } catch (Exception e) {
                // Any failure, including a refused or timed-out connect, runs stop(), reports a
                // disconnect and returns false.
                isConnectSuc = false;
                Log.v(TAG, "Socket start failed");

                stop();
                notifyDeviceDisconnectedListeners();

                e.printStackTrace();
            }
        }
        return isConnectSuc;
    }

    /**
     * Sends one urgent byte; the server counts as closed only when that send throws.
     */
    public Boolean isServerClose(Socket socket) {
        Boolean serverIsClose = false;
        try {
            socket.sendUrgentData(0);

        } catch (Exception se) {
            serverIsClose = true;
        }
        return serverIsClose;
    }

    /**
     * @Description this class reads message(from TV) from sockets InputStream.
     */
    class doThread extends Thread {

        @Override
        public void run() {
            ReceiveMsg();
        }

    }

    /**
     * Static, so every NetSocket instance notifies the same listeners; registering, unregistering
     * and taking snapshots all lock NetSocket.class.
     */
    static ArrayList<OnMSGReceiveListener> mListeners = new ArrayList<OnMSGReceiveListener>();

    /**
     * The notify methods loop over this copy, so a listener may register or unregister during a
     * callback without disturbing the loop.
     */
    private static synchronized ArrayList<OnMSGReceiveListener> snapshotListeners() {
        return new ArrayList<OnMSGReceiveListener>(mListeners);
    }

    public interface OnMSGReceiveListener {

        public void OnMSGReceive(int comd, String info);

        public void OnDeviceDisconnected();

        public void OnError(int errorCode);

    }

    public void registerOnMSGReceiveListener(OnMSGReceiveListener l) {
        synchronized (NetSocket.class) {
            // Registering the same listener twice leaves a single entry.
            if (!mListeners.contains(l)) mListeners.add(l);
        }

    }

    public void unregisterOnMSGReceiveListener(OnMSGReceiveListener l) {
        synchronized (NetSocket.class) {
            mListeners.remove(l);
        }

    }

    private void notifyMSGReceiveListeners(int comd, String info) {
        if (mListeners != null) {
            for (OnMSGReceiveListener l : snapshotListeners()) {
                l.OnMSGReceive(comd, info);
            }
        }

    }

    /**
     * Listeners are called on whichever thread detected the loss: the heartbeat thread, the
     * connecting thread or the sender's thread.
     */
    private static void notifyDeviceDisconnectedListeners() {
        if (mListeners != null) {
            for (OnMSGReceiveListener l : snapshotListeners()) {
                l.OnDeviceDisconnected();
            }
        }
    }

    private void notifyErrorOccurListeners(int errorCode) {
        if (mListeners != null) {
            for (OnMSGReceiveListener l : snapshotListeners()) {
                l.OnError(errorCode);
            }
        }
    }

    /**
     * Closing the socket makes a blocked read in the reader thread fail, so that loop ends and
     * does not wait for the next frame. Streams are closed only when both dos and s exist, so a
     * second call finds dos null and skips closing.
     */
    public void stop() {
        isContect = false;
        isCheckOnlineThreadAlive = false;
        checkOnlineThread.interrupt();
        if (dos != null && s != null) {
            try {
                dos.close();
                s.close();
                dos = null;
                s = null;
                Log.v(TAG, "Socket closed");
            } catch (IOException e) {
                Log.v(TAG, "Socket close failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads frames until stop() clears isContect or a read returns null. A 150 only refreshes the
     * heartbeat time. For 223, 237 and any message with more than one payload part, the parts are
     * joined with >> after each one, so 223>>a>>b gives a>>b>>. A single part passes as is (160>>x
     * gives x), and no part gives null; String.split drops trailing empty parts, so 5>> also gives
     * null. A non-numeric command ends the loop, because the NumberFormatException is caught
     * outside it.
     */
    private void ReceiveMsg() {
        if (isContect) {
            String[] cmd = null;
            try {
                while (isContect) {
                    reMsg = readMyUTF(dis);
                    if (reMsg != null) {
                        Log.v(TAG, "Message received==>" + reMsg);
                        if (reMsg != null) {
                            cmd = reMsg.split(">>");
                            if (Integer.valueOf(cmd[0]) == 150) {
                                // 收到在线信号，记录时间
                                lastGetOnlineSignalTime = System
                                        .currentTimeMillis();
                            } else if (Integer.valueOf(cmd[0]) == 223) {
                                StringBuffer strbuf = new StringBuffer();
                                for (int i = 1; i < cmd.length; i++) {
                                    strbuf.append(cmd[i]).append(">>");
                                }
                                Log.i(TAG, "223--->strbuf=" + strbuf.toString());
                                notifyMSGReceiveListeners(
                                        Integer.valueOf(cmd[0]), strbuf.toString());
                            } else if (Integer.valueOf(cmd[0]) == 237) {
                                StringBuffer strbuf = new StringBuffer();
                                for (int i = 1; i < cmd.length; i++) {
                                    strbuf.append(cmd[i]).append(">>");
                                }
                                notifyMSGReceiveListeners(
                                        Integer.valueOf(cmd[0]), strbuf.toString());
                            } else if (cmd.length == 2) {
                                notifyMSGReceiveListeners(
                                        Integer.valueOf(cmd[0]), cmd[1]);
                            } else if (cmd.length > 2) {
                                StringBuffer strbuf = new StringBuffer();
                                for (int i = 1; i < cmd.length; i++) {
                                    strbuf.append(cmd[i]).append(">>");
                                }
                                notifyMSGReceiveListeners(
                                        Integer.valueOf(cmd[0]), strbuf.toString());
                            } else {
                                notifyMSGReceiveListeners(
                                        Integer.valueOf(cmd[0]), null);
                            }
                        }
                    } else {
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A frame is a 4-byte big-endian length from writeInt, followed by that many UTF-8 bytes; the
     * length counts bytes, not characters. Being synchronized on the instance keeps the heartbeat
     * and sendCommand from interleaving one frame's length with another frame's body.
     */
    public synchronized void writeMyUTF(DataOutputStream dos, String text) throws Exception {
        byte[] bArray = text.getBytes("utf-8");
        int length = bArray.length;
        Log.i(TAG, "writeMyUTF>> length = " + length);
        Log.i(TAG, "writeMyUTF>> str = " + text);
        dos.writeInt(length);
        dos.flush();
        dos.write(bArray, 0, length);
    }

    /**
     * Closes the stream and returns null on end of stream, an I/O error or a negative length.
     * Otherwise it reads the body in chunks of at most 8192 bytes and decodes it as UTF-8; length
     * 10000, for example, reads up to 8192 bytes, then the remaining 1808. If the stream ends
     * partway through the body, the bytes read so far are decoded and returned.
     */
    public String readMyUTF(DataInputStream dis) {
        int length = 0;
        byte[] bArray = null;
        try {
            length = dis.readInt();
        } catch (EOFException e) {
            e.printStackTrace();
            try {
                dis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                dis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        if (length < 0) {
            try {
                dis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        // The buffer is capped, so a large declared length is not allocated in one piece; a zero
        // length skips the loop and returns an empty string.
        byte[] buffer = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int i = 0;
        while (i < length) {
            int n = Math.min(length - i, buffer.length);
            int t = 0;
            try {
                t = dis.read(buffer, 0, n);
            } catch (IOException e) {
                try {
                    dis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }
            if (t != -1) {
                out.write(buffer, 0, t);
                i += t;
            } else {
                break;
            }
        }
        bArray = out.toByteArray();
        String text;
        try {
            text = new String(bArray, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return text;
    }
}
