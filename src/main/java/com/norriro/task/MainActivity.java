package com.norriro.task;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The worker's main screen, opened after login.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
