/*
 * Settings screen whose fragment shows a switch that turns retail demo mode on or off behind a
 * password. A static lock flag decides what happens when the user flips the switch. While the flag
 * is set, the flip is rejected and a password prompt opens instead; the activity owns the flag and
 * the fragment reads and clears it. A correct password clears the lock, flips the stored mode and
 * starts LauncherService, while a wrong one reopens the prompt with a retry message. The lock is
 * set again on each fresh creation of the activity and carried across recreation through the saved
 * instance state.
 */
package com.garrobex.retaildemo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.service.LauncherService;
import com.garrobex.retaildemo.util.Util;

public class DemoModePreferenceActivity extends PreferenceActivity
{
    // for log output
    public static String LOG_TAG = DemoModePreferenceActivity.class.getSimpleName();

    // password that unlocks the demo mode switch
    private static final String DEFAULT_PASSWORD = "instoredemo";

    /**
     * Static nested fragment, so it reaches the activity's static lock flag and log tag without
     * holding an activity instance; mContext, taken from getActivity() in onCreate, is used for
     * the dialogs and for starting the service.
     */
    public static class DemoModePreferenceFragment extends PreferenceFragment
    {
        private Context mContext;

        private SwitchPreference mSwitchPreference;

        private EditText mPasswordEditText;

        @Override
        public void onCreate(final Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            mContext = getActivity();
            addPreferencesFromResource(R.xml.preferences);
            // The key must match the switch in the preferences XML loaded just above, otherwise
            // findPreference returns null and the next line throws.
            mSwitchPreference = (SwitchPreference) findPreference(Constants.PREF_ENABLE_RETAIL_DEMO_MODE_SWITCH);
            mSwitchPreference.setOnPreferenceChangeListener(onPreferenceChangeListener);
        }

        /**
         * Returning false from onPreferenceChange tells the framework to drop the user's change,
         * so while locked the switch stays where it was and nothing is stored; returning true lets
         * the new value be saved.
         */
        private Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener()
        {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                boolean isPersisted = false;
                if (sIsPasswordLocked)
                {
                    // password is locked-out, so ignore the newValue of the switch preference
                    Log.d(LOG_TAG, "onPreferenceChange: " + sIsPasswordLocked + " | " + newValue.toString() + " (value ignored)");
                    showPasswordPrompt(false);
                }
                else
                {
                    // password is unlocked, so respect the newValue of the switch preference
                    Log.d(LOG_TAG, "onPreferenceChange: " + sIsPasswordLocked + " | " + newValue.toString() + " (value written as preference)");
                    // newValue is the switch's Boolean, and comparing its string form to "true"
                    // turns it back into a primitive for the toggle.
                    toggleRetailDemoModeService(newValue.toString().equals("true"));
                    isPersisted = true;
                }

                return isPersisted;
            }
        };
        
        /**
         * Each call builds a new dialog and a new EditText that replaces mPasswordEditText, so
         * onPasswordEntered always reads the field of the most recently shown prompt. isRetry
         * picks the message: the plain first-attempt text, or after a wrong password an HTML
         * message with a support link.
         */
        private void showPasswordPrompt(boolean isRetry)
        {
            // create the password dialog
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

            // initialize the alert dialog view elements
            mPasswordEditText = new EditText(mContext);
            mPasswordEditText.setGravity(Gravity.CENTER_HORIZONTAL);
            mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            if (isRetry)
            {
                alert.setMessage(Html.fromHtml(getString(R.string.preferences_password_prompt_retry, Constants.URL_BLACKBERRY_SUPPORT)))
                        .setTitle(R.string.preferences_password_prompt_title)
                        .setCancelable(false);
            }
            else
            { // first try
                alert.setMessage(R.string.preferences_password_prompt_first_attempt)
                        .setTitle(R.string.preferences_password_prompt_title)
                        .setCancelable(false);
            }
            alert.setView(mPasswordEditText);

            // setup the buttons
            alert.setPositiveButton(R.string.preferences_password_prompt_button_ok, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton) {
                    onPasswordEntered();
                }
            });
            alert.setNegativeButton(R.string.preferences_password_prompt_button_cancel, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton) {
                    /* do nothing */
                }
            });

            // show() must come before the lookup because the dialog's message view exists only
            // once it is shown; the movement method makes the link in the retry message clickable.
            final AlertDialog dialog = alert.show();
            TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
            messageText.setMovementMethod(LinkMovementMethod.getInstance());

            // handle the soft keyboard enter key
            mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // && binds tighter than ||, so this fires on a non-null Enter key event or on
                    // the Done IME action; returning false leaves the event to the default
                    // handling as well.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
                    {
                        /* simulate tapping OK on the alert dialog */
                        onPasswordEntered();
                        dialog.dismiss();
                    }

                    return false;
                }
            });
        }
        
        /**
         * Input is trimmed and lowercased before the comparison, so extra surrounding spaces or
         * capital letters in the typed text still match.
         */
        private void onPasswordEntered()
        {
            // compare the password to the hardcoded string in the (String)DEFAULT_PASSWORD constant
            if (!mPasswordEditText.getText().toString().trim().toLowerCase().equals(DEFAULT_PASSWORD))
            {
                // passwords don't match, so prompt the user again
                showPasswordPrompt(true);
            }
            else
            {
                // password matched, so allow toggling the switch preference
                sIsPasswordLocked = false;
                Boolean oldPref = Util.isRetailModeEnabled(mContext);
                // The new value is the inverse of the stored mode, not a choice by the user: if
                // retail mode is on, a correct password turns it off.
                Boolean newPref = oldPref ? false : true;
                Log.d(LOG_TAG, "onPasswordEntered (correct): " + oldPref + " | " + newPref);
                // setChecked updates the switch without calling the change listener, so the
                // service toggle has to be called directly on the next line.
                mSwitchPreference.setChecked(newPref);
                toggleRetailDemoModeService(newPref);
            }
        }

        /**
         * Sends the same LauncherService start intent for both values; the value only decides
         * whether all notifications are cleared first, which happens when demo mode is being
         * turned off.
         */
        private void toggleRetailDemoModeService(boolean value)
        {
            Log.d(LOG_TAG, "toggleRetailDemoModeService: " + value);

            if (!value)
            {
                Util.clearAllNotifications(mContext);
            }

            mContext.startService(new Intent(mContext, LauncherService.class));
        }
    };

    private static final String KEY_IS_PASSWORD_LOCKED = "key_is_password_locked";
    /**
     * Static, so it outlives a single activity or fragment instance and is shared between the
     * fragment's listener and the activity's save and restore code; it starts locked.
     */
    private static boolean sIsPasswordLocked = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        // replace() swaps in a new fragment each time, including after recreation, so only one
        // settings fragment sits in the content view.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new DemoModePreferenceFragment()).commit();

        // set the default preference values from the preferences xml
        // pass in false for readAgain so existing values are not overwritten
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // A fresh start always relocks, while after a recreation such as rotation the saved flag
        // is restored, so an unlocked user is not prompted again mid-session.
        if (savedInstanceState == null)
        {
            sIsPasswordLocked = true;
        }
        else
        {
            sIsPasswordLocked = savedInstanceState.getBoolean(KEY_IS_PASSWORD_LOCKED);
        }
        Log.d(LOG_TAG, "onCreate: " + sIsPasswordLocked + " | " + savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Saved so that onCreate can restore the flag after recreation.
        savedInstanceState.putBoolean(KEY_IS_PASSWORD_LOCKED, sIsPasswordLocked);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        Log.d(LOG_TAG, "onOptionsItemSelected: " + item.getItemId());
        // The up arrow closes this screen; the method returns false for every item, including the
        // handled home item.
        if (item.getItemId() == android.R.id.home)
        {
            // this finish() removes the current activity from the display
            finish();
        }
        return false;
    }

}
