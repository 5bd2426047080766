/*
 * Stand-in for the AutoLayout library's AutoLayoutActivity, which is not served here: a plain
 * AppCompatActivity, so layouts keep their given sizes instead of being scaled to the screen.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
