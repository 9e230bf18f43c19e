package com.valvatra.lib_monitor.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Target of the car popup; the screen itself is written in the next step (issue 8).
 */
public class SingerCarActivity extends AppCompatActivity {
}
