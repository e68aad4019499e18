/*
 * Sends SSDP M-SEARCH requests for the DIAL service over UDP and manages two worker threads around
 * one shared DatagramSocket. One is a discovery thread built with a reference to this scanner and
 * a period. The other is a receive thread that is handed the socket and the caller's callback.
 * When sendSearchCommand finds the socket null or closed, it opens a new one and passes it to the
 * running receive thread under the lock, so sending and receiving stay on the same socket. Every
 * start and stop method swaps its thread field inside synchronized(lock), and marks any previous
 * thread stopped before dropping it.
 */
package com.ralsadex.tcast.roku.sdk;

import android.app.Application;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.middleware.tcast.utils.WiFiAP;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

class ROKUDeviceScanner {

    private final static String TAG = "ROKUScannerManager";

    private ROKUDeviceDiscoveryThread mROKUDeviceDiscoveryThread;
    private ROKUDeviceReceiveThread mReceivePacketThread;
    private DatagramSocket mDataGramSocket;
    private IROKUDeviceCallback mCallback;

    /**
     * Zero-length array used only as a monitor; it guards both thread fields and the hand-off of a
     * recreated socket to the receive thread.
     */
    private byte[] lock = new byte[0];

    /**
     * Passed to the receive thread through setCallback in startROKUDeviceReceive.
     */
    public interface IROKUDeviceCallback {
        void discovery(String friendName, String modelNumber);
    }

    /**
     * If socket creation fails the field stays null; sendSearchCommand creates one later. This
     * first socket gets no SO timeout, unlike the 1000 ms set on a recreated one.
     */
    public ROKUDeviceScanner() {
        try {
            mDataGramSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public void sendSearchCommand() {
        Application mContext = NScreenApplication.getInstance();
        // The search is skipped only when a context exists and there is neither a Wi-Fi connection
        // nor an open hotspot; with a null context it goes ahead.
        if (mContext != null && !SystemHelp.isWifiConnected(mContext) && !WiFiAP.isWifiApOpen(mContext)){
            LogUtils.d(TAG, "sendSearchCommand: wifi not connect and wifiap not open");
            return;
        }
        LogUtils.d(TAG, "sendSearchCommand: ");
        try {
            // The settings roku_ssdp_host / roku_ssdp_port point the search elsewhere (e.g. at this machine).
            InetAddress addr = InetAddress.getByName(System.getProperty("roku_ssdp_host", "239.255.255.250"));
            // The HOST header stays fixed at the multicast address even when the destination is
            // redirected by the settings.
            String st = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: seconds to delay response\r\nST: urn:dial-multiscreen-org:service:dial:1\r\nUSER-AGENT: RokuCastClient";
            byte[] sendData = st.getBytes();
            // Integer.getInteger falls back to 1900 when the property is missing or not a valid
            // number.
            DatagramPacket payload = new DatagramPacket(sendData, sendData.length, addr, Integer.getInteger("roku_ssdp_port", 1900));
            LogUtils.d(TAG, " mDataGramSocket = " + mDataGramSocket);
            if (mDataGramSocket == null || mDataGramSocket.isClosed()) {
                LogUtils.d(TAG, "sendSearchCommand: mDataGramSocket is closed" + " mCallback = " + mCallback);
                mDataGramSocket = new DatagramSocket();
                mDataGramSocket.setSoTimeout(1000); // receive timeout in ms
                synchronized (lock) {
                    LogUtils.d(TAG, "mReceivePacketThread = " + mReceivePacketThread);
                    // With no receive thread running, the new socket lives only in the field; the
                    // next startROKUDeviceReceive picks it up from there.
                    if (mReceivePacketThread != null) {
                        mReceivePacketThread.setSocket(mDataGramSocket);
                    }
                }
            }
            // Failures are printed and swallowed, so the caller cannot tell whether the request
            // went out.
            mDataGramSocket.send(payload);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts rather than adds: an existing discovery thread is flagged, interrupted and replaced
     * by a fresh one with the given period.
     */
    public void startDiscoveryThread(int period) {
        LogUtils.d(TAG, "startDiscoveryThread: period = " + period);
        synchronized (lock) {
            if (mROKUDeviceDiscoveryThread != null) {
                mROKUDeviceDiscoveryThread.setStopped(true);
                mROKUDeviceDiscoveryThread.interrupt();
                mROKUDeviceDiscoveryThread = null;
            }
            mROKUDeviceDiscoveryThread = new ROKUDeviceDiscoveryThread(this);
            mROKUDeviceDiscoveryThread.setPeriod(period);
            mROKUDeviceDiscoveryThread.start();
        }
    }

    public void stopROKUDiscoveryThread() {
        LogUtils.d(TAG, "stopROKUDiscoveryThread: ");
        synchronized (lock) {
            if (mROKUDeviceDiscoveryThread != null) {
                LogUtils.d(TAG, "startDiscoveryThread: setStop = " + mROKUDeviceDiscoveryThread.getName());
                mROKUDeviceDiscoveryThread.setStopped(true);
                mROKUDeviceDiscoveryThread.interrupt();
                mROKUDeviceDiscoveryThread = null;
            }
        }
    }

    /**
     * Only flags the thread; the socket stays open in the field and is reused by the next
     * startROKUDeviceReceive.
     */
    public void stopROKUDeviceReceive() {
        LogUtils.d(TAG, "stopROKUDeviceReceive: ");
        synchronized (lock) {
            if (mReceivePacketThread != null) {
                mReceivePacketThread.setStop(true);
                mReceivePacketThread = null;
            }
        }
    }

    /**
     * The old thread is flagged but not interrupted. The new one receives the current socket,
     * which is null if the constructor failed and no search has recreated it yet.
     */
    public void startROKUDeviceReceive(IROKUDeviceCallback callback) {
        LogUtils.d(TAG, "startROKUDeviceReceive: ");
        mCallback = callback;
        synchronized (lock) {
            if (mReceivePacketThread != null) {
                mReceivePacketThread.setStop(true);
            }
            mReceivePacketThread = new ROKUDeviceReceiveThread(mDataGramSocket);
            mReceivePacketThread.setCallback(callback);
            mReceivePacketThread.start();
        }
    }
}
