/*
 * Content screen that fades one image in and out as the user scrolls. After choosing a venice,
 * neon or argon layout, onCreate registers a scroll listener. The listener compares the scroll
 * position with a threshold for the device and calls animateIn or animateOut only when the
 * position crosses it. The isAnimatedIn flag records which side of the threshold the image is on.
 */
package com.garrobex.retaildemo.demo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

public class DazzlingPhotosVideoActivity extends GenericBaseActivity {
    public static String CONTENT_DAZZLING_PHOTOS_VIDEO =
            "com.garrobex.retaildemo.demo.CONTENT_DAZZLING_PHOTOS_VIDEO";

    private ImageView mImageView;
    private ScrollView mScrollView;

    /**
     * True once the image has faded in, which stops a fade from restarting on every scroll event
     * while the position stays on one side of the threshold.
     */
    private boolean isAnimatedIn;

    private int mAnimationInDuration = 350;
    private int mAnimationOutDuration = 350;
    /**
     * Scroll thresholds in pixels: venice uses 1300, and neon and argon devices both use 1200.
     */
    private int mScrollThresholdVenice = 1300;
    private int mScrollThresholdNeon = 1200;
    /**
     * Zero, so both fades start at once.
     */
    private int mAnimationDelay = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_dazzling_photos_video);
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            // Neon devices -- neon and hamburg used interchangeably
            setContentView(R.layout.activity_content_dazzling_photos_video_neon);
        } else {
            setContentView(R.layout.activity_content_dazzling_photos_video_argon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        isAnimatedIn = false;

        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override public void onScrollChanged() {
                // Reads the scroll offset again on each change, so on venice scrolling to 1301
                // fades the image in once, and scrolling back to 1300 or less fades it out once.
                int scrollY = mScrollView.getScrollY();

                if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
                    if (scrollY > mScrollThresholdVenice) {
                        if (!isAnimatedIn) {
                            isAnimatedIn = true;
                            animateIn();
                        }
                    } else {
                        if (isAnimatedIn) {
                            isAnimatedIn = false;
                            animateOut();
                        }
                    }
                } else {
                    if (scrollY > mScrollThresholdNeon) {
                        if (!isAnimatedIn) {
                            isAnimatedIn = true;
                            animateIn();
                        }
                    } else {
                        if (isAnimatedIn) {
                            isAnimatedIn = false;
                            animateOut();
                        }
                    }
                }
            }
        });

        mImageView = (ImageView) findViewById(R.id.camera_fast_focus_clear);
        mImageView.clearAnimation();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void animateIn() {
        Log.d(LOG_TAG, "animateIn");
        mImageView.clearAnimation();
        // Alpha is reset to 0 before the fade, so each fade-in starts fully transparent even if a
        // fade-out was still under way.
        mImageView.setAlpha(0.0f);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.animate().alpha(1.0f).setStartDelay(mAnimationDelay).setDuration(mAnimationInDuration);
    }

    private void animateOut() {
        Log.d(LOG_TAG, "animateOut");
        mImageView.clearAnimation();
        // Fades back to 0 but leaves the view VISIBLE at alpha 0 rather than making it INVISIBLE
        // or GONE.
        mImageView.setAlpha(1.0f);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.animate().alpha(0.0f).setStartDelay(mAnimationDelay).setDuration(mAnimationOutDuration);
    }

}
