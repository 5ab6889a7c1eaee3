package com.garrobex.retaildemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Brought to the front when the device idles on its charger: it brings the demo's main screen to
 * the front, where MainActivity's onNewIntent resets the list and carousel to the top.
 */
public class IdleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
