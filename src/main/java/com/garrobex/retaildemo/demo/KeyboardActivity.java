/*
 * Content page for the keyboard, shown in a venice layout or in one of two virtual-keyboard
 * layouts for neon and argon devices. Its one button leads on to the interactive keyboard screen,
 * which it reaches through Util by that screen's content string rather than by class.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class KeyboardActivity extends GenericBaseActivity {
    public static String CONTENT_KEYBOARD =
            "com.garrobex.retaildemo.demo.CONTENT_KEYBOARD";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_keyboard);
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            // Neon devices -- neon and hamburg used interchangeably
            setContentView(R.layout.activity_content_keyboard_virtual);
        } else {
            setContentView(R.layout.activity_content_keyboard_virtual_argon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The button id has to exist in all three layouts, because the listener is attached
        // whichever layout was chosen.
        Button button = (Button) findViewById(R.id.button_test_your_skills);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen-viewed event is sent before the launch call, and it is named with the
                // interactive screen's string.
                Util.sendScreenViewedEvent(view.getContext(), KeyboardInteractiveActivity.CONTENT_KEYBOARD_INTERACTIVE, false);
                Util.executeIntentAction(view.getContext(), KeyboardInteractiveActivity.CONTENT_KEYBOARD_INTERACTIVE);
            }
        });
    }

}
