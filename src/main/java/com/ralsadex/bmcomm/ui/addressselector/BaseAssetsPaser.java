/*
 * Static helpers that read text from app assets or a hot address JSON file on external storage,
 * write that file, and turn a JSON string into an object with the shared Gson instance.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import android.content.res.AssetManager;
import android.os.Environment;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.ralsadex.libcomm.global.AppGlobals;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BaseAssetsPaser {

    /**
     * Despite the name, this parses json into an instance of cls. It does not serialise anything.
     */
    public static <T extends Object> T toJson(String json, Class<T> cls){
        Gson gson = GsonUtils.getGson();
        return gson.fromJson(json,cls);
    }

    /**
     * Lines are appended with their line breaks dropped, so the result is the asset as one line.
     * On an IOException the text read up to that point is returned, and that may be empty.
     */
    public static String parseFile(String fileName){
        AssetManager assetManager = AppGlobals.getApplication().getAssets();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            inputStream = assetManager.open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while((line = bufferedReader.readLine()) != null){
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(inputStream != null){
                    inputStream.close();
                }
                if(bufferedReader != null){
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * The file is read whenever it exists, and its lines are joined without separators. A missing
     * file or any exception gives an empty or partial string rather than an error.
     */
    public static String parseHotAddressFile(){
        StringBuilder builder = new StringBuilder();
        try {
            File file = getHotAddress();
            if(file.exists() || file.length() != 0){
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file.getAbsoluteFile()));
                try {
                    String line;
                    while((line = bufferedReader.readLine()) != null){
                        builder.append(line);
                    }
                } finally {
                    bufferedReader.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * This replaces the file's contents with data, encoded in the platform default charset and
     * copied in chunks of up to 1024 bytes. An IOException is printed and not rethrown.
     */
    public static void updateHotAddressFile(String data){
        try {
            InputStream bs = new ByteArrayInputStream(data.getBytes());
            File file = getHotAddress();
            FileOutputStream fs = new FileOutputStream(file);
            int bytesum = 0; //本次读取的字节数
            byte[] buffer = new byte[1024];
            while((bytesum = bs.read(buffer)) != -1){//read()方法：从数据源依次读取字节到缓冲数组中，并返回读取的字节数。
                //fs.write(buffer)，这样写，是把所有的数据都写上，所以，需要指定长度。

                fs.write(buffer, 0, bytesum);
            }
            /*
             * 读完了一个文件，下面要用flush()把缓冲区中残留的数据冲干净。
             * 紧着着再关闭输入流，关闭输出流。
             */
            fs.flush();
            bs.close();
            fs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is fixed at the root of primary external storage, and the same File is used for
     * both reading and writing.
     */
    public static File getHotAddress(){
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/hot_address.json");
    }
}
