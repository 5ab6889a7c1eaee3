/*
 * Content screen for the display feature with a venice, neon or argon layout. Only the venice path
 * sets a local video path and checks whether the file exists, to show or hide the play button.
 * playVideo hands that path to another app through a view intent and shows a short toast if the
 * launch throws.
 */
package com.garrobex.retaildemo.demo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;

import java.io.File;

public class DisplayActivity extends GenericBaseActivity {
    public static String CONTENT_DISPLAY =
            "com.garrobex.retaildemo.demo.CONTENT_DISPLAY";

    private RelativeLayout mButtonContainer;
    private String mFilePath;
    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            setContentView(R.layout.activity_content_display);

            // Fixed location in the Movies folder on primary external storage.
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/BlackBerry-demo.mp4";
            mButtonContainer = (RelativeLayout) findViewById(R.id.play_video_button_container);

            checkIfVideoFileExists();
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            // Neon devices -- neon and hamburg used interchangeably
            setContentView(R.layout.activity_content_display_neon);
        } else {
            setContentView(R.layout.activity_content_display_argon);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Only show the 'Play video' button if a local file exists.
     */
    private void checkIfVideoFileExists() {
        // isFile is false both when nothing exists at the path and when the path names a
        // directory, and either case hides the button.
        boolean fileExists =  new File(mFilePath).isFile();
        if (fileExists) {
            mButtonContainer.setVisibility(View.VISIBLE);
        } else {
            mButtonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the intent and enables video playback.
     */
    public void playVideo(View view) {
        Log.d(LOG_TAG, "playVideo");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mFilePath));
            // Sets the URI and the video/mp4 type in one call, because Intent.setType alone would
            // clear the data URI.
            intent.setDataAndType(Uri.parse(mFilePath), "video/mp4");

            startActivity(intent);

        } catch (Exception e) {
            Log.w(LOG_TAG, "executeIntentAction: Unable to start activity: " + e.toString());
            // Cancels a toast still on screen, so repeated failed taps replace the message instead
            // of queueing several.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(view.getContext(),
                    getResources().getString(R.string.unable_to_start_activity),
                    Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

}
