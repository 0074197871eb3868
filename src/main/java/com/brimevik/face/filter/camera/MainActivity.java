/*
 * Shows the activity_main layout using a plain AppCompat setup, with no data binding or view
 * model.
 */
package com.brimevik.face.filter.camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
