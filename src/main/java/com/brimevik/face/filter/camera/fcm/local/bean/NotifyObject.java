/*
 * Holds the settings for one local notification and converts it to a Java-serialized string or
 * byte array and back, so it can travel as a single string extra and be rebuilt from it, as the
 * alarm service does. The string form maps each serialized byte to one ISO-8859-1 character, so
 * from and to must both use that charset for the bytes to survive the round trip.
 */
package com.brimevik.face.filter.camera.fcm.local.bean;

import android.app.Activity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotifyObject implements Serializable {
    public int icon;
    public Long firstTime;
    public List<Long> times = new ArrayList<>();
    public String content;
    public String title;
    public String subText;
    public Integer type;
    public String param;
    public Class<? extends Activity> activityClass;

    /**
     * Expects a string produced by to. Any other text fails with an IOException or a
     * ClassCastException, and a class unknown at read time raises ClassNotFoundException.
     */
    public static NotifyObject from(String str) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bais = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bais);
        NotifyObject notifyObject = (NotifyObject) ois.readObject();
        ois.close();
        bais.close();
        return notifyObject;
    }

    public static String to(NotifyObject notifyObject) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(notifyObject);
        oos.close();
        byte[] data = baos.toByteArray();
        String str = new String(data, "ISO-8859-1");
        baos.close();
        return str;
    }

    /**
     * Uses the same serialization as to but returns the raw bytes, skipping the string step.
     */
    public static byte[] toBytes(NotifyObject notifyObject) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(notifyObject);
        oos.close();
        byte[] data = baos.toByteArray();
        baos.close();
        return data;
    }

}
