/*
 * Shows the fingerprint sensor content screen and puts the layout's toolbar in place as the action
 * bar, with the up arrow shown.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;

public class FingerprintSensorActivity extends GenericBaseActivity {
    public static String CONTENT_FINGERPRINT_SENSOR =
            "com.garrobex.retaildemo.demo.CONTENT_FINGERPRINT_SENSOR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or the toolbar lookup finds nothing.
        setContentView(R.layout.activity_content_fingerprint_sensor);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
