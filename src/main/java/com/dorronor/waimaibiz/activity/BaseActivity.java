/*
 * Common superclass of the app's activities; it adds nothing to AppCompatActivity.
 */
package com.dorronor.waimaibiz.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
