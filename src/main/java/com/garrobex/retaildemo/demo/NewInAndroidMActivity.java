/*
 * Shows the new in Android M content screen and puts the layout's toolbar in place as the action
 * bar, with the up arrow shown.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;

public class NewInAndroidMActivity extends GenericBaseActivity {
    public static String CONTENT_NEW_IN_ANDROID_M =
            "com.garrobex.retaildemo.demo.CONTENT_NEW_IN_ANDROID_M";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or the toolbar lookup finds nothing.
        setContentView(R.layout.activity_content_new_in_android_m);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
