/*
 * Thin wrappers over android.util.Log and Toast, all gated by one static switch, showLog, which is
 * off by default, so every log and toast call does nothing until setShowLog(true). Overloads take
 * an explicit tag, fall back to defaultTag, or take varargs whose first element is the tag and
 * whose remaining elements form the message, merged by markLogMsg. createTag derives a tag from
 * the caller's class and method. getLogfilePath and getLogString build a file location and a
 * tab-separated line format.
 */
package com.ab.libstatic.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {

	public static String defaultTag = "samplevendor";

	private static String logFilePath;

	public static boolean showLog = false;

	/**
	 * Indexed by the level argument of getLogString, from 0 (VERBOSE) to 4 (ERROR); the entries
	 * are padded to seven characters so columns line up, and any other index throws.
	 */
	private static final String[] levelNames = new String[] { "VERBOSE", "DEBUG  ", "INFO   ", "WARN   ", "ERROR  " };

	public static void d(String tag, String msg) {
		if (isShowLog()) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isShowLog()) {
			Log.e(tag, msg);
		}
	}

	public static String getCurrentStackTraceString() {
		return Log.getStackTraceString(new Throwable());
	}

	/**
	 * Caches the path on first use. If the storage lookup failed, the cached path is
	 * "/sampleapp/sampleapp-log.txt" from the root.
	 */
	private static String getLogfilePath() {
		if (logFilePath == null) {
			logFilePath = getStorageDir() + "/sampleapp/sampleapp-log.txt";
		}
		return logFilePath;
	}

	public static String getStackTraceString(Throwable tr) {
		return Log.getStackTraceString(tr);
	}

	public static void i(String tag, String msg) {
		if (isShowLog()) {
			Log.i(tag, msg);
		}
	}

	public static boolean isShowLog() {
		return showLog;
	}

	// First element is the tag, the rest are concatenated into the message.
	private static String[] markLogMsg(String... msg) {
		String tag = "LogUtils";
		if (msg != null && msg.length > 0) {
			String message = "";
			if (msg[0] != null) {
				tag = msg[0];
			}
			for (int i = 1; i < msg.length; i++) {
				if (msg[i] != null) {
					message += msg[i];
				}
			}
			return new String[] { tag, message };
		}
		return new String[] { tag, "" };
	}

	public static void setShowLog(boolean isShow) {
		if (isShow != showLog) {
			showLog = isShow;
		}
	}

	/**
	 * The obj overload hands the caller's class and method to createTag; the stack depth there
	 * assumes this method is its direct caller.
	 */
	public static final void i(String tag, String msg, Object obj) {
		if (isShowLog()) {
			Log.i(createTag(tag, obj), msg);
		}
	}

	/**
	 * Frame [0] of the new stack trace is createTag, [1] is i(tag, msg, obj) and [2] is that
	 * method's caller. For an obj of class Foo called from method load with tag "X", this gives
	 * "com.sampleapp@" + Foo's class name + "::load@X". A null obj gives "com.sampleapp@X". On an
	 * exception, the prefix built so far is returned.
	 */
	private static final String createTag(String tag, Object obj) {
		String beginMsg = "com.sampleapp@";
		try {
			if (obj != null) {
				beginMsg = beginMsg + obj.getClass().getName();
				beginMsg = beginMsg + "::";
				beginMsg = beginMsg + new Exception().getStackTrace()[2]
						.getMethodName();
				beginMsg = beginMsg + "@";
			}
			beginMsg = beginMsg + tag;
			return beginMsg;
		} catch (Exception ex) {
			return beginMsg;
		}
	}

	public static void showToast(Context context, CharSequence text,
			int showLength) {
		if (isShowLog()) {
			Toast.makeText(context, text, showLength).show();
		}
	}

	public static void showToast(Context context, int resId, int showLength) {
		if (isShowLog()) {
			Toast.makeText(context, resId, showLength).show();
		}
	}

	public static void v(String tag, String msg) {
		if (isShowLog()) {
			Log.v(tag, msg);
		}
	}

	public static void v(String tag, String msg, Throwable e) {
		if (isShowLog()) {
			Log.v(tag, msg, e);
		}
	}

	public static void w(String tag, String msg) {
		if (isShowLog()) {
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable e) {
		if (isShowLog()) {
			Log.w(tag, msg, e);
		}
	}

	public static void w(String tag, Throwable e) {
		if (isShowLog()) {
			Log.w(tag, e);
		}
	}

	public static void e(String tag, String msg, Throwable e) {
		if (isShowLog()) {
			Log.e(tag, msg, e);
		}
	}

	public static void d(String tag, String msg, Throwable e) {
		if (isShowLog()) {
			Log.d(tag, msg, e);
		}
	}

	public static void i(String tag, String msg, Throwable e) {
		if (isShowLog()) {
			Log.i(tag, msg, e);
		}
	}

	/**
	 * Gating happens in the two-argument overload it delegates to.
	 */
	public static void v(String message) {
		v(defaultTag, message);
	}

	/**
	 * Java prefers fixed-arity overloads, so d("x") and d("t", "m") resolve to d(String) and
	 * d(String, String); this varargs form is reached only with three or more strings or an
	 * explicit array.
	 */
	public static void d(String... msg) {
		if (isShowLog()) {
			String[] log = markLogMsg(msg);
			Log.d(log[0], log[1]);
		}
	}

	/**
	 * Returns "" when the external storage path cannot be read, after printing the error.
	 */
	static String getStorageDir() {
		String storageDir = "";
		try {
			storageDir = Environment.getExternalStorageDirectory().getPath();
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
		return storageDir;
	}

	private static String getLogString(String tag, String msg,
			Throwable throwable, int level) {
		StringBuilder builder = new StringBuilder();
		// The "kk" pattern gives hours from 1 to 24.
		builder.append(DateFormat.format("yyyy-MM-dd kk:mm:ss",
				System.currentTimeMillis()).toString());
		builder.append('\t');
		builder.append(levelNames[level]);
		builder.append('\t');
		builder.append(tag);
		builder.append('\t');
		builder.append(msg);
		// A throwable adds its stack trace on a new line, and each entry ends with CRLF.
		if (null != throwable) {
			builder.append("\r\n");
			builder.append(getStackTraceString(throwable));
		}
		builder.append("\r\n");
		return builder.toString();
	}

	public static void d(String message) {
		d(defaultTag, message);
	}

	public static void e(String... msg) {
		if (isShowLog()) {
			String[] log = markLogMsg(msg);
			Log.e(log[0], log[1]);
		}
	}

	public static void e(String message) {
		e(defaultTag, message);
	}

	public static void i(String... msg) {
		if (isShowLog()) {
			String[] log = markLogMsg(msg);
			Log.i(log[0], log[1]);
		}
	}

	public static void i(String message) {
		i(defaultTag, message);
	}

	public static void w(String... msg) {
		if (isShowLog()) {
			String[] log = markLogMsg(msg);
			Log.w(log[0], log[1]);
		}
	}

	public static void w(String message) {
		w(defaultTag, message);
	}

}
