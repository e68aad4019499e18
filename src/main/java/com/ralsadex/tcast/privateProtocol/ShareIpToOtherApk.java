/*
 * Shares the connected device's IP through an app file and reads short version strings from a
 * device over TCP. WriteSettings replaces the content of "shared_ip_info.dat" and ReadSettings
 * reads it back whole. getKARAVersion and getTVVersion each connect to the given host on a fixed
 * port, read a single reply of at most 32 bytes and close the socket.
 */
package com.ralsadex.tcast.privateProtocol;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class ShareIpToOtherApk {
    /**
     * Port used by getKARAVersion; GET_TVVERSION_PORT is used by getTVVersion, which SetDeviceIP
     * calls.
     */
    public static final int SENDVERSIONPORT = 6844;
    public static final int GET_TVVERSION_PORT = 6550;
    public void WriteSettings(Context context, String data) {
        // A null context skips the write entirely.
        if(context == null){
            return;
        }

        OutputStreamWriter out = null;
        FileOutputStream fos = null;
        try {
            // openFileOutput without the append flag truncates the file, so each call replaces its
            // content; writing "" leaves an empty file.
            fos = context.openFileOutput("shared_ip_info.dat",Context.MODE_WORLD_READABLE);
            out = new OutputStreamWriter(fos);
            out.write(data);
            out.flush();
            Log.v("shareIP","Settings saved from multiScreen" + data);
        }
        catch(FileNotFoundException e){
            Log.e("shareIP","FileNotFoundException");
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.e("shareIP", "Settings not saved from multiScreen");
        } finally {
            try {
                if(out != null){
                    out.close();
                }
                if(fos != null){
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file is missing or reading fails.
     */
    public String ReadSettings(Context context) {
        FileInputStream fis = null;
        InputStreamReader in = null;
        String result = null;
        try {
            fis=context.openFileInput("shared_ip_info.dat");
            in = new InputStreamReader(fis);
            // The buffer is sized from the byte count the stream reports as available and filled
            // with one read; for ASCII text such as an IP address each byte gives one char.
            char[] inputBuffer = new char[fis.available()];
            in.read(inputBuffer);
            result = new String(inputBuffer);
            Log.v("shareIP","Settings read from multiScreen"+ result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("shareIP", "Settings not read from multiScreen");
        } finally {
            try {
                if(in != null){
                    in.close();
                }
                if(fis != null){
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void WriteKARAVersion(Context context, String data) {
    }
    public String getKARAVersion(Context context, String data)
            throws UnknownHostException, IOException, ClassNotFoundException {
        Log.v("lyr","loadAppInfomation");
        String vesionString;
        InputStream is = null;
        // The constructor connects at once; an unknown host or refused connection is thrown to the
        // caller before the try, so the finally block does not run for it.
        Socket socket = new Socket(data,SENDVERSIONPORT);
        try {
            // A peer that connects but sends nothing makes the read throw SocketTimeoutException,
            // an IOException, after 3 seconds.
            socket.setSoTimeout(3000);
            is = socket.getInputStream();
            byte[] buffer = new byte[32];
            // length number
            int len = 0;
            // One read of up to 32 bytes; a longer reply is cut off, and if the peer closes
            // without sending, read returns -1 and Math.max turns it into an empty string.
            len = is.read(buffer);
            vesionString=new String(buffer,0,Math.max(len, 0));
            Log.v("shareIP","get kara ok version is "+vesionString);
        } finally {
            try {
                if(is != null){
                    is.close();
                }
                if(socket != null){
                    socket.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return vesionString;
    }
    public String getTVVersion(Context context, String data)
            throws UnknownHostException, IOException, ClassNotFoundException {
        Log.v("zwh","loadAppInfomation");
        String vesionString;
        InputStream is = null;
        // Same steps as getKARAVersion, on GET_TVVERSION_PORT.
        Socket socket = new Socket(data,GET_TVVERSION_PORT);
        try {
            socket.setSoTimeout(3000);
            is = socket.getInputStream();

            byte[] buffer = new byte[32];
            // length number
            int len = 0;
            len = is.read(buffer);
            vesionString=new String(buffer,0,Math.max(len, 0));
            Log.v("shareIP","get TV version is >>>>>"+vesionString);
        } finally {
            try {
                if(is != null){
                    is.close();
                }
                if(socket != null){
                    socket.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return vesionString;
    }

}
