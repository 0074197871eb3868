/*
 * Each level method passes its text to LogUtil under the one static tag, so a setTAG call changes
 * the tag for every later message from any caller. Whether anything prints is decided by LogUtil's
 * own switch; isShowLog and setShowLog only read and set it.
 */
package unnamed;

import android.util.Log;

import com.ab.libstatic.util.LogUtil;

/**
 * The country requests' log: LogUtil under the tag "country", or the one setTAG gives.
 */
public class CountryLogger {
    static String tag = "country";

    static public boolean isShowLog() {
        return LogUtil.isShowLog();
    }

    static public void setShowLog(boolean showLog) {
        LogUtil.setShowLog(showLog);
    }

    static public void setTAG(String newTAG) {
        tag = newTAG;
    }

    /**
     * Appends each non-null piece followed by a space, so ("a", null, "b") gives "a b " with a
     * trailing space; a null or empty array gives an empty string.
     */
    static String joinMessages(String... messages) {
        StringBuilder sb = new StringBuilder();
        if (messages != null && messages.length > 0) {
            for (int i = 0; i < messages.length; i++) {
                if (messages[i] != null) {
                    sb.append(messages[i]);
                    sb.append(" ");
                }
            }
        }
        return sb.toString();
    }

    static public void d(String s) { LogUtil.d(tag, s); }
    static public void e(String s) { LogUtil.e(tag, s); }
    static public void i(String s) { LogUtil.i(tag, s); }
    static public void v(String s) { LogUtil.v(tag, s); }
    static public void w(String s) { LogUtil.w(tag, s); }

    static public void d(String s, Throwable e) { LogUtil.d(tag, s, e); }
    static public void e(String s, Throwable e) { LogUtil.e(tag, s, e); }
    static public void i(String s, Throwable e) { LogUtil.i(tag, s, e); }
    static public void v(String s, Throwable e) { LogUtil.v(tag, s, e); }
    static public void w(String s, Throwable e) { LogUtil.w(tag, s, e); }

    /**
     * A call with a single String resolves to d(String) above, not here, so only two or more
     * pieces (or an array) are joined.
     */
    static public void d(String... messages) {
        d(joinMessages(messages));
    }
    static public void e(String... messages) {
        e(joinMessages(messages));
    }
    static public void i(String... messages) {
        i(joinMessages(messages));
    }
    static public void v(String... messages) {
        v(joinMessages(messages));
    }
    static public void w(String... messages) {
        w(joinMessages(messages));
    }

    /**
     * While logging is off this returns an empty string, so the trace is built only when it can be
     * shown.
     */
    static public String getStackTraceString(Throwable e) {
        return isShowLog() ?Log.getStackTraceString(e) : "";
    }
}
