/*
 * Waits on a datagram socket for replies to the search command, takes the LOCATION header from
 * each, fetches that description over HTTP and, when it yields a friendly name, passes the
 * location and name to the callback. The loop runs until setStop is called or a zero-length packet
 * arrives, and the socket is closed and dropped when it ends.
 */
package com.ralsadex.tcast.roku.sdk;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

class ROKUDeviceReceiveThread extends Thread{

    private static final String FRIENDLY_NAME = "friendlyName";
    private static final String DEVICE_TYPE = "deviceType";
    private DatagramSocket mDataGramSocket;
    /**
     * Volatile so a setStop call from another thread is seen by the loop.
     */
    private volatile boolean isStop = false;
    private static final String TAG = "ROKUDeviceReceiveThread";
    private ROKUDeviceScanner.IROKUDeviceCallback mCallback;

    ROKUDeviceReceiveThread(DatagramSocket socket){
        LogUtils.d(TAG, "ROKUDeviceReceiveThread: ");
        mDataGramSocket = socket;
    }

    public void setStop(boolean isStop){
        this.isStop = isStop;
    }

    public boolean isStop(){
        return isStop;
    }

    public void setSocket(DatagramSocket socket){
        mDataGramSocket = socket;
    }

    public void setCallback(ROKUDeviceScanner.IROKUDeviceCallback callback){
        mCallback = callback;
    }

    @Override
    public void run() {
        int maxReceiveLength = 1024;
        // Each new packet shares this 1024-byte buffer, so a longer reply is cut to 1024 bytes.
        byte[] receivedBuf = new byte[maxReceiveLength];
        String M_SEARCH_Response;
        DatagramPacket packet;

        //接收发现设备的响应数据包
        while(true){
            if(isStop()) break;
            packet = new DatagramPacket(receivedBuf, receivedBuf.length);
            try{
                LogUtils.d(TAG, "run: mDataGramSocket = "+mDataGramSocket);
                if(mDataGramSocket != null){
                    // Blocks until a packet arrives; if a timeout is set on the socket, it lands
                    // in the SocketTimeoutException branch, which only logs, and the loop goes
                    // round to check the stop flag.
                    mDataGramSocket.receive(packet);
                }
                LogUtils.d(TAG, "run: wait ====");
                // Checked again after waking so a stop requested while blocked takes effect before
                // the packet is parsed.
                if(isStop()){
                    LogUtils.d(TAG, "run: break");
                    break;
                }
                int receivePacketLength = packet.getLength();
                LogUtils.d(TAG, "receive packet.getLength() = "+receivePacketLength);
                if (receivePacketLength > 0) {
                    M_SEARCH_Response = new String(packet.getData());
                    String upnpLocation = getUPnPLocation(M_SEARCH_Response);
                    String friendlyName = getFriendlyName(upnpLocation);
                    LogUtils.d(TAG, "discoverDevice: upnpLocation = "+upnpLocation+"friendlyName = "+friendlyName);
                    // "no" is what getFriendlyName returns for a failed fetch or a non-matching
                    // device, so those replies are dropped.
                    if(!"no".equals(friendlyName)){
                        mCallback.discovery(upnpLocation,friendlyName);
                    }
                }else{
                    break;
                }
            }catch (SocketTimeoutException ste){
                LogUtils.d(TAG, "run: ste = "+ste.toString());
            }catch (IOException e) {
                e.printStackTrace();
                LogUtils.d(TAG, "run: e = "+e.toString());
            }
            packet.setLength(maxReceiveLength);
        }
        if(mDataGramSocket != null){
            mDataGramSocket.close();
            mDataGramSocket = null;
        }
    }

    private String getUPnPLocation(String M_SEARCH_Response){
        LogUtils.d(TAG, "getUPnPLocation: M_SEARCH_Response = "+M_SEARCH_Response);
        String upnpLocation = M_SEARCH_Response.substring(M_SEARCH_Response.indexOf("LOCATION") + 9);
        upnpLocation = upnpLocation.substring(0, upnpLocation.indexOf((char)0x0D, 0));
        return upnpLocation;
    }

    private String getFriendlyName(String mLocation){
        String friendlyName = "no";
        HttpURLConnection con = null;
        BufferedReader in = null;
        try {
            URL obj = new URL(mLocation);
            con = (HttpURLConnection) obj.openConnection();
            con.setRequestMethod("GET");
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null ) {
                LogUtils.d(TAG, "sendDeviceDescriptionRequest: inputLine = "+inputLine);
                // A deviceType line without "roku" ends the scan with "no", so a name is returned
                // only when no such line comes before it.
                if(inputLine.contains(DEVICE_TYPE) && !inputLine.contains("roku")){
                    break;
                }
                if(inputLine.contains(FRIENDLY_NAME)){
                    // Same first '>' to last '<' cut, e.g. "<friendlyName>Room</friendlyName>"
                    // gives "Room".
                    int start = inputLine.indexOf(">");
                    int end = inputLine.lastIndexOf("<");
                    friendlyName = inputLine.substring(start + 1, end);
                    // Only &quot; is decoded. Other XML entities stay as they are.
                    friendlyName = friendlyName.replace("&quot;", "\"");
                    break;
                }
            }
            in.close();
        } catch (Exception e) {
            System.out.println(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return friendlyName;
    }
}
