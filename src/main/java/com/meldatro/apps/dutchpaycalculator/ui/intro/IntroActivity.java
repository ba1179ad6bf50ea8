/*
 * Shows an intro layout and then closes itself at once with RESULT_OK, handing control back to
 * whichever screen launched it. Closing is posted to the main looper with no delay, so it runs
 * just after onCreate returns. Pressing back instead closes with RESULT_CANCELED. Both exits turn
 * off the closing animation.
 */
package com.meldatro.apps.dutchpaycalculator.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meldatro.apps.dutchpaycalculator.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;


import logging.AppLog;

public final class IntroActivity extends AppCompatActivity {
    /**
     * Registered in the constructor because AndroidX requires launchers to be registered before
     * the activity reaches STARTED; results are routed to handleActivityResult.
     */
    public final ActivityResultLauncher activityResultLauncher;


    public static final void moveMainDelayed(IntroActivity activity) {
        activity.moveMainActivity();
    }


    /**
     * Any result code other than RESULT_OK and RESULT_CANCELED is ignored and the intro stays open.
     */
    public static final void handleActivityResult(IntroActivity activity, ActivityResult result) {
        int resultCode = result.getResultCode();
        switch (resultCode) {
            case RESULT_OK:
                activity.moveMainActivity();

                break;
            case RESULT_CANCELED:
                activity.cancelIntro();
                break;
        }
    }


    public IntroActivity() {
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> IntroActivity.handleActivityResult(this, result));
    }

    @Override  
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        scheduleMoveMain();

    }

    @Override  
    public void onBackPressed() {
        AppLog.Companion.log("IntroActivity onBackPressed");

        cancelIntro();

    }

    public final void scheduleMoveMain() {
        // Posting with a zero delay still puts the close after the current main-loop message, so
        // the layout is set before finish runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public final void run() {
                IntroActivity.moveMainDelayed(IntroActivity.this);
            }
        }, 0L);
    }

    public final void cancelIntro() {

        setResult(RESULT_CANCELED, new Intent());

        // Calls super rather than this.onBackPressed, because the overridden onBackPressed calls
        // cancelIntro and would loop forever.
        super.onBackPressed();

        overridePendingTransition(0, 0);

    }

    public final void moveMainActivity() {
        AppLog.Companion.log("moveMainActivity");

        Intent intent = new Intent();
        intent.getExtras();
        setResult(RESULT_OK, intent);

        // finish returns RESULT_OK and the empty intent to the caller.
        finish();

        overridePendingTransition(0, 0);
    }
}
