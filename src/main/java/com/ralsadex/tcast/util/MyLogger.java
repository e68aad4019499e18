/*
 * Writes log lines under the fixed tag "TCast". Each message is prefixed with the logger name,
 * thread, file, class, method and line of the caller, found by walking the stack. Long messages
 * are split into 4000-character chunks. The static logFlag gates every method. yLog returns one
 * shared instance named "@devlog@", and getLogger caches one instance per class name in a
 * Hashtable.
 */
package com.ralsadex.tcast.util;

import android.util.Log;

import java.util.Hashtable;

public class MyLogger {

	private static MyLogger ylog;

	private String mClassName; 

	private static final String DEFAULT_NAME = "@devlog@";

	/**
	 * A Hashtable is used, so concurrent lookups and puts are synchronized per call.
	 */
	private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();

	// true：打印测试log，false:不打印

	public static boolean logFlag = true;

	public static final String tag = "TCast";

	/**
	 * The value 2 equals Log.VERBOSE, so this case in printLog handles verbose messages.
	 */
	private static final int logLevel = 2;

	private final int MAX_LENGTH = 4 * 1000;

	private MyLogger(String className) {
		mClassName = className;
	}

	/**
	 * Returns the cached logger for a name, creating and storing one on the first request.
	 */
	private static MyLogger getLogger(String className) {
		MyLogger classLogger = sLoggerTable.get(className);
		if (classLogger == null) {
			classLogger = new MyLogger(className);
			sLoggerTable.put(className, classLogger);
		}
		return classLogger;
	}

	/**
	 * The shared instance is created lazily on the first call.
	 */
	public static MyLogger yLog() {
		if (ylog == null) {
			ylog = new MyLogger(DEFAULT_NAME);
		}
		return ylog;
	}

	private String getFunctionName() {

		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {

			return null;
		}

		// Native frames, Thread frames (getStackTrace itself) and MyLogger's own frames are
		// skipped, so the first remaining frame is the code that called the logger.
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}

			return mClassName
					+ "[ "
					+ Thread.currentThread().getName()
					+ ": "
					+ st.getFileName()
					+ ":" + st.getClassName() + ":" + st.getMethodName()
					+ ":" + st.getLineNumber() + " ]";
		}

		return null;
	}

	/**
	 * @param message
	 *            提示消息
	 * 
	 */
	public void i(Object message) {

		if (logFlag) {
			String functionName = getFunctionName();

			if (functionName != null) {

				printLog(Log.INFO, functionName + " - " + message);

			} else {

				// This branch calls toString on the message, so the message must be non-null when
				// no caller frame is found.
				printLog(Log.INFO, message.toString());
			}
		}
	}

	public void d(Object message) {
		if (logFlag) {
			String functionName = getFunctionName();

			if (functionName != null) {
				printLog(Log.DEBUG, functionName + " - " + message);
			} else {
				printLog(Log.DEBUG, message.toString());
			}
		}
	}

	public void v(Object message) {

		if (logFlag) {
			String functionName = getFunctionName();

			if (functionName != null) {

				printLog(Log.VERBOSE, functionName + " - " + message);
			} else {

				printLog(Log.VERBOSE, message.toString());
			}
		}
	}

	public void w(Object message) {

		if (logFlag) {
			String functionName = getFunctionName();
			if (functionName != null) {

				printLog(Log.WARN, functionName + " - " + message);

			} else {

				printLog(Log.WARN, message.toString());
			}
		}
	}

	public void e(Object message) {

		if (logFlag) {

			String functionName = getFunctionName();

			if (functionName != null) {

				printLog(Log.ERROR, functionName + " - " + message);
			} else {

				printLog(Log.ERROR, message.toString());
			}
		}
	}

	public void e(Exception ex) {

		if (logFlag) {
			Log.e(tag, "error", ex);
		}
	}

	public void e(String log, Throwable tr) {
		if (logFlag) {
			String line = getFunctionName();
			// If no caller frame is found, line is null and appears as the text "null".
			Log.e(tag,
					"{Thread:" + Thread.currentThread().getName() + "}"
							+ "[" + mClassName + line + ":] " + log + "\n", tr);
		}
	}

	public void printLog(int logType, String message) {

		// A message that is empty or only whitespace trims to length 0 and logs nothing.
		String trimmed = message.trim();
		int length = trimmed.length();
		int index = 0;

		String sub;
		// Output is chunked so no single Log call exceeds MAX_LENGTH. A 9000-character message
		// prints as 0–4000, 4000–8000 and 8000–9000. Each chunk is trimmed again, so whitespace at
		// chunk edges is dropped.
		while (index < length) {
			if (length <= index + MAX_LENGTH) {

				sub = trimmed.substring(index);

			} else {

				sub = trimmed.substring(index, MAX_LENGTH + index);
			}

			index += MAX_LENGTH;

			switch (logType) {

				// Log types with no matching case fall to default and print at error level.
				case logLevel:
					Log.v(tag, sub.trim());
					break;

				case Log.DEBUG:
					Log.d(tag, sub.trim());
					break;

				case Log.INFO:
					Log.i(tag, sub.trim());
					break;

				case Log.WARN:
					Log.w(tag, sub.trim());
					break;

				case Log.ERROR:

					Log.e(tag, sub.trim());
					break;

				default:

					Log.e(tag, sub.trim());
					break;
			}
		}
	}
}
