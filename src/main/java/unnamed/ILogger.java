/*
 * Declares a logging contract: tagged messages at four severity levels, switches for showing logs
 * and stack traces, and a separate monitor channel with its own mode flag.
 */
package unnamed;

public interface ILogger {
    public String getDefaultTag();
    public void showLog(boolean show);
    public void showStackTrace(boolean show);
    public void debug(String tag, String msg);
    public void info(String tag, String msg);
    public void warning(String tag, String msg);
    public void error(String tag, String msg);
    public boolean isMonitorMode();
    public void monitor(String msg);
}
