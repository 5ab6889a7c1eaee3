/*
 * Shows the content page for this feature in one of three layouts chosen by product name, then
 * makes the layout's toolbar the action bar with an Up arrow.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class DtekActivity extends GenericBaseActivity {
    public static String CONTENT_DTEK =
            "com.garrobex.retaildemo.demo.CONTENT_DTEK";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: venice is tested first, then hamburg, and a name containing neither falls
        // through to the argon layout.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_dtek);
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            // Neon devices -- neon and hamburg used interchangeably
            setContentView(R.layout.activity_content_dtek_neon);
        } else {
            setContentView(R.layout.activity_content_dtek_argon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
