/*
 * Shows a static content screen: on creation it chooses one of two layouts from the device product
 * name, then sets the layout's toolbar as the action bar with an up arrow.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class SwitchingToPrivActivity extends GenericBaseActivity {

    public static String CONTENT_SWITCHING_TO_PRIV = "com.garrobex.retaildemo.demo.CONTENT_SWITCHING_TO_PRIV";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a product name containing the Venice constant gets the priv layout; every other
        // device gets the bb layout.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_switching_to_priv);
        } else {
            setContentView(R.layout.activity_content_switching_to_bb);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
