/*
 * Shows a PDF bundled in the app's assets, chosen by the "book" extra of the launching intent, in
 * a vertically scrolling viewer with a toolbar and a banner ad. onCreate binds the views,
 * initializes the ads SDK, requests a banner and then loads the document. The options menu opens
 * the privacy page or the store listing, or a share chooser. Back goes to a fresh MainActivity
 * instead of the previous screen.
 */
package com.alvotro.basheer.hadhadh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import checks.RuntimeChecks;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public final class PDFActivity extends AppCompatActivity {
    public AdView adView;
    /**
     * Asset name built from the "book" extra plus ".pdf". It stays null when the extra is absent,
     * and onCreate then ends in throwUninitialized.
     */
    public String pdfFileName;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pdf_activity);
        View foundPdfView = findViewById(R.id.pdfView);
        RuntimeChecks.checkExpression(foundPdfView, "findViewById(...)");
        this.pdfView = (PDFView) foundPdfView;
        View foundToolbar = findViewById(R.id.toolbar);
        RuntimeChecks.checkExpression(foundToolbar, "findViewById(...)");
        setSupportActionBar((Toolbar) foundToolbar);
        // The ads SDK is initialized before the first banner request below.
        MobileAds.initialize(this);
        View foundAdView = findViewById(R.id.adView2);
        RuntimeChecks.checkExpression(foundAdView, "findViewById(...)");
        this.adView = (AdView) foundAdView;
        AdRequest request = new AdRequest.Builder().build();
        // Each null check on a just-bound view sends the missing case to throwUninitialized. The
        // following throw null is reached only if that call returns.
        AdView bannerView = this.adView;
        if (bannerView != null) {
            bannerView.loadAd(request);
            Intent intent = getIntent();
            // For example, a book value of "x" opens the asset x.pdf.
            if (intent != null && intent.hasExtra("book")) {
                this.pdfFileName = intent.getStringExtra("book") + ".pdf";
            }
            PDFView view = this.pdfView;
            if (view != null) {
                String fileName = this.pdfFileName;
                if (fileName != null) {
                    // Opens at page 0 with double-tap enabled, vertical rather than horizontal
                    // swiping, and a draggable scroll handle.
                    view.fromAsset(fileName).defaultPage(0).enableDoubletap(true).swipeHorizontal(false)
                            .scrollHandle(new DefaultScrollHandle(this)).load();
                } else {
                    RuntimeChecks.throwUninitialized("pdfFileName");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitialized("pdfView");
                throw null;
            }
            // Back starts MainActivity again, which finished itself when it opened another screen.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    startActivity(new Intent(PDFActivity.this, MainActivity.class));
                    finish();
                }
            });
            return;
        }
        // Reached only when the banner view lookup gave null.
        RuntimeChecks.throwUninitialized("adViewPDF");
        throw null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        RuntimeChecks.checkParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        RuntimeChecks.checkParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Stays true for every item handled here. Only unmatched items defer to the superclass.
        boolean handled = true;
        // Privacy, more apps and rate each open a URL through ACTION_VIEW. More apps and rate use
        // the same store link.
        if (itemId == R.id.privacy) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/p/privacy-policy.html")));
        } else if (itemId == R.id.more_apps) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        } else if (itemId == R.id.share_app) {
            // Share sends plain text with a subject and the store link through a chooser, so the
            // user picks the target app.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Hadhad Ratheeb App");
            shareIntent.putExtra("android.intent.extra.TEXT", "Download & Enjoy Hadhad Ratheeb Application:https://play.google.com/store/apps/details?id=com.example.app");
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } else if (itemId != R.id.rate_app) {
            handled = super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
        return handled;
    }
}
