/*
 * Home screen: a grid of cards, each opening another screen, with a banner ad and an interstitial
 * ad before navigating. loadInterstitial fills the interstitialAd field asynchronously; onCreate
 * starts the first load. A card tap with a loaded ad attaches a callback and shows the ad.
 * Dismissal loads the next ad and then navigates, a failed show navigates directly, and a shown ad
 * clears the field. With no ad loaded the tap navigates at once. Every navigation finishes this
 * activity, and the other screens start it again on back.
 */
package com.alvotro.basheer.hadhadh

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.GridLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MainActivity : AppCompatActivity() {
    /**
     * The one loaded interstitial. It is null while loading, after a failed load, and once the ad
     * has been shown.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var adView : AdView

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar : Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        MobileAds.initialize(this)
        adView=findViewById(R.id.adView)
        val adRequest =AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Started here so an ad may be ready by the first tap. A tap before the load completes
        // navigates without an ad.
        loadInterstitial()
        val grid: GridLayout = findViewById(R.id.gridLayout)
        val size :Int = grid.childCount
        // The grid index fixes the destination: the child at index 3 opens CounterActivity and
        // every other card opens AudioActivity. With five cards, indexes 0, 1, 2 and 4 open the
        // audio screen.
        for (i in FIRST_CHILD until size){
            // Every grid child must be a CardView; any other view type makes this cast throw.
            val v = grid.getChildAt(i) as CardView
                v.setOnClickListener {
                    if (interstitialAd != null) {
                        // The callback is attached per tap and captures this card's index, so the
                        // callbacks open the screen for the card that was tapped.
                        interstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                // On dismissal the next ad is loaded and the tapped card's screen
                                // opens, as on a failed show.
                                override fun onAdDismissedFullScreenContent() {
                                    loadInterstitial()
                                    startActivity(Intent(this@MainActivity, if (i != 3) AudioActivity::class.java else CounterActivity::class.java))
                                    finish()
                                }
                                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                                    if(i!=3){
                                        startActivity(Intent(this@MainActivity, AudioActivity::class.java))
                                    }
                                    else{
                                        startActivity(Intent(this@MainActivity, CounterActivity::class.java))
                                    }
                                    finish()
                                }
                                override fun onAdShowedFullScreenContent() {
                                    // Cleared as soon as the ad appears, so a later tap cannot
                                    // show the same ad again and instead navigates directly until
                                    // a new load finishes.
                                    interstitialAd = null
                                }
                            }
                        // show returns immediately; navigation waits for the dismiss or failure
                        // callback.
                        interstitialAd?.show(this@MainActivity)
                    } else {
                        // No ad is ready, so the tap navigates straight away by the same index
                        // rule.
                        if(i!=3){
                            startActivity(Intent(this@MainActivity, AudioActivity::class.java))
                        }
                        else{
                            startActivity(Intent(this@MainActivity,CounterActivity::class.java))
                        }
                        finish()
                    }

                }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.privacy -> {
                startActivity( Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/p/hadhadh-ratheeb-privacy-policy.html")))
                true
            }

            R.id.more_apps-> {
                startActivity( Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alvotro.basheer.hadhadh")))
                true

            }

            R.id.share_app -> {
                val intent : Intent = Intent(Intent.ACTION_SEND).apply {
                    setType("text/plain")
                    putExtra(Intent.EXTRA_SUBJECT, "Hadhad Ratheeb App")
                    putExtra(Intent.EXTRA_TEXT, "Download & Enjoy Hadhad Ratheeb Application:https://play.google.com/store/apps/details?id=com.alvotro.basheer.hadhadh")
                }
                startActivity(Intent.createChooser(intent, "Share using"))
                true

            }

            R.id.rate_app -> {
                startActivity( Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alvotro.basheer.hadhadh")) )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadInterstitial(){
        val adRequest : AdRequest = AdRequest.Builder().build()
        // The result arrives asynchronously. Success stores the ad; failure sets the field to null
        // so taps fall back to direct navigation.
        InterstitialAd.load(this@MainActivity, "ca-app-pub-0000000000000000/0000000000", adRequest,object  : InterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd =  ad
            }
        })
    }
    companion object{
        /**
         * Index of the first grid child given a click listener.
         */
        const val FIRST_CHILD=0
    }
}
