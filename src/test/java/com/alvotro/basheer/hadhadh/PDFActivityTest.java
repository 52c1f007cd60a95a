/*
 * Opens PDFActivity with a book extra and checks the viewer's state and then the back navigation.
 * A second case leaves the extra out and expects creation to fail. AsyncTasks are made to run
 * inline, so the document loads before the looper is idled.
 */
package com.alvotro.basheer.hadhadh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest {

    @Test
    public void showsTheBookFromTheAssetsAndBackLeadsHome() {
        // Runs each AsyncTask at once on the calling thread, so loading the PDF needs no
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent().putExtra("book", "ratheeb");
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        PDFView view = activity.findViewById(R.id.pdfView);
        // Runs what the load posted to the main thread before the viewer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The extra "ratheeb" becomes the asset name ratheeb.pdf, and that asset has three pages.
        assertEquals("ratheeb.pdf", activity.pdfFileName);
        assertEquals(3, view.getPageCount());
        assertEquals(0, view.getCurrentPage());
        assertTrue(view.isSwipeVertical());
        assertTrue(view.getChildAt(0) instanceof DefaultScrollHandle);

        // Back goes through the dispatcher, so the activity's registered callback handles it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheBookExtraTheFileNameIsUninitialized() {
        ActivityController<PDFActivity> controller = Robolectric.buildActivity(PDFActivity.class, new Intent());
        // create runs onCreate, which must fail on the unset lateinit field and name it in the
        // message.
        UninitializedPropertyAccessException e = assertThrows(UninitializedPropertyAccessException.class, controller::create);
        assertTrue(e.getMessage().contains("pdfFileName"));
    }
}
