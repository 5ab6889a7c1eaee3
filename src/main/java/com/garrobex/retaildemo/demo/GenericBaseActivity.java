/*
 * Base activity for the content screens that supplies one log tag and handles the toolbar's Up
 * button.
 */
package com.garrobex.retaildemo.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class GenericBaseActivity extends AppCompatActivity {
    /**
     * Subclasses log with this tag, so their messages appear under GenericBaseActivity, not under
     * their own names.
     */
    static final String LOG_TAG = GenericBaseActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            // As task root it has no parent below it, so a new stack with the parent is built and
            // started; otherwise finish returns to the previous screen.
            if (isTaskRoot()) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();

            } else {
                finish();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
