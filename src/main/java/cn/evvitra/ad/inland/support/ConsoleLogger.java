/*
 * Logger that prefixes each message with the process id and current thread name and writes it to
 * Android's Log under one fixed tag. The debug, info and plain warning methods pass the text
 * through maskSensitive before logging. Every method returns the formatted text as it was before
 * masking.
 */
package cn.evvitra.ad.inland.support;

import android.os.Process;
import android.util.Log;

public class ConsoleLogger implements LogPrinter {
    public static boolean isSensitive(String msg) {
        boolean firstMatch = msg != null && msg.matches("");
        boolean secondMatch = msg != null && msg.matches("");
        return firstMatch || secondMatch;
    }

    /**
     * 返回：pid + tag + msg 打印信息
     */
    public static String formatMessage(String tag, String msg) {
        // A null tag or message is treated as empty, so the result is never null; for tag Net and
        // message up, with pid 1234 on thread main, it is [1234]:[main]:Net:up.
        tag = tag == null ? "" : tag;
        msg = msg == null ? "" : msg;
        String content = tag + ":" + msg;
        String info = "[" + Process.myPid() + "]:[" + Thread.currentThread().getName() + "]:";
        return info + content;
    }

    public final String maskSensitive(String message) {
        // Text that isSensitive rejects is returned unchanged.
        if (isSensitive(message)) {
            message = message.replaceAll("", "***.***.**.**");
            message = message.replaceAll("", "**:**:**:**:**:**");
        }
        return message;
    }

    @Override
    public String d(String tag, String msg) {
        msg = formatMessage(tag, msg);
        Log.d("hpplay-java", maskSensitive(msg));
        return msg;
    }

    @Override
    public String e(String tag, String msg) {
        msg = formatMessage(tag, msg);
        Log.e("hpplay-java", msg);
        return msg;
    }

    @Override
    public String i(String tag, String msg) {
        msg = formatMessage(tag, msg);
        Log.i("hpplay-java", maskSensitive(msg));
        return msg;
    }

    @Override
    public String w(String tag, String msg) {
        msg = formatMessage(tag, msg);
        Log.w("hpplay-java", maskSensitive(msg));
        return msg;
    }

    @Override
    public String w(String tag, String msg, Throwable tr) {
        // The stack trace text is appended to the message, and the throwable is also passed to
        // Log.w.
        msg = formatMessage(tag, msg + "\n" + Log.getStackTraceString(tr));
        Log.w("hpplay-java", msg, tr);
        return msg;
    }

    @Override
    public String w(String tag, Throwable tr) {
        String msg = formatMessage(tag, Log.getStackTraceString(tr));
        Log.w("hpplay-java", msg, tr);
        return msg;
    }
}
