/*
 * Runs an Android service that finds peers on the local network over UDP port 6537 using
 * IpMessageProtocol messages. onCreate sets this device's identity, then on a background thread
 * binds the socket through connectSocket, which starts a receive thread running run(), and
 * broadcasts an online message. run() decodes each datagram, adds peers on online broadcasts
 * (command 1, which it answers with command 3) and on online answers (3), and removes them on
 * offline broadcasts (2). All other commands go to registered listeners. Peers live in a
 * concurrent map keyed by sender IP, and udpSocket and udpResPacket are shared by the receive
 * thread and the send methods.
 */
package com.ralsadex.tcast.privateProtocol;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcastsdk.mediacontroller.discover.IpMessageProtocol;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts both as the bound service and as the Runnable body of its own UDP receive thread.
 */
public class NetThreadHelper extends Service implements Runnable {
    private final IBinder mBinder = new LocalBinder();
    boolean flag = true;
    public static final String PHONE_FLAG = "TCL_PHONE";
    /**
     * Assigned at the end of onCreate so that the static newInstance can hand out the running
     * service.
     */
    private static NetThreadHelper instance;
    private String selfName;
    private String selfImei;
    /**
     * Gates the receive loop in run(); connectSocket sets it to true, and disconnectSocket or a
     * failed receive sets it to false.
     */
    private boolean onWork = false;
    private Thread udpThread = null;
    private DatagramSocket udpSocket = null;
    private DatagramPacket udpSendPacket = null;
    /**
     * Wraps resBuffer, so run() decodes the received bytes from resBuffer using this packet's
     * length.
     */
    private DatagramPacket udpResPacket = null;
    private final static int BUFFERLENGTH = 1024;
    private byte[] resBuffer = new byte[BUFFERLENGTH];
    private byte[] sendBuffer = null;
    /**
     * Keyed by the sender's IP string, so a second announcement from the same address replaces the
     * earlier Device.
     */
    private Map<String, Device> devices;
    private int deviceCount = 0;
    private static final String TAG = "NetThreadHelper";
    /**
     * Static, and sent as the third colon-separated field of the online broadcast; onCreate resets
     * it to "0", and so does an answer from a sender whose type contains "TV".
     */
    public static String onlineFlag;
    private String selfType;

    /**
     * 返回系统已创建的服务；服务未运行时启动它并返回null，onCreate之后才有实例
     */
    public static NetThreadHelper newInstance() {
        // The first call returns null because onCreate runs later on the main thread, so callers
        // must call again later or bind to the service.
        if (instance == null) {
            Context context = NScreenApplication.getInstance();
            context.startService(new Intent(context, NetThreadHelper.class));
            Log.e("zwh", "Service is not running,start it now");
        }
        return instance;
    }

    public class LocalBinder extends Binder {
        public NetThreadHelper getService() {
            return NetThreadHelper.this;
        }
    }

    public interface OnIpMSGReceiveListener {
        void OnIpMSGReceive(int commandNo, IpMessageProtocol ipmsgPro);

        void OnNotifyDeviceChange();

        void OnError(int errorType);
    }

    ArrayList<OnIpMSGReceiveListener> mListeners;

    /**
     * mListeners is created in onCreate, so this must not be called before the service exists; the
     * contains check keeps a listener from being registered twice.
     */
    public void registerOnIpMSGReceiveListener(OnIpMSGReceiveListener l) {
        synchronized (mListeners) {
            if (!mListeners.contains(l)) {
                mListeners.add(l);
            }
        }
    }

    public void unregisterOnIpMSGReceiveListener(OnIpMSGReceiveListener l) {
        synchronized (mListeners) {
            mListeners.remove(l);
        }
    }

    /**
     * Callbacks run over a copy, outside the lock, so a listener can unregister itself during a
     * callback without a ConcurrentModificationException.
     */
    private ArrayList<OnIpMSGReceiveListener> snapshotListeners() {
        synchronized (mListeners) {
            return new ArrayList<OnIpMSGReceiveListener>(mListeners);
        }
    }

    private void notifyListeners(int commandNo, IpMessageProtocol ipmsgPro) {
        // The receive thread is started before onCreate assigns mListeners, so a packet that
        // arrives early can reach this point while it is still null.
        if (mListeners != null) {
            for (OnIpMSGReceiveListener l : snapshotListeners()) {
                l.OnIpMSGReceive(commandNo, ipmsgPro);
            }
        }
    }

    private void notifyDeviceChangeListeners() {
        if (mListeners != null) {
            for (OnIpMSGReceiveListener l : snapshotListeners()) {
                l.OnNotifyDeviceChange();
            }
        }
    }

    private void notifyErrorOccurListeners(int err) {
        if (mListeners != null) {
            for (OnIpMSGReceiveListener l : snapshotListeners()) {
                l.OnError(err);
            }
        }
    }

    private synchronized void addUser(IpMessageProtocol ipmsgPro) {
        // Reads the source address from the shared udpResPacket, so this only gives the right IP
        // when called from the receive loop before the packet is reused.
        String userIP = udpResPacket.getAddress().getHostAddress();
        Log.i(TAG, "adduser: userIP = " + userIP + " localIp = " + getLocalIpAddress() + " sendername = "
                + ipmsgPro.getSenderName() + "selfName = " + selfName + " sendertype = " + ipmsgPro.getSenderType());
        // Skips packets from this device's own IP or name and from any sender whose type contains
        // "PHONE"; getLocalIpAddress may return null, and equals then simply fails.
        if (!userIP.equals(getLocalIpAddress()) && !ipmsgPro.getSenderName().equals(selfName)&& !ipmsgPro.getSenderType().contains("PHONE")) {
            Device user = new Device();
            Log.i(TAG, "addUser version =" + ipmsgPro.getVersion());
            user.setVersion(ipmsgPro.getVersion());
            user.setAlias(ipmsgPro.getSenderName());
            String extraInfo = ipmsgPro.getAdditionalSection();
            // Strips NUL terminators and then splits on ':'; for example, "Living:abc" gives user
            // name "Living" and funcode "abc".
            extraInfo = extraInfo.replace("\0","");
            Log.i(TAG, "addUser extraInfo =" + extraInfo);
            String[] userInfo = extraInfo.split(":");
            // An empty section splits to a single empty string, so the user name falls back to the
            // sender name.
            if (userInfo.length < 1 || userInfo[0].length() == 0) {
                user.setUserName(ipmsgPro.getSenderName());
                Log.v("zwh", "no find private device");
            } else {
                if (userInfo.length >= 1)
                    user.setUserName(userInfo[0]);
                if (userInfo.length >= 2)
                    user.setFuncode(userInfo[1]);
            }
            user.setIp(userIP);
            user.setHostName(ipmsgPro.getSenderType());
            user.setMac("");
            // Overwrites any existing entry for this IP before listeners are told the device list
            // changed.
            devices.put(userIP, user);
            Log.v("zwh", "成功添加ip为" + userIP + "的用户");
            notifyDeviceChangeListeners();
        }
    }

    public void sendCommand(String ipaddr, int cmdType, String exraInfo) {
        // 封装Ipmsg协议数据
        IpMessageProtocol ipmsgSend = new IpMessageProtocol();
        ipmsgSend.setVersion(String.valueOf(1));
        ipmsgSend.setSenderName(selfName);
        ipmsgSend.setSenderType(selfType);
        ipmsgSend.setCommandNo(cmdType);
        ipmsgSend.setAdditionalSection(exraInfo);
        try {
            // A literal IP is parsed without a lookup, while a host name may need DNS. If it fails
            // to resolve, listeners receive error 1 and nothing is sent.
            InetAddress broadcastAddr = InetAddress.getByName(ipaddr);
            sendUdpData(ipmsgSend.getProtocolString(), broadcastAddr, 6537);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            notifyErrorOccurListeners(1);
        }
    }

    /**
     * 绑定UDP端口6537（同时用于发送和接收信息）并启动监听线程
     *
     * @return true 端口绑定成功；false 端口绑定失败
     */
    public boolean connectSocket() {
        boolean isBind = false;
        try {
            // An already bound socket is reused, so calling this again does not fail on the port
            // being in use.
            if (udpSocket == null) {
                udpSocket = new DatagramSocket(6537);
                Log.i("zwh","connectSocket()....绑定UDP端口6537成功");
            }

            if (udpResPacket == null) {
                // 创建用于接收数据的DatagramPacket
                udpResPacket = new DatagramPacket(resBuffer, BUFFERLENGTH);
            }

            isBind = true;
            // onWork must be true before the thread starts, or run() would leave its loop at once.
            onWork = true;
            startThread();
        } catch (SocketException e) {
            e.printStackTrace();
            // Clears onWork and closes anything partly opened before listeners receive error 3.
            disconnectSocket();
            notifyErrorOccurListeners(3);
            Log.e("zwh", "connectSocket()....绑定UDP端口6537失败");
        }
        return isBind;
    }

    /**
     * 结束线程，关闭端口
     */
    public void disconnectSocket() {
        // Closing the socket in stopThread is what ends the loop: the blocked receive throws, and
        // run() then exits.
        onWork = false;
        stopThread();
    }

    /**
     * 获取本机的IP地址
     *
     * @return String 本机的IP地址，如：192.168.1.112
     */
    public String getLocalIpAddress() {
        // 获取wifi服务
        if (getApplicationContext() != null) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // 判断wifi是否开启
                if (wifiManager.isWifiEnabled()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // WifiInfo returns the IPv4 address as a little-endian int. A value of 0 means
                    // there is no address, and a low byte of 127 is loopback.
                    int ipAddress = wifiInfo.getIpAddress();
                    if (ipAddress == 0 || (ipAddress & 0xff) == 127)
                        return null;
                    return ((ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff)
                            + "." + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff));
                }
            }
        }
        return null;
    }

    /**
     * 获取用户个数
     *
     * @return int 当前局域网内用户个数
     */
    public int getUserCount() {
        return deviceCount;
    }

    /**
     * 获取用户列表
     *
     * @return Map 以IP为键的用户表
     */
    public Map<String, Device> getUsers() {
        // Returns the live concurrent map, not a copy, so callers see later additions and
        // removals.
        return devices;
    }

    public void noticeOffline() {
        // 封装IpMsg协议
        IpMessageProtocol ipmsgSend = new IpMessageProtocol();
        ipmsgSend.setVersion(String.valueOf(1));
        ipmsgSend.setSenderName(selfName);
        ipmsgSend.setSenderType(selfType);
        // Command 2 sent to the limited broadcast address; receivers running run() remove the
        // entry keyed by this packet's source IP.
        ipmsgSend.setCommandNo(2);
        ipmsgSend.setAdditionalSection(selfName + "\0");
        try {
            InetAddress broadcastAddr = InetAddress.getByName("255.255.255.255");
            sendUdpData(ipmsgSend.getProtocolString() + (char) 0x00, broadcastAddr, 6537);
            Log.i( TAG,"发送下线广播");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.e(TAG,"noticeOffline()....广播地址有误");
        }
    }

    public void noticeOnline() {
        IpMessageProtocol ipmsgSend = new IpMessageProtocol();
        ipmsgSend.setVersion(String.valueOf(1));
        ipmsgSend.setSenderName(selfName);
        ipmsgSend.setSenderType("PHONE");
        ipmsgSend.setCommandNo(1);
        // Colon-separated name, device ID and onlineFlag, sent with sender type "PHONE" whatever
        // selfType holds.
        ipmsgSend.setAdditionalSection(selfName + ":" + selfImei + ":" + onlineFlag + "\0");
        try {
            InetAddress broadcastAddr = InetAddress.getByName("255.255.255.255");
            sendUdpData(ipmsgSend.getProtocolString() + (char) 0x00, broadcastAddr, 6537);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.e("zwh", "noticeOnline()....广播地址有误");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "netthreadhelper is onbind");
        // Bound clients call LocalBinder.getService to reach this same in-process instance.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "netthreadhelper onUnBIND");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "NetThreadHelper onCreate");

        devices = new ConcurrentHashMap<String, Device>();
        selfName = Build.MODEL;
        TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId throws SecurityException without the phone-state permission, and the ID
            // then falls back to an empty string.
            selfImei = mTm.getDeviceId();
        } catch (SecurityException e) {
            selfImei = "";
        }
        onlineFlag = "0";
        Log.i(TAG, "the phone imei is " + selfImei);
        NScreenApplication app = (NScreenApplication) getApplicationContext();
        app.setPhone_name(selfName);
        selfType = "PHONE";
        // Socket setup and sending run off the main thread, where Android forbids network I/O. The
        // online broadcast is sent only if the port was bound.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (connectSocket()) {
                    noticeOnline();
                }
            }
        }).start();

        // Set after the socket thread was started, which is why the notify methods check
        // mListeners for null.
        instance = this;
        mListeners = new ArrayList<OnIpMSGReceiveListener>();
        super.onCreate();
    }

    public void setName(String name) {
        selfName = name;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "NetThreadHelper onDestroy");
        // noticeOffline must run before disconnectSocket, because sendUdpData sends nothing once
        // udpSocket is null.
        new Thread() {
            public void run() {
                noticeOffline();
                disconnectSocket();
            }
        }.start();
        flag = false;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public void refreshUsers() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Peers still online answer the new broadcast with command 3 and are added again
                // by the receive loop.
                devices.clear();
                noticeOnline();
                Log.v("zwh", "refreshUsers");
            }
        }).start();
    }

    /**
     * 该线程用于监听UDP数据，并调用处理模块进行数据处理
     */
    @Override
    public void run() {
        // 这个循环用于接受数据
        while (onWork)
        // 监听发送过来的数据包
        {
            // Blocks in receive until a datagram arrives or the socket is closed.
            try {
                udpSocket.receive(udpResPacket);
            } catch (IOException e) {
                // Also reached when stopThread closes the socket, so listeners receive error 5 on
                // a normal shutdown too; the shared fields are reset so connectSocket can start
                // over.
                onWork = false;
                if (udpResPacket != null)
                    udpResPacket = null;
                if (udpSocket != null) {
                    udpSocket.close();
                    udpSocket = null;
                }
                udpThread = null;
                notifyErrorOccurListeners(5);
                Log.e("zwh", "UDP数据包接收失败！线程停止");
                break;
            }

            if (udpResPacket.getLength() == 0) {
                notifyErrorOccurListeners(6);
                Log.i("zwh", "无法接收UDP数据或者接收到的UDP数据为空");
                continue;
            }

            String ipmsgStr = "";
            try {
                // Decodes only getLength() bytes, so leftover bytes from longer earlier datagrams
                // in resBuffer are ignored.
                ipmsgStr = new String(resBuffer, 0, udpResPacket.getLength(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ipmsgStr = "";
                Log.e("zwh", "接收数据时，系统不支持utf-8编码");
            }

            Log.i("zwh", "接收到的UDP数据内容为:" + ipmsgStr);
            IpMessageProtocol ipmsgPro = new IpMessageProtocol(ipmsgStr);
            int cmdNo = ipmsgPro.getCommandNo();
            // Only the low 8 bits choose the case; for example, 0x103 is handled as 3, and
            // listeners receive the masked value.
            int CMD = cmdNo & 0xff;
            switch (CMD) {
                case 1:
                    // 上线广播：添加用户并回复应答
                    Log.i("zyd1", "addUser: " + ipmsgStr);
                    addUser(ipmsgPro);
                    Log.v("zwh", "==========>" + ipmsgPro.getSenderName());
                    IpMessageProtocol ipmsgSend = new IpMessageProtocol();
                    ipmsgSend.setVersion(String.valueOf(1));
                    ipmsgSend.setSenderName(selfName);
                    ipmsgSend.setSenderType("PHONE");
                    ipmsgSend.setCommandNo(3);
                    ipmsgSend.setAdditionalSection(selfName + ":" + selfImei + "\0");
                    // Answers the sender's actual address and source port taken from the packet,
                    // not port 6537.
                    sendUdpData(ipmsgSend.getProtocolString(), udpResPacket.getAddress(), udpResPacket.getPort());
                    break;
                case 2:
                    // 下线广播
                    String userIP = udpResPacket.getAddress().getHostAddress();
                    // Removal is by source IP, so it matches the key addUser used.
                    devices.remove(userIP);
                    notifyDeviceChangeListeners();
                    Log.i("zwh", "根据下线报文成功删除ip为" + userIP + "的用户");
                    break;
                case 3:
                    // 上线应答
                    Log.i("zyd1", "addUser2: " + ipmsgStr);
                    if (ipmsgPro.getSenderType().contains("TV")) {
                        onlineFlag = "0";
                    }
                    addUser(ipmsgPro);
                    break;
                default:
                    notifyListeners(CMD, ipmsgPro);
                    break;
            }

            if (udpResPacket != null)
                udpResPacket.setLength(BUFFERLENGTH);
        }

        // Normal exit after onWork turns false: the socket is released and the thread reference is
        // cleared so startThread can create a new one.
        if (udpResPacket != null)
            udpResPacket = null;
        if (udpSocket != null) {
            udpSocket.close();
            udpSocket = null;
            Log.v("zwh", "udpSocket  disconnect");
        }
        udpThread = null;
    }

    /**
     * 向指定IP发送UDP数据
     *
     * @param sendStr  发送的UDP数据字符串
     * @param sendto   发送目标的IP地址
     * @param sendPort 目标端口号
     */

    public synchronized void sendUdpData(final String sendStr, final InetAddress sendto, final int sendPort) {
        try {
            sendBuffer = sendStr.getBytes("utf-8");
            udpSendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, sendto, sendPort);

            if (udpSocket != null)
                udpSocket.send(udpSendPacket);
            Log.i("zwh", "成功向IP为" + sendto.getHostAddress() + "发送UDP数据：" + sendStr);
            udpSendPacket = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Listeners receive error 8 for an encoding failure and error 7 for a failed send.
            notifyErrorOccurListeners(8);
            Log.e("zwh", "sendUdpData(String sendStr, int port)....系统不支持GBK编码");
        } catch (IOException e) {
            e.printStackTrace();
            udpSendPacket = null;
            notifyErrorOccurListeners(7);
            Log.e("zwh", "sendUdpData(String sendStr, int port)....发送UDP数据包失败");
        }
    }

    /**
     * 启动线程
     */
    private void startThread() {
        // Guards against a second loop; udpThread goes back to null only when run() exits.
        if (udpThread == null) {
            udpThread = new Thread(this);
            udpThread.start();
            Log.i("zwh", "正在监听UDP数据");
        }
    }

    /**
     * 结束线程
     */
    private void stopThread() {
        if (udpThread != null) {
            // An interrupt does not wake a thread blocked in DatagramSocket.receive; the close
            // below does, through the IOException path in run().
            udpThread.interrupt();
        }
        if (udpSocket != null) {
            udpSocket.close();
            udpSocket = null;
        }
        Log.i("zwh", "停止监听UDP数据");
    }
}
