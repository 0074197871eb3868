/*
 * Started service that rebuilds a NotifyObject from the KEY_NOTIFY string extra and hands it to
 * NotifyUtil.notifyByAlarmByReceiver. It cannot be bound, since onBind returns null.
 */
package com.brimevik.face.filter.camera.fcm.local.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brimevik.face.filter.camera.fcm.local.bean.NotifyObject;

import java.io.IOException;

import unnamed.NotifyUtil;

public class AlarmService extends Service {

    public AlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service may be handed a null intent
        String notifyStr = intent != null ? intent.getStringExtra("KEY_NOTIFY") : null;
        // A missing, empty or whitespace-only extra is skipped. A string that fails to deserialize
        // is only logged, so no notification is passed on for it.
        if (notifyStr != null && notifyStr.trim().length() != 0) {
            try {
                NotifyObject notifyObject = NotifyObject.from(notifyStr);
                NotifyUtil.notifyByAlarmByReceiver(this, notifyObject);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
