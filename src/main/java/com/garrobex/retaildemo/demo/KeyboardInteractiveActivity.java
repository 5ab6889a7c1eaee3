/*
 * Runs a timed keyboard challenge screen with three panels: a start panel with a looping video, a
 * game panel, and an end panel that plays a win or lose video. In the game panel, private
 * input-method commands reported by a CustomEditText tick off up to five goals before a countdown
 * ends. Each goal is a boolean flag shown by striking through its row. onPrivateIMECommand sets
 * the flags and checkForComplete decides a win, while the CountDownTimer's onFinish decides a
 * loss; both paths end in showEndMessage. Play happens only in portrait; in landscape no timer
 * runs and an overlay asks for portrait. All game state goes into the instance state Bundle in
 * onSaveInstanceState and is read back in onCreate, which rebuilds the matching panel and restarts
 * the countdown from the saved seconds.
 */
package com.garrobex.retaildemo.demo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.analytics.RetailDemoEvent;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;
import com.garrobex.retaildemo.view.CustomEditText;
import com.garrobex.retaildemo.view.CustomTextView;

import java.util.concurrent.TimeUnit;

public class KeyboardInteractiveActivity extends GenericBaseActivity {
    public static String CONTENT_KEYBOARD_INTERACTIVE = "com.garrobex.retaildemo.demo.CONTENT_KEYBOARD_INTERACTIVE";

    // BlackBerry Keyboard Interactive
    private static final String SWIPE_PREDICT_CKB = "com.garrobex.inputmethod.SWIPE_PREDICT_CKB";
    private static final String SWIPE_DELETE_CKB = "com.garrobex.inputmethod.SWIPE_DELETE_CKB";
    private static final String SWIPE_SYMBOLS_CKB = "com.garrobex.inputmethod.SWIPE_SYMBOLS_CKB";
    private static final String TYPED_ALT_CHAR_CKB = "com.garrobex.inputmethod.TYPED_ALT_CHAR_CKB";
    /**
     * The four MOVE_* actions all count toward goal 5. There is no VKB form of them, so goal 5 can
     * only be met through these CKB actions.
     */
    private static final String MOVE_DOWN_CKB = "com.garrobex.inputmethod.MOVE_DOWN_CKB";
    private static final String MOVE_LEFT_CKB = "com.garrobex.inputmethod.MOVE_LEFT_CKB";
    private static final String MOVE_RIGHT_CKB = "com.garrobex.inputmethod.MOVE_RIGHT_CKB";
    private static final String MOVE_UP_CKB = "com.garrobex.inputmethod.MOVE_UP_CKB";

    // BlackBerry Virtual Keyboard Interactive
    private static final String SWIPE_PREDICT_VKB = "com.garrobex.inputmethod.SWIPE_PREDICT_VKB";
    private static final String SWIPE_DELETE_VKB = "com.garrobex.inputmethod.SWIPE_DELETE_VKB";
    private static final String SWIPE_SYMBOLS_VKB = "com.garrobex.inputmethod.SWIPE_SYMBOLS_VKB";
    private static final String TYPED_ALT_CHAR_VKB = "com.garrobex.inputmethod.TYPED_ALT_CHAR_VKB";

    // Goals tracking
    private static final String GOAL_1_STATUS = "goal_1_status";
    private static final String GOAL_2_STATUS = "goal_2_status";
    private static final String GOAL_3_STATUS = "goal_3_status";
    private static final String GOAL_4_STATUS = "goal_4_status";
    private static final String GOAL_5_STATUS = "goal_5_status";

    // State tracking
    private static final String IS_GAME_ACTIVE = "is_game_active";
    private static final String IS_COMPLETE = "is_complete";
    private static final String IS_TIME_EXPIRED = "is_time_expired";
    private static final String ATTEMPT_COUNT = "attempt_count";
    /**
     * TIME_REMAINING is stored in milliseconds but rebuilt from the whole seconds shown in mTimer,
     * so any fraction of a second is dropped on save.
     */
    private static final String TIME_REMAINING = "time_remaining";
    private static final String CAN_SEND_LOSE_EVENT = "can_send_lose_event";

    /**
     * 31000 ms. Shown values are TimeUnit.toSeconds of the time left, which truncates, so the
     * display steps down toward 1 before onFinish writes 0.
     */
    private static final int GAME_TIME = 31 * 1000;
    private static final int ONE_SECOND = 1000;

    /**
     * Milliseconds the next CountDownTimer starts from. It is set to GAME_TIME on start or retry
     * and to the saved value after recreation. Ticks do not decrement it; they only update
     * mTimer's text.
     */
    private int mTimeRemaining;
    /**
     * Only one timer is kept. startCountDownTimer cancels the previous one before replacing it,
     * and onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Counts start and retry presses, carried across rotations through ATTEMPT_COUNT, and reported
     * in sendGameResults.
     */
    private int mAttemptCount;
    private boolean canSendLoseEvent = true; // only send one lose event per game attempt
    /**
     * Read once in onCreate; rotation recreates the activity, so the value holds for the life of
     * each instance.
     */
    private boolean isPortrait = false;
    /**
     * isGameActive means the start panel has been left, isComplete means a win, and isTimeExpired
     * means the countdown reached onFinish. showEndMessage treats only isComplete true with
     * isTimeExpired false as a win.
     */
    private boolean isGameActive = false;
    private boolean isComplete = false;
    private boolean isTimeExpired = false;
    /**
     * One flag per goal. Each is set once by onPrivateIMECommand and cleared only by retryGame or
     * a fresh activity without saved state.
     */
    private boolean isGoal1Complete = false;
    private boolean isGoal2Complete = false;
    private boolean isGoal3Complete = false;
    private boolean isGoal4Complete = false;
    private boolean isGoal5Complete = false;

    /**
     * Each video has an ImageView overlay, so a still image covers the video while it loads or
     * after it stops.
     */
    private VideoView mStartVideo;
    private ImageView mStartVideoOverlay;
    private VideoView mEndVideo;
    private ImageView mEndVideoOverlay;
    private VideoView mGameVideo;
    private ImageView mGameVideoOverlay;

    /**
     * mGameContainer holds the goals and edit text; mContainerOverlay sits over it for the end and
     * portrait-only messages.
     */
    private RelativeLayout mGameContainer;
    private View mContainerStart;
    private View mContainerEnd;
    private View mContainerOverlay;
    private View mContainerPortraitOnly;

    private CustomEditText mEditText;

    private CustomTextView mEndMessage;
    private CustomTextView mGoal1;
    private CustomTextView mGoal2;
    private CustomTextView mGoal3;
    private CustomTextView mGoal4;
    private CustomTextView mGoal5;
    private LinearLayout mGoal5Container;
    private CustomTextView mGoalHint;
    private CustomTextView mTimer;

    /**
     * Maps each private IME command action to its goal and ignores all commands once time has
     * expired. A repeat of an already met goal changes nothing, because its flag is checked first.
     */
    private CustomEditText.OnPrivateIMECommandListener onPrivateIMECommandListener = new CustomEditText.OnPrivateIMECommandListener() {
        @Override
        public Boolean onPrivateIMECommand(String action, Bundle data) {
            if (!isTimeExpired) {
                switch (action) {
                    case SWIPE_PREDICT_CKB:
                    case SWIPE_PREDICT_VKB:
                        // Meeting a goal swaps in its complete text, ORs in the strike-through
                        // paint flag and hides any hint on screen, since the hint names the first
                        // goal that was still unmet.
                        if (!isGoal1Complete) {
                            mGoal1.setCustomText(getString(R.string.content_keyboard_interactive_goal_predictive_text_complete));
                            mGoal1.setPaintFlags(mGoal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            isGoal1Complete = true;
                            hideHint();
                        }
                        break;
                    case SWIPE_DELETE_CKB:
                    case SWIPE_DELETE_VKB:
                        if (!isGoal2Complete) {
                            mGoal2.setCustomText(getString(R.string.content_keyboard_interactive_goal_delete_text_complete));
                            mGoal2.setPaintFlags(mGoal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            isGoal2Complete = true;
                            hideHint();
                        }
                        break;
                    case SWIPE_SYMBOLS_CKB:
                    case SWIPE_SYMBOLS_VKB:
                        if (!isGoal3Complete) {
                            mGoal3.setCustomText(getString(R.string.content_keyboard_interactive_goal_show_symbols_complete));
                            mGoal3.setPaintFlags(mGoal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            isGoal3Complete = true;
                            hideHint();
                        }
                        break;
                    case TYPED_ALT_CHAR_CKB:
                    case TYPED_ALT_CHAR_VKB:
                        if (!isGoal4Complete) {
                            mGoal4.setCustomText(getString(R.string.content_keyboard_interactive_goal_alternate_characters_complete));
                            mGoal4.setPaintFlags(mGoal4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            isGoal4Complete = true;
                            hideHint();
                        }
                        break;
                    // Any of the four cursor directions meets goal 5.
                    case MOVE_DOWN_CKB:
                    case MOVE_LEFT_CKB:
                    case MOVE_RIGHT_CKB:
                    case MOVE_UP_CKB:
                        if (!isGoal5Complete) {
                            mGoal5.setCustomText(getString(R.string.content_keyboard_interactive_goal_move_cursor_complete));
                            mGoal5.setPaintFlags(mGoal5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            isGoal5Complete = true;
                            hideHint();
                        }
                        break;
                    default:
                        break;
                }

                // Runs after every command while time remains, including unknown actions that fall
                // to default and repeats of a met goal.
                checkForComplete();
            }

            return false;
        }
    };

    /**
     * Keeps the field from staying empty: once the text length reaches zero, resetEditText puts
     * the hint text back with the cursor at its end.
     */
    private TextWatcher onTextChangeListener = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                resetEditText();
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_keyboard_interactive);

        isPortrait = Util.isPortrait(this);

        mGameContainer = (RelativeLayout) findViewById(R.id.game_container);
        mContainerStart = findViewById(R.id.container_start);
        mContainerEnd = findViewById(R.id.container_end);
        mContainerOverlay = findViewById(R.id.container_overlay);
        mContainerPortraitOnly = findViewById(R.id.container_portrait_only);

        mStartVideoOverlay = (ImageView) findViewById(R.id.start_video_overlay);
        mStartVideo = (VideoView) findViewById(R.id.start_video);
        // Each of the three videos loops while it plays; the numbered log lines only mark which
        // listener fired.
        mStartVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(LOG_TAG, "******************** 1");
                mp.setLooping(true);
            }
        });

        mEndVideoOverlay = (ImageView) findViewById(R.id.end_video_overlay);
        mEndVideo = (VideoView) findViewById(R.id.end_video);
        mEndVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(LOG_TAG, "******************** 2");
                mp.setLooping(true);
            }
        });

        mGameVideoOverlay = (ImageView) findViewById(R.id.game_video_overlay);
        mGameVideo = (VideoView) findViewById(R.id.game_video);
        mGameVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(LOG_TAG, "******************** 3");
                mp.setLooping(true);
            }
        });

        mGoal1 = (CustomTextView) findViewById(R.id.goal_1);
        mGoal2 = (CustomTextView) findViewById(R.id.goal_2);
        mGoal3 = (CustomTextView) findViewById(R.id.goal_3);
        mGoal4 = (CustomTextView) findViewById(R.id.goal_4);
        mGoal5 = (CustomTextView) findViewById(R.id.goal_5);
        mGoalHint = (CustomTextView) findViewById(R.id.goal_hint);
        mGoal5Container = (LinearLayout) findViewById(R.id.goal_5_container);

        // The goal 5 row is shown only when both a physical keyboard and the CKB are present.
        if (!Util.hasPhysicalKeyboard() || !Util.hasCkb()) {
            mGoal5Container.setVisibility(View.GONE);
        }

        CustomTextView gameInstructions = (CustomTextView) findViewById(R.id.game_instructions_body);

        // Devices whose product name contains the VENICE constant get the full instructions; all
        // others get the virtual-only text.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            gameInstructions.setCustomText(getString(R.string.content_keyboard_interactive_game_instructions_body));
        } else {
            gameInstructions.setCustomText(getString(R.string.content_keyboard_interactive_game_instructions_body_virtual_only));
        }

        mEndMessage = (CustomTextView) findViewById(R.id.end_message);

        mEditText = (CustomEditText) findViewById(R.id.edit_text_try_it_now);
        mEditText.setOnPrivateIMECommandListener(onPrivateIMECommandListener);
        mEditText.addTextChangedListener(onTextChangeListener);

        mTimer = (CustomTextView) findViewById(R.id.timer);

        if (savedInstanceState != null) { // the screen was likely rotated
            mAttemptCount = savedInstanceState.getInt(ATTEMPT_COUNT);
            mTimeRemaining = savedInstanceState.getInt(TIME_REMAINING);
            isGameActive = savedInstanceState.getBoolean(IS_GAME_ACTIVE);
            isComplete = savedInstanceState.getBoolean(IS_COMPLETE);
            isTimeExpired = savedInstanceState.getBoolean(IS_TIME_EXPIRED);
            isGoal1Complete = savedInstanceState.getBoolean(GOAL_1_STATUS);
            isGoal2Complete = savedInstanceState.getBoolean(GOAL_2_STATUS);
            isGoal3Complete = savedInstanceState.getBoolean(GOAL_3_STATUS);
            isGoal4Complete = savedInstanceState.getBoolean(GOAL_4_STATUS);
            isGoal5Complete = savedInstanceState.getBoolean(GOAL_5_STATUS);
            canSendLoseEvent = savedInstanceState.getBoolean(CAN_SEND_LOSE_EVENT);

            // The goal views come back from the layout in their default state, so updateGoals
            // redraws the met goals. It does nothing unless the game is active and not yet over.
            updateGoals();
        } else { // first time through
            mAttemptCount = 0;
        }

        // Rebuilds the panel that matches the restored state. An active game hides the start, end
        // and overlay panels before deciding whether to resume play or show a message.
        if (isGameActive) {
            mContainerStart.setVisibility(View.GONE);
            mContainerEnd.setVisibility(View.GONE);
            mContainerOverlay.setVisibility(View.GONE);
            mContainerPortraitOnly.setVisibility(View.GONE);
            mGoalHint.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            mGameContainer.setVisibility(View.VISIBLE);

            // Game still running: in portrait it resumes from mTimeRemaining, e.g. a saved timer
            // text of 17 gives 17000 ms and a fresh CountDownTimer from there. In landscape the
            // timer stays stopped, the portrait-only overlay shows and mTimeRemaining is left as
            // it was.
            if (!isComplete && !isTimeExpired) {
                if (isPortrait) {
                    stopStartEndVideos();
                    playGameVideo();
                    startCountDownTimer();
                } else {
                    stopGameVideo();
                    showPortraitOnlyMessage();
                }
            } else {
                // Game already over: show the frozen seconds and the end panel again. A lose event
                // that was already sent is not sent again, because canSendLoseEvent was restored
                // as false.
                mTimer.setCustomText("" + (mTimeRemaining / 1000));
                showEndMessage();
            }
        } else {
            // Not started yet: start panel and video in portrait, portrait-only overlay in
            // landscape. On a first launch mTimeRemaining is 0, so the timer reads 0 until
            // startGame.
            if (isPortrait) {
                mContainerStart.setVisibility(View.VISIBLE);
                playStartVideo();
            } else {
                stopGameVideo();
                showPortraitOnlyMessage();
            }

            mContainerEnd.setVisibility(View.GONE);
            mContainerOverlay.setVisibility(View.GONE);
            mGameContainer.setVisibility(View.GONE);
            mGoalHint.setVisibility(View.GONE);
            mTimer.setCustomText("" + (mTimeRemaining / 1000));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(LOG_TAG, "onPause");

        // Suspends all three videos whether or not they are playing; onResume resumes the same
        // three.
        mEndVideo.suspend();
        mGameVideo.suspend();
        mStartVideo.suspend();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(LOG_TAG, "onResume");

        mEndVideo.resume();
        mGameVideo.resume();
        mStartVideo.resume();
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");

        super.onDestroy();

        // Cancelling stops this instance's timer from calling onTick and onFinish on its views
        // after destruction, for example after a rotation rebuilds the activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(LOG_TAG, "onSaveInstanceState");

        super.onSaveInstanceState(outState);

        outState.putInt(ATTEMPT_COUNT, mAttemptCount);
        outState.putBoolean(IS_GAME_ACTIVE, isGameActive);
        outState.putBoolean(IS_COMPLETE, isComplete);
        outState.putBoolean(IS_TIME_EXPIRED, isTimeExpired);
        outState.putBoolean(GOAL_1_STATUS, isGoal1Complete);
        outState.putBoolean(GOAL_2_STATUS, isGoal2Complete);
        outState.putBoolean(GOAL_3_STATUS, isGoal3Complete);
        outState.putBoolean(GOAL_4_STATUS, isGoal4Complete);
        outState.putBoolean(GOAL_5_STATUS, isGoal5Complete);
        outState.putBoolean(CAN_SEND_LOSE_EVENT, canSendLoseEvent);
        // Rebuilt from the seconds on screen: a timer reading of 17 is saved as 17000 ms. This
        // relies on mTimer holding a plain whole number, which every setCustomText call on mTimer
        // in this class writes.
        outState.putInt(TIME_REMAINING, (Integer.parseInt(mTimer.getText().toString()) * 1000));
    }

    /**
     * Leaves the start panel and begins a full-length attempt; the View argument is unused. In
     * landscape the attempt is counted, but no timer starts until the activity is recreated in
     * portrait.
     */
    public void startGame(View v) {
        Log.d(LOG_TAG, "startGame");

        ++mAttemptCount;

        isGameActive = true;
        mContainerStart.setVisibility(View.GONE);
        mGameContainer.setVisibility(View.VISIBLE);
        mTimeRemaining = GAME_TIME;
        // Clears the goal strike-throughs before play. Goal texts are not reset here, unlike in
        // retryGame.
        clearStrikeThroughFlags();

        if (isPortrait) {
            playGameVideo();
            startCountDownTimer();
        } else {
            stopGameVideo();
            showPortraitOnlyMessage();
        }

        // The start and end videos are stopped after the game video starts, and each is hidden 250
        // ms later.
        stopStartEndVideos();
    }

    /**
     * Starts a new attempt from the end panel. It resets every goal flag and text, the edit text
     * and the timer value, then starts play the same way startGame does.
     */
    public void retryGame(View v) {
        Log.d(LOG_TAG, "retryGame");

        ++mAttemptCount;

        mGameContainer.setVisibility(View.VISIBLE);
        mContainerEnd.setVisibility(View.GONE);
        mContainerOverlay.setVisibility(View.GONE);
        isGameActive = true;
        isComplete = false;
        isTimeExpired = false;
        isGoal1Complete = false;
        isGoal2Complete = false;
        isGoal3Complete = false;
        isGoal4Complete = false;
        isGoal5Complete = false;

        mGoal1.setCustomText(getString(R.string.content_keyboard_interactive_goal_predictive_text));
        mGoal2.setCustomText(getString(R.string.content_keyboard_interactive_goal_delete_text));
        mGoal3.setCustomText(getString(R.string.content_keyboard_interactive_goal_show_symbols));
        mGoal4.setCustomText(getString(R.string.content_keyboard_interactive_goal_alternate_characters));

        // Without a physical keyboard and the CKB, the goal 5 row stays hidden, matching the win
        // rule in checkForComplete, which then does not require goal 5.
        if (Util.hasPhysicalKeyboard() && Util.hasCkb()) {
            mGoal5.setCustomText(getString(R.string.content_keyboard_interactive_goal_move_cursor));
        } else {
            mGoal5Container.setVisibility(View.GONE);
        }

        // Refills the field with the hint text, clearing what was typed in the last attempt.
        resetEditText();

        mTimeRemaining = GAME_TIME;
        clearStrikeThroughFlags();

        if (isPortrait) {
            playGameVideo();
            startCountDownTimer();
        } else {
            stopGameVideo();
            showPortraitOnlyMessage();
        }

        stopStartEndVideos();
    }

    public void exitGame(View v) {
        Log.d(LOG_TAG, "exitGame");

        finish();
    }

    /**
     * Hides the edit text and timer and shows the overlay. Writing mTimeRemaining into the hidden
     * timer matters because onSaveInstanceState reads it back: 31000 becomes "31" and is saved as
     * 31000 again on rotation.
     */
    private void showPortraitOnlyMessage() {
        Log.d(LOG_TAG, "showPortraitOnlyMessage");

        mContainerOverlay.setVisibility(View.VISIBLE);
        mContainerPortraitOnly.setVisibility(View.VISIBLE);
        mTimer.setVisibility(View.INVISIBLE);
        mTimer.setCustomText("" + (mTimeRemaining / 1000));
        mEditText.setVisibility(View.GONE);
    }

    /**
     * Shared end path for a win, a timeout or a restored finished game; which result is shown
     * comes from isComplete and isTimeExpired. In landscape only the portrait-only overlay
     * appears.
     */
    private void showEndMessage() {
        Log.d(LOG_TAG, "showEndMessage");

        stopGameVideo();

        if (isPortrait) {
            mContainerStart.setVisibility(View.GONE);
            mGoalHint.setVisibility(View.GONE);

            if (isComplete && !isTimeExpired) {
                mEndMessage.setCustomText(getString(R.string.content_keyboard_interactive_title_you_win));
                playEndVideo(true);
            } else {
                mEndMessage.setCustomText(getString(R.string.content_keyboard_interactive_title_you_lose));

                // Sends the lose event at most once per countdown, because the flag is set back to
                // true only in startCountDownTimer.
                if (canSendLoseEvent) {
                    canSendLoseEvent = false;

                    Log.d(LOG_TAG, "**************************** LOSE");
                    sendGameResults();
                }

                playEndVideo(false);
            }

            mGameContainer.setVisibility(View.VISIBLE);
            mContainerEnd.setVisibility(View.VISIBLE);
            mContainerOverlay.setVisibility(View.VISIBLE);
        } else {
            showPortraitOnlyMessage();
        }
    }

    /**
     * Shows the hint for the first unmet goal in order 1 to 5 and has accessibility services speak
     * it. The goal 5 hint is skipped when that goal does not apply.
     */
    private void showHint() {
        Log.d(LOG_TAG, "showHint");

        mGoalHint.setVisibility(View.VISIBLE);

        if (!isGoal1Complete) {
            mGoalHint.setCustomText(getString(R.string.content_keyboard_interactive_goal_predictive_text_hint));
            mGoalHint.announceForAccessibility(getString(R.string.content_keyboard_interactive_goal_predictive_text_hint));
        } else if (!isGoal2Complete) {
            mGoalHint.setCustomText(getString(R.string.content_keyboard_interactive_goal_delete_text_hint));
            mGoalHint.announceForAccessibility(getString(R.string.content_keyboard_interactive_goal_delete_text_hint));
        } else if (!isGoal3Complete) {
            mGoalHint.setCustomText(getString(R.string.content_keyboard_interactive_goal_show_symbols_hint));
            mGoalHint.announceForAccessibility(getString(R.string.content_keyboard_interactive_goal_show_symbols_hint));
        } else if (!isGoal4Complete) {
            mGoalHint.setCustomText(getString(R.string.content_keyboard_interactive_goal_alternate_characters_hint));
            mGoalHint.announceForAccessibility(getString(R.string.content_keyboard_interactive_goal_alternate_characters_hint));
        } else if (!isGoal5Complete && Util.hasPhysicalKeyboard() && Util.hasCkb()) {
            mGoalHint.setCustomText(getString(R.string.content_keyboard_interactive_goal_move_cursor_hint));
            mGoalHint.announceForAccessibility(getString(R.string.content_keyboard_interactive_goal_move_cursor_hint));
        }
    }

    private void hideHint() {
        Log.d(LOG_TAG, "hideHint");

        mGoalHint.setVisibility(View.GONE);
    }

    /**
     * Starts or restarts the countdown from mTimeRemaining. It re-arms the lose event, cancels any
     * earlier timer so two never run at once, and focuses the edit text with the soft keyboard.
     */
    private void startCountDownTimer() {
        Log.d(LOG_TAG, "startCountDownTimer");

        canSendLoseEvent = true;

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        setEditText();

        mCountDownTimer = new CountDownTimer(mTimeRemaining, ONE_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimer.setVisibility(View.VISIBLE);
                // toSeconds truncates, e.g. 20999 ms shows 20.
                mTimer.setCustomText("" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));

                long timeValue = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                // Hint schedule: shown at 21 s, hidden at 16 s, shown again at 11 s for whatever
                // goal is then unmet, and hidden at 6 s.
                if (timeValue == 21 || timeValue == 11) {
                    showHint();
                } else if (timeValue == 16 || timeValue == 6) {
                    hideHint();
                }
            }

            @Override
            public void onFinish() {
                // Forces the display to 0, since the last onTick may have left a higher number.
                mTimer.setCustomText("0");

                // Set before showEndMessage so it picks the lose branch and so onPrivateIMECommand
                // ignores later commands.
                isTimeExpired = true;

                showEndMessage();
            }
        }.start();
    }

    /**
     * Redraws met goals after recreation; unmet goals keep their layout text.
     */
    private void updateGoals() {
        if (isGameActive && !isComplete && !isTimeExpired) {
            Log.d(LOG_TAG, "updateGoals");

            if (isGoal1Complete) {
                mGoal1.setCustomText(getString(R.string.content_keyboard_interactive_goal_predictive_text_complete));
                mGoal1.setPaintFlags(mGoal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (isGoal2Complete) {
                mGoal2.setCustomText(getString(R.string.content_keyboard_interactive_goal_delete_text_complete));
                mGoal2.setPaintFlags(mGoal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (isGoal3Complete) {
                mGoal3.setCustomText(getString(R.string.content_keyboard_interactive_goal_show_symbols_complete));
                mGoal3.setPaintFlags(mGoal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (isGoal4Complete) {
                mGoal4.setCustomText(getString(R.string.content_keyboard_interactive_goal_alternate_characters_complete));
                mGoal4.setPaintFlags(mGoal4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Goal 5 is redrawn only when it applies to this device.
            if (isGoal5Complete && Util.hasPhysicalKeyboard() && Util.hasCkb()) {
                mGoal5.setCustomText(getString(R.string.content_keyboard_interactive_goal_move_cursor_complete));
                mGoal5.setPaintFlags(mGoal5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * Does nothing once the game is won or timed out, so the win event and video fire once.
     */
    private void checkForComplete() {
        if (!isComplete && !isTimeExpired) {
            Log.d(LOG_TAG, "checkForComplete: "
                    + isGoal1Complete + " | "
                    + isGoal2Complete + " | "
                    + isGoal3Complete + " | "
                    + isGoal4Complete + " | "
                    + isGoal5Complete + " | "
                    + Util.hasCkb() + " | "
                    + Util.hasPhysicalKeyboard()
            );

            // Win rule: goals 1 to 4 are always required. Goal 5 is also required when both the
            // CKB and a physical keyboard are present. Otherwise goal 5 is not required.
            if (isGoal1Complete && isGoal2Complete && isGoal3Complete && isGoal4Complete && ((Util.hasCkb() && Util.hasPhysicalKeyboard() && isGoal5Complete) || !(Util.hasCkb() && Util.hasPhysicalKeyboard()))) {
                Log.d(LOG_TAG, "**************************** WIN");
                // The event is sent before isComplete is set; the guard above keeps a later
                // command from sending it again.
                sendGameResults();

                playEndVideo(true);

                isComplete = true;

                // When a timer exists it is cancelled so onFinish cannot mark the game lost, and
                // the end panel then shows the win.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    showEndMessage();
                }
            }
        }
    }

    /**
     * Sends one finished-game event with every goal flag, the attempt count and the seconds text
     * shown on the timer.
     */
    private void sendGameResults() {
        Log.d(LOG_TAG, "sendGameResults");

        // The timer shows the seconds left; mTimeRemaining is not updated on each tick.
        Util.sendAnalyticsEvent(RetailDemoEvent.CATEGORY_GAME, RetailDemoEvent.ACTION_FINISHED,
                KeyValueConstants.KEY_GAME_GOAL_1_MET, isGoal1Complete,
                KeyValueConstants.KEY_GAME_GOAL_2_MET, isGoal2Complete,
                KeyValueConstants.KEY_GAME_GOAL_3_MET, isGoal3Complete,
                KeyValueConstants.KEY_GAME_GOAL_4_MET, isGoal4Complete,
                KeyValueConstants.KEY_GAME_GOAL_5_MET, isGoal5Complete,
                KeyValueConstants.KEY_ATTEMPT_COUNT, mAttemptCount,
                KeyValueConstants.KEY_TIME_REMAINING, mTimer.getText().toString());
    }

    /**
     * Clears only the strike-through bit with AND NOT, leaving other paint flags on the goal views
     * as they are. Goal 5 is touched only when it applies.
     */
    private void clearStrikeThroughFlags() {
        Log.d(LOG_TAG, "clearStrikeThroughFlags");

        mGoal1.setPaintFlags(mGoal1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        mGoal2.setPaintFlags(mGoal2.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        mGoal3.setPaintFlags(mGoal3.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        mGoal4.setPaintFlags(mGoal4.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

        if (Util.hasPhysicalKeyboard() && Util.hasCkb()) {
            mGoal5.setPaintFlags(mGoal5.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    /**
     * Makes the edit text focusable, puts the cursor after the existing text, focuses it and asks
     * the input method to show its keyboard. SHOW_IMPLICIT lets the system decline when the user
     * has not explicitly asked for input.
     */
    private void setEditText() {
        Log.d(LOG_TAG, "setEditText");

        mEditText.setFocusableInTouchMode(true);
        mEditText.setFocusable(true);
        mEditText.setSelection(mEditText.getText().length());
        mEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Called on retry and whenever the text is emptied; setText runs the TextWatcher again with
     * the new text.
     */
    private void resetEditText() {
        Log.d(LOG_TAG, "resetEditText");

        mEditText.setText(getString(R.string.content_keyboard_interactive_hint));
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * Loads the raw start video through an android.resource URI built from the package name and
     * the resource id.
     */
    public void playStartVideo() {
        Log.d(LOG_TAG, "playStartVideo");

        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.keyboard_game_start;

        // show an image as a placeholder while the video loads
        mStartVideoOverlay.setAlpha(1f);
        // Timing: the video fades in from 250 to 400 ms while the overlay image stays opaque until
        // 1000 ms and is gone by 1250 ms, covering the video while it loads.
        mStartVideoOverlay.animate().alpha(0f).setStartDelay(1000).setDuration(250).start();
        mStartVideo.setVideoPath(uriPath);
        mStartVideo.start();
        mStartVideo.setAlpha(0f);
        mStartVideo.setVisibility(View.VISIBLE);
        // setListener replaces the listener left on this view's animator by stopStartEndVideos,
        // which would otherwise hide the video when this fade ends.
        mStartVideo.animate().alpha(1f).setStartDelay(250).setDuration(150).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStartVideo.setBackground(null); // remove the placeholder background
            }
        });
    }

    /**
     * Picks the win or lose clip from showWinVideo and plays it with the same placeholder timing
     * as the start video.
     */
    public void playEndVideo(boolean showWinVideo) {
        Log.d(LOG_TAG, "playEndVideo: " + showWinVideo);

        String uriPath;

        if (showWinVideo) {
            uriPath = "android.resource://" + getPackageName() + "/" + R.raw.keyboard_game_win;
        } else {
            uriPath = "android.resource://" + getPackageName() + "/" + R.raw.keyboard_game_lose;
        }

        // show an image as a placeholder while the video loads
        mEndVideoOverlay.setAlpha(1f);
        mEndVideoOverlay.animate().alpha(0f).setStartDelay(1000).setDuration(250).start();
        mEndVideo.setVideoPath(uriPath);
        mEndVideo.start();
        mEndVideo.setAlpha(0f);
        mEndVideo.setVisibility(View.VISIBLE);
        mEndVideo.animate().alpha(1f).setStartDelay(250).setDuration(150).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mEndVideo.setBackground(null); // remove the placeholder background
            }
        });
    }

    public void playGameVideo() {
        Log.d(LOG_TAG, "playGameVideo");

        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.keyboard_game_play;

        // show an image as a placeholder while the video loads
        mGameVideoOverlay.setAlpha(1f);
        // The game overlay fades sooner, from 500 to 750 ms.
        mGameVideoOverlay.animate().alpha(0f).setStartDelay(500).setDuration(250).start();
        mGameVideo.setVideoPath(uriPath);
        mGameVideo.start();
        mGameVideo.setAlpha(0f);
        mGameVideo.setVisibility(View.VISIBLE);
        mGameVideo.animate().alpha(1f).setStartDelay(250).setDuration(150).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGameVideo.setBackground(null); // remove the placeholder background
            }
        });
    }

    /**
     * Stops playback and puts the still overlay drawable behind the view. After 250 ms it drops
     * alpha to 0 at once and hides the view.
     */
    public void stopGameVideo() {
        Log.d(LOG_TAG, "stopGameVideo");

        // show an image as a placeholder instead of the last video frame
        mGameVideoOverlay.setAlpha(1f);
        mGameVideo.stopPlayback();
        mGameVideo.setBackground(getDrawable(R.mipmap.keyboard_game_video_overlay));
        mGameVideo.animate().alpha(0f).setStartDelay(250).setDuration(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGameVideo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Repeats the stop-and-hide steps of stopGameVideo for the start and end videos, each with its
     * own overlay drawable.
     */
    private void stopStartEndVideos() {
        Log.d(LOG_TAG, "stopStartEndVideos");

        mEndVideoOverlay.setAlpha(1f);
        mStartVideoOverlay.setAlpha(1f);
        mEndVideo.stopPlayback();
        mStartVideo.stopPlayback();
        mEndVideo.setBackground(getDrawable(R.mipmap.keyboard_game_end_video_overlay));
        mStartVideo.setBackground(getDrawable(R.mipmap.keyboard_game_start_video_overlay));
        mEndVideo.animate().alpha(0f).setStartDelay(250).setDuration(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mEndVideo.setVisibility(View.GONE);
            }
        });
        mStartVideo.animate().alpha(0f).setStartDelay(250).setDuration(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStartVideo.setVisibility(View.GONE);
            }
        });
    }
}
