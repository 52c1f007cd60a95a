package com.alvotro.basheer.hadhadh;

import ads.BannerRequest;
import ads.BannerView;
import ads.RequestBuilder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.i_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.C_2;

import app.ToolbarActivity;

import checks.RuntimeChecks;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import pdf.PdfGestureHandler;
import pdf.PdfLoadConfig;

import scroll.PageScrollHandle;

import text.Strings;

import util.TaggedValue;

public final class PDFActivity extends ToolbarActivity {
    public AdView adView;
    public String pdfFileName;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427360);
        View foundPdfView = findViewById(2131231103);
        RuntimeChecks.checkExpression(foundPdfView, "findViewById(...)");
        this.pdfView = (PDFView) foundPdfView;
        View foundToolbar = findViewById(2131231225);
        RuntimeChecks.checkExpression(foundToolbar, "findViewById(...)");
        setActionToolbar((Toolbar) foundToolbar);
        // MobileAds is initialised before the banner below loads its request.
        MobileAds.a(this);
        View foundAdView = findViewById(2131230798);
        RuntimeChecks.checkExpression(foundAdView, "findViewById(...)");
        this.adView = (AdView) foundAdView;
        RequestBuilder builder = new RequestBuilder();
        BannerRequest request = new BannerRequest(builder);
        BannerView bannerView = this.adView;
        // Each field is null-checked before use, and a null throws through throwUninitialized. The
        // ad view, file name and viewer must all be set for onCreate to finish.
        if (bannerView != null) {
            bannerView.loadRequest(request);
            Intent intent = getIntent();
            // Without a "book" extra, pdfFileName stays null and the check below throws. The extra
            // carries the name without its suffix, so "x" becomes "x.pdf".
            if (intent != null && intent.hasExtra("book")) {
                this.pdfFileName = Strings.concat(intent.getStringExtra("book"), ".pdf");
            }
            PDFView view = this.pdfView;
            if (view != null) {
                String fileName = this.pdfFileName;
                if (fileName != null) {
                    // Opens at page 0 with double tap enabled and vertical (non-horizontal)
                    // swiping.
                    PdfLoadConfig config = new PdfLoadConfig(view, new TaggedValue(16, fileName));
                    config.defaultPage = 0;
                    config.doubleTapEnabled = true;
                    config.swipeHorizontal = false;
                    PageScrollHandle scrollHandle = new PageScrollHandle(this);
                    scrollHandle.handleMiddle = 0.0F;
                    scrollHandle.handler = new Handler();
                    scrollHandle.hideRunnable = new i_2(12, scrollHandle);
                    scrollHandle.hostContext = this;
                    scrollHandle.inverted = false;
                    scrollHandle.pageText = new TextView(this);
                    // The handle starts invisible (4) and is drawn with opaque black text
                    // (-16777216) at size 16.
                    scrollHandle.setVisibility(4);
                    scrollHandle.setTextColor(-16777216);
                    scrollHandle.setTextSize(16);
                    config.scrollHandle = scrollHandle;
                    // Apply the load settings to the viewer, then start loading on its message queue
                    view.t();
                    PDFView.a(view);
                    PDFView.d(view);
                    PDFView.e(view);
                    PDFView.f(view);
                    PDFView.g(view);
                    PDFView.h(view);
                    PDFView.i(view);
                    // The double-tap flag has to reach the gesture handler itself, and the handler
                    // is registered as the detector's double-tap listener.
                    boolean doubleTapEnabled = config.doubleTapEnabled;
                    PdfGestureHandler gestureHandler = view.p;
                    gestureHandler.doubleTapEnabled = doubleTapEnabled;
                    gestureHandler.gestureDetector.setOnDoubleTapListener(gestureHandler);
                    PDFView.j(view, config.defaultPage);
                    // swipeHorizontal is false, so the viewer swipes vertically.
                    view.setSwipeVertical(!config.swipeHorizontal);
                    view.P = false;
                    PDFView.k(view, config.scrollHandle);
                    view.Q = true;
                    PDFView.b(view);
                    PDFView.c(view);
                    view.post(new i_2(11, config));
                } else {
                    RuntimeChecks.throwUninitialized("pdfFileName");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitialized("pdfView");
                throw null;
            }
            h().b(new C_2(this, 2));
            return;
        }
        RuntimeChecks.throwUninitialized("adViewPDF");
        throw null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        RuntimeChecks.checkParameter(menu, "menu");
        getMenuInflater().inflate(2131558400, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        RuntimeChecks.checkParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // z stays true for every item handled here. Only unmatched items defer to the superclass.
        boolean z = true;
        // Each known item starts an external VIEW or SEND intent.
        if (itemId == 2131230790) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/p/privacy-policy.html")));
        } else if (itemId == 2131230791) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        } else if (itemId == 2131230792) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Hadhad Ratheeb App");
            shareIntent.putExtra("android.intent.extra.TEXT", "Download & Enjoy Hadhad Ratheeb Application:https://play.google.com/store/apps/details?id=com.example.app");
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        } else if (itemId != 2131230783) {
            z = super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
        return z;
    }
}
