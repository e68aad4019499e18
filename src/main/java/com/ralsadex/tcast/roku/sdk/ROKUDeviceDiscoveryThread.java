/*
 * Repeats the scanner's search command on its own thread, sleeping a set number of seconds between
 * sends until it is stopped, interrupted, or has no scanner.
 */
package com.ralsadex.tcast.roku.sdk;

/**
 * 发送M_SEARCH
 */
public class ROKUDeviceDiscoveryThread extends Thread {

    /**
     * 查询间隔时间
     */
    private int mPeriod = DEFAULT_PERIOD;
    /**
     * 停止查询
     */
    private transient volatile boolean isStopped;
    private ROKUDeviceScanner mROKUDeviceScanner;

    /**
     * 默认间隔时间，单位:秒
     */
    public static final int DEFAULT_PERIOD = 2;

    public ROKUDeviceDiscoveryThread(ROKUDeviceScanner castDeviceFinder) {
        mROKUDeviceScanner = castDeviceFinder;
    }

    public void setStopped(boolean isStop) {
        isStopped = isStop;
    }

    public boolean isStopped() {
        return isStopped;
    }


    /**
     * Clamps to a floor of DEFAULT_PERIOD: 1 becomes 2, 5 stays 5.
     */
    public void setPeriod(int period) {
        if (period < DEFAULT_PERIOD) {
            mPeriod = DEFAULT_PERIOD;
        } else {
            mPeriod = period;
        }
    }

    public int getPeriod() {
        return mPeriod;
    }

    @Override
    public void run() {
        //持续发送查询数据包
        while(true){
            if (isInterrupted() || isStopped()) {
                break;
            }

            if (null != mROKUDeviceScanner) {
                mROKUDeviceScanner.sendSearchCommand();
            }
            else {
                break;
            }
            try{
                // The period is in seconds, so the default of 2 sleeps 2000 ms.
                sleep(mPeriod * 1000);
            }catch (InterruptedException e){

            }
            // Checked again after the sleep so a stop requested while sleeping skips the next
            // send.
            if (isInterrupted() || isStopped()) {
                break;
            }
        }

    }


}
