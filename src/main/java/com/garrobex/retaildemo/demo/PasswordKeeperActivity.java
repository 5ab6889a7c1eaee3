/*
 * Shows a static content screen: on creation it picks one of two layouts by the device product
 * name, then installs the layout's toolbar as the action bar with an up arrow.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class PasswordKeeperActivity extends GenericBaseActivity {

    public static String CONTENT_PASSWORD_KEEPER = "com.garrobex.retaildemo.demo.CONTENT_PASSWORD_KEEPER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a product name containing the Venice constant gets this layout; every other device,
        // unknown ones included, falls through to the neon layout.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_password_keeper);
        } else {
            setContentView(R.layout.activity_content_password_keeper_neon);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
