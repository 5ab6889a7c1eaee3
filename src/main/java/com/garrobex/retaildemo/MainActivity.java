/*
 * Main screen that hosts MainFragment in a container and routes outside events to it. onCreate
 * registers two receivers and onDestroy removes them. One reloads the fragment's data when the
 * system locale changes; the other listens on the in-app LocalBroadcastManager and scrolls the
 * fragment to a requested position. onCreate also sends a screen-view analytics event on first
 * creation only, and starts LauncherService when it is not already running. Back presses, new
 * intents and the View click handlers are forwarded to the fragment.
 */
package com.garrobex.retaildemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.fragment.MainFragment;
import com.garrobex.retaildemo.service.LauncherService;
import com.garrobex.retaildemo.util.Util;

public class MainActivity extends AppCompatActivity
{
    // for debug
    private static final boolean STRICT_MODE = false;

    // for log output
    public static String LOG_TAG = MainActivity.class.getSimpleName();

    private MainFragment mMainFragment;

    /**
     * Reloads the fragment's data on a locale change; it relies on mMainFragment having been set
     * in onCreate.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(LOG_TAG, "onReceive: localeReceiver");
            mMainFragment.setData();
        }
    };

    private BroadcastReceiver onScrollToPosition = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position extra defaults to 0, which resets the scroll instead of
            // scrolling; e.g. a position of 5 calls scrollToPosition(5).
            int position = intent.getIntExtra(KeyValueConstants.KEY_POSITION, 0);
            if (position == 0) {
                mMainFragment.resetScrollPosition(false);
            } else {
                mMainFragment.scrollToPosition(position);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(LOG_TAG, "onCreate");

        final AnalyticsApplication application = (AnalyticsApplication) getApplication();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        registerReceivers();

        FragmentTransaction transaction;

        // After recreation the fragment manager has already restored the fragment in the
        // container, so it is reused instead of adding a second one; mMainFragment must be set on
        // both paths because the receivers, onBackPressed and the click handlers use it without a
        // null check.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
        {
            transaction = getSupportFragmentManager().beginTransaction();
            mMainFragment = MainFragment.newInstance();
            transaction.replace(R.id.fragment_container, mMainFragment);
            transaction.commit();
        }
        else
        {
            mMainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        // send screen view hit at application launch
        // make sure to do this here instead of onResume - which gets called too often
        // null if the Activity is being created for the first time. otherwise non-null (e.g. after a screen orientation change)
        if (savedInstanceState == null)
        {
            Util.sendScreenViewedEvent(this, MainActivity.class.getSimpleName(), false);
        }

        // avoid over-drawing: remove default window background
        getWindow().setBackgroundDrawable(null);

        // Runs on every creation, but startLauncherService checks first, so a running service is
        // not started again.
        startLauncherService();

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        Log.d(LOG_TAG, "onNewIntent");

        super.onNewIntent(intent);

        // When the activity is already running and gets a new intent, the fragment's scroll is
        // reset with the true flag.
        if (mMainFragment != null)
        {
            mMainFragment.resetScrollPosition(true);
        }
    }

    @Override
    public void onDestroy()
    {
       Log.d(LOG_TAG, "onDestroy");

        super.onDestroy();
        // Pairs with registerReceivers in onCreate.
        unregisterReceivers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Log.d(LOG_TAG, "onCreateOptionsMenu");
        // No menu resource is inflated, so the activity adds no menu items of its own.
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // The fragment gets the press first; when it returns true it has handled it and the
        // activity stays open, otherwise the system handles back.
        if (!mMainFragment.onBackPressScrolledToTop())
        {
            super.onBackPressed(); // pass back button to Android system (exits the App)
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        Log.d(LOG_TAG, "onOptionsItemSelected: " + id);

           return super.onOptionsItemSelected(item);
    }

    /**
     * Public with a single View parameter, the signature that layout onClick handlers use; the
     * view is ignored and the request goes to the fragment.
     */
    public void requestInteractiveKeyboardGame(View view)
    {
        mMainFragment.requestInteractiveKeyboardGame();
    }

    public void onBannerItemClick(View view)
    {
        // Starts as the unknown value so a click on a view without a tag is still forwarded; a
        // null tag makes toString throw NullPointerException, which is logged and leaves this
        // default.
        String actionTag = KeyValueConstants.VALUE_UNKNOWN;
        try
        {
            actionTag = view.getTag().toString();
        }
        catch (NullPointerException e)
        {
            Log.e(LOG_TAG, "Tag error: " + e.toString());
        }
        mMainFragment.onBannerItemClick(actionTag);
    }

    private void startLauncherService() {
        boolean isLauncherServiceRunning = Util.isServiceRunning(this, LauncherService.class);
        if (!isLauncherServiceRunning) {
            Log.d(LOG_TAG, "startLauncherService: starting service");
            Intent intent = new Intent(this, LauncherService.class);
            // super.startService is the same Context method as startService; it is reached only
            // when isServiceRunning reports the service absent.
            super.startService(intent);
        } else {
            Log.d(LOG_TAG, "startLauncherService: service already running");
        }
    }

    private void registerReceivers() {
        Log.d(LOG_TAG, "registerReceivers");

        IntentFilter intentLocaleFilter = new IntentFilter();
        intentLocaleFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, intentLocaleFilter);

        IntentFilter intentScrollFilter = new IntentFilter();
        intentScrollFilter.addAction(Constants.EVENT_SCROLL_TO_POSITION);
        // The locale filter is registered with the system through registerReceiver, while the
        // scroll event is an in-app action on LocalBroadcastManager, so each receiver must be
        // removed through its own manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(onScrollToPosition, intentScrollFilter);
    }

    private void unregisterReceivers() {
        Log.d(LOG_TAG, "unregisterReceivers");

        // IllegalArgumentException is thrown for a receiver that is not registered; it is ignored
        // so that onDestroy can go on to the second removal.
        try {
            unregisterReceiver(localeReceiver);
        }
        catch (IllegalArgumentException e)
        {
            // do nothing
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onScrollToPosition);
        }
        catch (IllegalArgumentException e)
        {
            // do nothing
        }

    }

}
