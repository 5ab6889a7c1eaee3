/*
 * Plays an endless demo loop: a widget image fades in and out on a fixed timer while a
 * touch-circle image fades in and slides up, mimicking a gesture. onCreate picks a layout by
 * device product name, finds both views and starts the loop. animateWidgetIn and animateWidgetOut
 * then call each other from their end listeners, and each fade-in restarts the circle sequence.
 * onDestroy ends the circle set and nulls the widget view so the loop stops.
 */
package com.garrobex.retaildemo.demo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class PopupWidgetsActivity extends GenericBaseActivity {

    public static String CONTENT_POPUP_WIDGETS = "com.garrobex.retaildemo.demo.CONTENT_POPUP_WIDGETS";

    private ImageView mTouchCircle;
    private ImageView mImageView;

    /**
     * Timings are in milliseconds; one full cycle is 3000 delay + 350 fade-in + 3000 delay + 250
     * fade-out = 6600 ms.
     */
    private int mAnimationInDuration = 350;
    private int mAnimationOutDuration = 250;
    private int mAnimationDelay = 3000;
    /**
     * Rebuilt on every call to animateTouchCircle, so it holds only the latest circle sequence,
     * which is the one onDestroy ends.
     */
    private AnimatorSet mAnimatorSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Three layout variants: Venice, Neon, and the argon layout for any other product name,
        // unrecognised ones included.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_popup_widgets);
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            setContentView(R.layout.activity_content_popup_widgets_neon);
        } else {
            setContentView(R.layout.activity_content_popup_widgets_argon);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTouchCircle = findViewById(R.id.touch_circle);
        mImageView = findViewById(R.id.popup_widget);

        mImageView.clearAnimation();

        animateWidgetIn();
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");
        super.onDestroy();

        mTouchCircle.clearAnimation();

        mAnimatorSet.end();
        mAnimatorSet.removeAllListeners();

        mImageView.clearAnimation();
        // Both animate methods check this field first, so a fade end callback that arrives after
        // destruction finds null and schedules no further fade.
        mImageView = null;
    }

    private void animateWidgetIn() {
        if (mImageView != null) {
            Log.d(LOG_TAG, "animateWidgetIn");

            animateTouchCircle();

            mImageView.clearAnimation();
            // Forcing alpha to 0 makes each cycle start hidden even if the previous fade-out was
            // cut short; the 3000 ms delay lets the circle finish its slide at 2850 ms before the
            // widget starts appearing.
            mImageView.setAlpha(0);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.animate()
                    .alpha(1.0f)
                    .setStartDelay(mAnimationDelay)
                    .setDuration(mAnimationInDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animateWidgetOut();
                        }
                    });
        }
    }

    private void animateWidgetOut() {
        if (mImageView != null) {
            Log.d(LOG_TAG, "animateWidgetOut");
            mImageView.clearAnimation();
            // Starts from full opacity and, after another 3000 ms hold, fades out over 250 ms; its
            // end listener then begins the next fade-in.
            mImageView.setAlpha(1.0f);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.animate()
                    .alpha(0)
                    .setStartDelay(mAnimationDelay)
                    .setDuration(mAnimationOutDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animateWidgetIn();
                        }
                    });
        }
    }

    private void animateTouchCircle() {
        Log.d(LOG_TAG, "animateTouchCircle");

        // Zero-length animation that snaps the circle back to translationY 0, undoing the previous
        // cycle's 250-pixel upward lift before it reappears.
        ObjectAnimator startPosition = ObjectAnimator
                .ofFloat(mTouchCircle, "translationY", 0, 0);
        startPosition.setDuration(0);

        ObjectAnimator fadeIn = ObjectAnimator
                .ofFloat(mTouchCircle, "alpha", 0.0f, 1.0f);
        fadeIn.setRepeatCount(0);
        // Timeline from set start: the fade-in runs 1850 to 2350 ms, the slide up runs 2350 to
        // 2850 ms, and the fade-out runs 2850 to 3350 ms.
        fadeIn.setStartDelay(1850);
        fadeIn.setDuration(500);

        ObjectAnimator translateUp = ObjectAnimator
                .ofFloat(mTouchCircle, "translationY", 0, -250);
        translateUp.setRepeatCount(0);
        translateUp.setDuration(500);

        ObjectAnimator fadeOut = ObjectAnimator
                .ofFloat(mTouchCircle, "alpha", 1.0f, 0.0f);
        fadeOut.setRepeatCount(0);
        fadeOut.setDuration(500);

        mAnimatorSet = new AnimatorSet();

        mAnimatorSet.play(startPosition).before(fadeIn);
        mAnimatorSet.play(fadeIn);
        mAnimatorSet.play(translateUp).after(fadeIn);
        mAnimatorSet.play(fadeOut).after(translateUp);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(LOG_TAG, "onAnimationStart");
                super.onAnimationStart(animation);

                // Hides the circle at once so it does not show at a leftover alpha during the 1850
                // ms wait before fadeIn begins.
                mTouchCircle.setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.d(LOG_TAG, "onAnimationRepeat");
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(LOG_TAG, "onAnimationEnd");
                super.onAnimationEnd(animation);

                mTouchCircle.setAlpha(0);
            }
        });

        mAnimatorSet.start();
    }

}
