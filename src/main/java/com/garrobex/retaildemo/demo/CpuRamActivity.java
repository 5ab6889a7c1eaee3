/*
 * Picks one of three layouts for its content page by device product name, then makes the toolbar
 * the action bar with an Up arrow.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class CpuRamActivity extends GenericBaseActivity {
    public static String CONTENT_CPU_RAM =
            "com.garrobex.retaildemo.demo.CONTENT_CPU_RAM";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_cpu_ram);
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            setContentView(R.layout.activity_content_cpu_ram_neon);
        } else {
            setContentView(R.layout.activity_content_cpu_ram_argon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
