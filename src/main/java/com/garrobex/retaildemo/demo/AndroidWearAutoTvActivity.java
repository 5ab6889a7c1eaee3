/*
 * Content screen with two layouts chosen by product name, venice or otherwise, after which the
 * layout's toolbar becomes the action bar with Up navigation handled in GenericBaseActivity.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class AndroidWearAutoTvActivity extends GenericBaseActivity {
    public static String CONTENT_ANDROID_WEAR_AUTO_TV =
            "com.garrobex.retaildemo.demo.CONTENT_ANDROID_WEAR_AUTO_TV";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses contains rather than equals, so any product name that includes venice takes the
        // first layout, not just an exact match.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_android_wear_auto_tv);
        } else {
            setContentView(R.layout.activity_content_android_wear_auto_tv_neon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
