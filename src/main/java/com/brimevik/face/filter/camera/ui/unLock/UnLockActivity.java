/*
 * Shows a screen whose whole job is to inflate the activity_un_lock layout when created; it keeps
 * no state and has no other behavior.
 */
package com.brimevik.face.filter.camera.ui.unLock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brimevik.face.filter.camera.R;

public class UnLockActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_lock);
    }
}
