package com.ralsadex.ff.component.qrcode;

import android.graphics.Bitmap;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * Binds QRCodeApiImpl as the implementation and declares a dependency on the mvp initiator. The
 * shorter encode overloads default to a black foreground, a white background and no logo. filter
 * uses only the first predicate that matches and reports true only when that entry's consumer ran.
 */
@Component(
        impl = "com.ralsadex.ff.component.qrcode.QRCodeApiImpl",
        initiatorName = "com.ralsadex.ff.component:qrcode",
        initiatorDependsOn = "com.ralsadex.ff.component.frame:mvp"
)
public interface QRCodeApi extends IComponent {
    /**
     * 自动生成QRCode,默认前景色为黑色, 背景为白色
     * 各个机型请自己测试最小二维码参数
     *
     * @param content 二维码数据内容
     * @param size    二维码的大小宽和高
     * @return 生成的二维码图片
     */
    Observable<Bitmap> encodeQRCode(String content, int size);

    /**
     * 自动生成QRCode,默认背景为白色
     * 各个机型请自己测试最小二维码参数
     *
     * @param content         二维码数据内容
     * @param size            二维码的大小宽和高
     * @param foregroundColor 前景色
     * @return 生成的二维码图片
     */
    Observable<Bitmap> encodeQRCode(String content, int size, int foregroundColor);

    /**
     * 自动生成带logo的QRCode,默认背景为白色
     * 各个机型请自己测试最小二维码参数
     *
     * @param content         二维码数据内容
     * @param size            二维码的大小宽和高
     * @param foregroundColor 前景色
     * @param logo            logo图片
     * @return 生成的二维码图片
     */
    Observable<Bitmap> encodeQRCode(String content, int size, int foregroundColor, Bitmap logo);

    /**
     * 自动生成QRCode
     * 各个机型请自己测试最小二维码参数
     *
     * @param content         二维码数据内容
     * @param size            二维码的大小宽和高
     * @param foregroundColor 前景色
     * @param backgroundColor 背景色
     * @param logo            logo图片
     * @return 生成的二维码图片
     */
    Observable<Bitmap> encodeQRCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo);

    /**
     * 对二维码 进行过滤
     */
    boolean filter(String content, Map<Predicate<String>, Consumer<String>> handlerMap);

}
