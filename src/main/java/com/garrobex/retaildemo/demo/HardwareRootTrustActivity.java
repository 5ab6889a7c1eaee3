/*
 * Content page laid out for venice or, on any other device, with the neon layout, after which the
 * toolbar becomes the action bar with an Up arrow that GenericBaseActivity handles.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class HardwareRootTrustActivity extends GenericBaseActivity {
    /**
     * Identifier string in the same package-prefixed form that KeyboardActivity passes to
     * Util.executeIntentAction.
     */
    public static String CONTENT_HARDWARE_ROOT_TRUST =
            "com.garrobex.retaildemo.demo.CONTENT_HARDWARE_ROOT_TRUST";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_hardware_root_trust);
        } else {
            setContentView(R.layout.activity_content_hardware_root_trust_neon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
