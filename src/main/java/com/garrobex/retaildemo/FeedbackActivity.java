/*
 * Feedback screen that records whether the viewed topic was helpful, plus an optional comment, and
 * reports both as an analytics event. The topic title, action and menu id arrive as intent extras
 * in onCreate and are kept in fields. The radio group listener keeps mIsHelpful current. Choosing
 * the send item in the toolbar menu calls sendFeedback, which sends the event with all five
 * values, shows a confirmation toast and finishes the activity.
 */
package com.garrobex.retaildemo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.analytics.RetailDemoEvent;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.demo.GenericBaseActivity;
import com.garrobex.retaildemo.util.Util;
import com.garrobex.retaildemo.view.CustomTextView;

public class FeedbackActivity extends GenericBaseActivity
{
    // Debug help
    static final String LOG_TAG =  FeedbackActivity.class.getSimpleName();

    /**
     * Is feedback helpful or not.
     */
    private boolean mIsHelpful = true;

    private CustomTextView mTextView = null;

    /**
     * Where user input feedback comments.
     */
    private EditText mCommentField = null;
    
    private RadioButton mFeedbackRadioYes = null;
    
    private RadioButton mFeedbackRadioNo = null;

    /**
     * Additional title to be previewed.
     */
    private String mTitle = null;

    /**
     * Action passed in the intent extras.
     */
    private String mAction = null;

    /**
     * Menu id passed in the intent extras; like mTitle and mAction it stays null when the intent
     * has no extras and is then sent as null.
     */
    private String mMenuId = null;

    /**
     * Shows the title of the topic being viewed.
     */
    private TextView mTopicTitleField = null;

    /**
     * Typeface for the body text.
     */
    private Typeface mBodyTypeFace = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar navigation arrow closes the screen directly without sending any feedback.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The typeface is loaded from assets on every creation and applied to the two radio
        // buttons and the comment field, not to the title or notice views here.
        mBodyTypeFace = Typeface.createFromAsset(getAssets(), "fonts/ngo_____.ttf");

        mFeedbackRadioYes = (RadioButton) findViewById(R.id.feedback_radio_yes);
        mFeedbackRadioYes.setTypeface(mBodyTypeFace);

        mFeedbackRadioNo = (RadioButton) findViewById(R.id.feedback_radio_no);
        mFeedbackRadioNo.setTypeface(mBodyTypeFace);

        mCommentField = (EditText) findViewById(R.id.feedback_comments);
        mCommentField.setTypeface(mBodyTypeFace);

        mTopicTitleField = (TextView) findViewById(R.id.feedback_viewing);
        mTextView = (CustomTextView)findViewById(R.id.feedback_notice);
        
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.feedback_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any checked id other than the yes button sets mIsHelpful to false; if nothing is
                // ever checked, the default of true is sent.
                mIsHelpful = checkedId == R.id.feedback_radio_yes;
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras the three fields stay null, and the title below is then concatenated as
        // the text "null" inside the bold tags.
        if(extras != null)
        {
            mTitle = extras.getString(KeyValueConstants.KEY_TITLE);
            mAction = extras.getString(KeyValueConstants.KEY_ACTION);
            mMenuId = extras.getString(KeyValueConstants.KEY_MENU_ID);
        }

        // Load the title of the page
        mTopicTitleField.setText(Html.fromHtml(getString(R.string.feedback_viewing, "<b>" + mTitle + "</b>")));

        // populate the text view with styled HTML string
        mTextView.setCustomText(getString(R.string.feedback_legal_notice,
                                                Constants.URL_BLACKBERRY_PRIVACY_POLICY,
                                                Constants.URL_BLACKBERRY_TERMS_AND_CONDITIONS));

    }

    @Override
    public void onBackPressed()
    {
        Log.d(LOG_TAG, "onBackPressed");
        
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Log.d(LOG_TAG, "onOptionsItemSelected");
        // Inflates the menu holding the send item handled in onOptionsItemSelected; returning true
        // lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.d(LOG_TAG, "onOptionsItemSelected");
        switch (item.getItemId())
        {
            // Only the send item is consumed here; every other item, including the home arrow,
            // goes to the base class.
            case R.id.action_send_feedback:
            {
                sendFeedback();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Sends the feedback event, shows a confirmation toast and closes the screen.
     */
    public void sendFeedback()
    {
        Log.d(LOG_TAG, "sendFeedback");

        // Get comment from user input if any
        String comment = "";
        // Whitespace-only input is sent as an empty string; otherwise the trimmed text is sent,
        // e.g. "  great  " becomes "great".
        if (!mCommentField.getText().toString().trim().equals(""))
        {
            comment = mCommentField.getText().toString().trim();
        }

        // After category and action, the arguments are key/value pairs in order; mAction, mMenuId
        // and mTitle may be null when the intent had no extras.
        Util.sendAnalyticsEvent(RetailDemoEvent.CATEGORY_FEEDBACK, RetailDemoEvent.ACTION_SENT,
                KeyValueConstants.KEY_HELPFUL, mIsHelpful,
                KeyValueConstants.KEY_COMMENTS, comment,
                KeyValueConstants.KEY_ACTION, mAction,
                KeyValueConstants.KEY_MENU_ID, mMenuId,
                KeyValueConstants.KEY_TITLE, mTitle);

        CharSequence accurateFeedbackToast = getResources().getString(R.string.feedback_toast);
        Toast toast = Toast.makeText(this, accurateFeedbackToast, Toast.LENGTH_SHORT);
        toast.show();

        // Finishing right after the toast does not cut it short, because the toast is displayed by
        // the system apart from this activity.
        finish();
    }
}
