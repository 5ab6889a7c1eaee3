/*
 * Shows a static content screen: on creation it chooses one of three layouts from the device
 * product name, then sets the layout's toolbar as the action bar and enables its up arrow.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class ProductivityToolsActivity extends GenericBaseActivity {

    public static String CONTENT_PRODUCTIVITY_TOOLS = "com.garrobex.retaildemo.demo.CONTENT_PRODUCTIVITY_TOOLS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checks run in order, Venice then Neon; any product name matching neither constant,
        // unknown ones included, gets the argon layout.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_productivity_tools);
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            setContentView(R.layout.activity_content_productivity_tools_neon);
        } else {
            setContentView(R.layout.activity_content_productivity_tools_argon);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
