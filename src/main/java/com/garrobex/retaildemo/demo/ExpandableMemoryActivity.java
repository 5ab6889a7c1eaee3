/*
 * Shows the expandable memory content screen and puts the layout's toolbar in place as the action
 * bar, with the up arrow shown.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.garrobex.retaildemo.R;

public class ExpandableMemoryActivity extends GenericBaseActivity {
    public static String CONTENT_EXPANDABLE_MEMORY =
            "com.garrobex.retaildemo.demo.CONTENT_EXPANDABLE_MEMORY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or the toolbar lookup finds nothing.
        setContentView(R.layout.activity_content_expandable_memory);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
