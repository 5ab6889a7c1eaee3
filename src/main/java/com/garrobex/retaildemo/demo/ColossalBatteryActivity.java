/*
 * Shows the colossal battery content screen and puts the layout's toolbar in place as the action
 * bar, with the up arrow shown.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;

public class ColossalBatteryActivity extends GenericBaseActivity {
    public static String CONTENT_COLOSSAL_BATTERY =
            "com.garrobex.retaildemo.demo.CONTENT_COLOSSAL_BATTERY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or the toolbar lookup finds nothing.
        setContentView(R.layout.activity_content_colossal_battery);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
