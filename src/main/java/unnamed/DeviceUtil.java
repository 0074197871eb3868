/*
 * Static helpers that read device facts and return each one as a string: build fields, screen
 * density and real resolution, external storage size and total RAM. The screen methods get the
 * WindowManager from the given Context, and the size methods turn byte counts into readable text
 * with Formatter. The resolution and memory lookups catch their failures and return "0x0" or a
 * formatted zero instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ab.libstatic.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtil {
    // Runs the command and reports whether it printed at least one line.
    private static boolean canExecuteCommand(String cmd) {
        boolean result = false;
        Process process = null;
        try {
            // Only the first output line is read. The process is destroyed in finally whether exec
            // or the read failed, and any exception leaves the result false.
            process = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                result = true;
            }
        } catch (Exception e) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // densityDpi is an integer such as 480, returned as its decimal text.
        return String.valueOf(outMetrics.densityDpi);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRealSize(Context context) {

        // This fallback has no spaces, while a successful lookup produces the spaced form, e.g.
        // "1080 x 2340".
        String size = "0x0";
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        try {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(outMetrics);

            Point point = new Point();
            Class clz = Display.class;
            // Display.getRealSize is called by reflection and fills point with the full display
            // size. Any reflection failure is caught and the fallback is kept.
            clz.getMethod("getRealSize", new Class[]{Point.class})
                    .invoke(display, new Object[]{point});
            int width = point.x;
            int height = point.y;

            size = String.valueOf(width) + " x " + String.valueOf(height);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getRom() {
        return Build.DISPLAY;
    }

    public static String getSdcardSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Total bytes are the block count times the block size, e.g. 1,000,000 blocks × 4096 =
        // 4,096,000,000 bytes.
        return Formatter.formatFileSize(context, totalBlocks * blockSize);
    }

    public static String getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] tokens;
        long totalMemory = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(
                    fileReader, 8192);
            firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小

            // The first line of /proc/meminfo is shaped like "MemTotal:   3876540 kB", so
            // splitting on whitespace puts the kB figure at index 1. 3876540 × 1024 = 3969576960
            // bytes. An IOException leaves totalMemory at 0.
            tokens = firstLine.split("\\s+");
            totalMemory = Integer.valueOf(tokens[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            reader.close();

        } catch (IOException e) {
        }
        return Formatter.formatFileSize(context,
                totalMemory);// Byte转换为KB或者MB，内存大小规格化
    }

    public static boolean isRooted() {
        // Only writes a log line and returns false; nothing about the device is checked.
        LogUtil.i("DeviceUtil", "lxb isRooted: ");
        return false;
    }
}
