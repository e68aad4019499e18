/*
 * Implements the QR code component. filter hands decoded content to the first handler whose
 * predicate matches. The shorter encodeQRCode overloads fill in black, white and no logo as
 * defaults and delegate to the five-argument version. That version builds the bitmap with
 * QRCodeEncoder on an RxJava io thread and delivers it on the Android main thread. attach and
 * detach hold no state and do nothing.
 */
package com.ralsadex.ff.component.qrcode;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralsadex.ff.component.qrcode.zxing.QRCodeEncoder;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class QRCodeApiImpl implements QRCodeApi {

    @Override
    public void attach(Application application, Map<String, String> config) {

    }

    @Override
    public void detach() {

    }

    /**
     * 用第一个匹配的处理器处理二维码内容，处理过则返回true
     */
    @Override
    public boolean filter(String content, Map<Predicate<String>, Consumer<String>> handlerMap) {
        // Stays false if the map is empty, no predicate matches, or the matching handler is null.
        boolean isHandled = false;
        try {
            if (!ObjectUtils.isEmpty(handlerMap)) {
                for (Map.Entry<Predicate<String>, Consumer<String>> item : handlerMap.entrySet()) {
                    // Entries with a null predicate are skipped instead of failing the whole scan.
                    if (ObjectUtils.isEmpty(item.getKey())) {
                        continue;
                    }
                    // The map's iteration order decides which predicate wins; with a HashMap, the
                    // choice among several matching predicates is unspecified.
                    if (item.getKey().test(content)) {
                        if (!ObjectUtils.isEmpty(item.getValue())) {
                            item.getValue().accept(content);
                            isHandled = true;
                        }
                        // Stops at the first match even when its handler is null, in which case
                        // the result is false.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A throwing predicate or handler is logged and swallowed. If accept throws, isHandled
            // is still false, so the method returns false.
            LogUtils.e("过滤二维码结果失败：" + e.toString());
        }
        return isHandled;
    }

    /**
     * 自动生成QRCode,默认前景色为黑色, 背景为白色
     * 各个机型请自己测试最小二维码参数
     *
     * @param content 二维码数据内容
     * @param size    二维码的大小宽和高
     */
    @Override
    public Observable<Bitmap> encodeQRCode(String content, int size) {
        // For example, encodeQRCode("abc", 300) becomes ("abc", 300, BLACK, WHITE, null).
        return encodeQRCode(content, size, Color.BLACK, Color.WHITE, null);
    }

    /**
     * 自动生成QRCode,默认背景为白色
     * 各个机型请自己测试最小二维码参数
     *
     * @param content         二维码数据内容
     * @param size            二维码的大小宽和高
     * @param foregroundColor 前景色
     */
    @Override
    public Observable<Bitmap> encodeQRCode(String content, int size, int foregroundColor) {
        return encodeQRCode(content, size, foregroundColor, Color.WHITE, null);
    }

    /**
     * 自动生成带logo的QRCode,默认背景为白色
     * 各个机型请自己测试最小二维码参数
     *
     * @param content         二维码数据内容
     * @param size            二维码的大小宽和高
     * @param foregroundColor 前景色
     * @param logo            logo图片
     */
    @Override
    public Observable<Bitmap> encodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        return encodeQRCode(content, size, foregroundColor, Color.WHITE, logo);
    }

    /**
     * 在io线程生成QRCode，在主线程回调结果
     * 各个机型请自己测试最小二维码参数
     *
     * @param content         二维码数据内容
     * @param size            二维码的大小宽和高
     * @param foregroundColor 前景色
     * @param backgroundColor 背景色
     * @param logo            logo图片
     */
    @Override
    public Observable<Bitmap> encodeQRCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        return Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            // Encoding blocks inside the subscription, which subscribeOn below moves onto an io
            // thread.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, size, foregroundColor, backgroundColor, logo);
            // A subscriber that disposed during encoding gets nothing, not even a completion.
            if (emitter.isDisposed()) {
                return;
            }
            if (null != bitmap) {
                emitter.onNext(bitmap);
                emitter.onComplete();
            } else {
                // A null bitmap from the encoder becomes an error instead of an empty stream.
                emitter.onError(new NullPointerException("create qrcode failed"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
