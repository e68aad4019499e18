/*
 * Packet with an id and a one-slot response queue: one thread blocks in waitResponse while another
 * delivers through setResponse.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

import com.ralsadex.tcastsdk.util.LogUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Request extends Packet {

    private static final String TAG = "Request";

    private String id;
    /**
     * Capacity 1, so a second setResponse blocks until the first response is taken.
     */
    private ArrayBlockingQueue<Response> responses = new ArrayBlockingQueue<>(1);


    public void setResponse(Response response) {
        try {
            responses.put(response);
        } catch (InterruptedException e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Waits up to timeout milliseconds and returns null on timeout or interrupt.
     */
    public Response waitResponse(int timeout) {
        Response take = null;
        try {
            take = responses.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return take;
    }


}
