/*
 * Shows a full-screen splash layout, then after 1.5 seconds opens MainActivity and finishes
 * itself, so Back does not return to the splash.
 */
package com.alvotro.basheer.hadhadh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"CustomSplashScreen"})
public final class SplashActivity extends AppCompatActivity {
    public static final int defaultFlag = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);
        // FLAG_FULLSCREEN hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The delay is 1500 ms. Posting to the main looper runs startActivity and finish on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 1500L);
    }
}
