/*
 * Drives each screen through Robolectric. It covers the home grid's navigation with and without an
 * interstitial, the audio player from preparation to completion and teardown, the offline dialog,
 * the counter's counts and vibrations, and every options menu. The main looper is paused, so
 * idle() advances its clock to run delayed work, and nextStarted pops the next intent a screen
 * started. The private fields mediaPlayer and interstitialAd are reached by reflection, so
 * renaming them breaks these tests.
 */
package com.alvotro.basheer.hadhadh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Must equal the data source AudioActivity sets, or the media info registered below won't
     * apply.
     */
    private static final String AUDIO_URL = "https://drive.google.com/uc?id=AUDIO_FILE_ID";
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Before
    public void registerTheHostsMedia() {
        // Registered before every test, because Robolectric resets shadow state between tests: the
        // media is 65000 ms long and is ready 100 ms after an asynchronous prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(65000, 100));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the next started intent; with nothing started this throws NullPointerException.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeCardsOpenAudioOrCounter() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridLayout grid = activity.findViewById(R.id.gridLayout);
        for (int i = 0; i < 4; i++) {
            grid.getChildAt(i).performClick();
            // Cards 0 to 2 start AudioActivity and card 3 starts CounterActivity; each intent is
            // popped, so the next check sees only the next tap's intent.
            assertEquals((i == 3 ? CounterActivity.class : AudioActivity.class).getName(), nextStarted(activity));
        }
        assertTrue(activity.isFinishing());

        // An interstitial that is watched and closed still leads to the tapped card's screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Field ad = MainActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        // Replaces the private field with a fake whose show fires the shown and dismissed
        // callbacks at once, so the test sees what the app does after the ad closes.
        ad.set(activity, new InterstitialAd() {
            FullScreenContentCallback callback;
            public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
            public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            public void show(Activity a) {
                // show() uses whatever callback the app set, so calling show before setting one
                // fails here with NullPointerException.
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
        ((GridLayout) activity.findViewById(R.id.gridLayout)).getChildAt(3).performClick();
        assertEquals(CounterActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioStreamsPausesResumesRestartsAndSeeks() throws Exception {
        ActivityController<AudioActivity> controller = Robolectric.buildActivity(AudioActivity.class).setup();
        AudioActivity activity = controller.get();
        Field field = AudioActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(activity);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView label = activity.findViewById(R.id.textViewSeekBar);
        ImageView button = activity.findViewById(R.id.play_button);
        // A tap while the stream is still being prepared waits for it.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        button.performClick();
        // 100 ms is the registered preparation delay, so after it the stream is prepared and
        // playing.
        idle(100);
        assertTrue(player.isPlaying());
        assertEquals(65000, seekBar.getMax());
        assertEquals("0:00", label.getText().toString());
        // After about 1900 ms of playback, progress must lag the position by under 100 ms; 1900 ms
        // shows as 0:01, so seconds are truncated.
        idle(1900);
        assertTrue(seekBar.getProgress() > 1800 && seekBar.getProgress() <= player.getCurrentPosition());
        assertEquals("0:01", label.getText().toString());

        button.performClick();
        assertFalse(player.isPlaying());
        // Paused shows the play icon; playing again shows the pause icon.
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        seekBar.setProgress(61000);
        // setProgress alone doesn't call onStopTrackingTouch, so the end of a drag is simulated to
        // trigger the seek.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(0);
        assertEquals(61000, player.getCurrentPosition());
        // From 61000 only 4000 ms of the 65000 remain, so 5000 ms reaches the end: playback stops
        // and the label shows the full length, 1:05.
        idle(5000);
        assertFalse(player.isPlaying());
        assertEquals("1:05", label.getText().toString());
        // Play after completion starts again from 0.
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(0, player.getCurrentPosition());

        // Back leads home, and the once-a-second update stops with the screen.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // Three seconds after destroy, no task may remain queued, so the repeating update must be
        // removed during teardown.
        controller.pause().stop().destroy();
        idle(3000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void audioOfflineAsksToTryAgain() throws Exception {
        // The active network gets Ethernet as its only transport; the dialog asserted below shows
        // that the app treats this as offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities ethernet = ShadowNetworkCapabilities.newInstance();
        shadowOf(ethernet).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ethernet);
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view comes from appcompat's layout, because the dialog is an appcompat
        // AlertDialog.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Check Data/WiFi!!", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button restarts AudioActivity and finishes this one.
        assertEquals(AudioActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        // Second case: the default network is marked inactive, and the dialog must show again.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        // A tap on play beside the dialog leaves the idle player alone.
        Field field = AudioActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        shadowOf((MediaPlayer) field.get(activity)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With ASSERT set, this tap would throw if it touched the unprepared player.
        activity.findViewById(R.id.play_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The negative button only finishes; nothing is started.
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void counterCountsVibratesAndBackLeadsHome() {
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class).setup().get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        TextView count = activity.findViewById(R.id.CountView);
        // Expected trace: 1, 2, 1, 0, then minus at 0 stays 0, plus gives 1 and reset gives 0.
        String[] steps = {"plus", "plus", "minus", "minus", "minus", "plus", "reset"};
        String[] shown = {"1", "2", "1", "0", "0", "1", "0"};
        for (int i = 0; i < steps.length; i++) {
            // Ids are found by resource name, so a renamed id gives 0, then a null view and a
            // NullPointerException.
            int id = activity.getResources().getIdentifier(steps[i], "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            assertEquals(shown[i], count.getText().toString());
            // Every press vibrates, even when the count can't change: plus for 6 ms, minus for 5
            // ms, reset for 7 ms.
            assertEquals(steps[i].equals("plus") ? 6 : steps[i].equals("minus") ? 5 : 7, shadowOf(vibrator).getMilliseconds());
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back vibrates for 30 ms before going home.
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyScreensMenuOpensItsLinksAndShares() {
        String privacy = "https://publisher.example/p/hadhadh-ratheeb-privacy-policy.html";
        String store = STORE + "com.alvotro.basheer.hadhadh";
        // Each call builds a fresh activity; every screen but PDFActivity shares the same privacy
        // and store links.
        checkMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), privacy, store);
        checkMenu(Robolectric.buildActivity(AudioActivity.class).setup().get(), privacy, store);
        checkMenu(Robolectric.buildActivity(CounterActivity.class).setup().get(), privacy, store);
        // PDFActivity matches the items by number: the pinned ids must reach its branches.
        checkMenu(Robolectric.buildActivity(PDFActivity.class, new Intent().putExtra("book", "ratheeb")).setup().get(),
                "https://publisher.example/p/privacy-policy.html", STORE + "com.example.app");
        idle(100);
    }

    /** Taps privacy, more apps, share and rate, in the menu's order. */
    private static void checkMenu(Activity activity, String privacy, String store) {
        // A RoboMenu records what onCreateOptionsMenu inflates, without an action bar.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The order is privacy, more apps, share and rate; share has no URL, and rate opens the
        // same store page as more apps.
        String[] urls = {privacy, store, null, store};
        for (int i = 0; i < 4; i++) {
            // Each handler must report the item as handled.
            assertTrue(activity.onOptionsItemSelected(menu.getItem(i)));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (urls[i] != null) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(urls[i], intent.getDataString());
            } else {
                // Share is wrapped in a chooser whose EXTRA_INTENT holds the SEND intent.
                Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("text/plain", send.getType());
                assertEquals("Hadhad Ratheeb App", send.getStringExtra(Intent.EXTRA_SUBJECT));
                // The store link is appended with no space after the colon.
                assertEquals("Download & Enjoy Hadhad Ratheeb Application:" + store, send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }
}
