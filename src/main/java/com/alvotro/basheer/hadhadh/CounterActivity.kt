/*
 * A tap counter with short vibrations for each button and a banner ad. The count lives only in a
 * field of this activity. Plus adds one, minus subtracts one but never below zero, and reset
 * returns to START_COUNT; each handler then writes the value into the count view. The enabled flag
 * gates plus and the back vibration; every handler that touches it sets it to true. A back
 * callback replaces the default back action and reopens MainActivity before finishing.
 */
package com.alvotro.basheer.hadhadh

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class CounterActivity : AppCompatActivity() {
    /**
     * Held only in this field; nothing in this class writes it to the saved-state bundle.
     */
    private var counter:Int= START_COUNT
    private lateinit var adView : AdView
    private lateinit var vibrator : Vibrator
    /**
     * Checked by plus and by the back callback. Reset and minus set it to true, and no code here
     * sets it to false.
     */
    private var enabled = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.counter_activity)
        val toolbar : Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val count = findViewById<TextView>(R.id.CountView)
        val reset = findViewById<ImageButton>(R.id.reset)
        val minus = findViewById<ImageButton>(R.id.minus)
        val plus = findViewById<ImageButton>(R.id.plus)
        MobileAds.initialize(this)
        adView=findViewById(R.id.adView1)
        val adRequest =AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Fetched once here so the back callback can vibrate even if no button was pressed. Each
        // button handler fetches it again before it vibrates.
        vibrator=getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        reset.setOnClickListener {
            enabled=true
            vibrator=getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            counter=START_COUNT
            @Suppress("DEPRECATION")
            vibrator.vibrate(7)
            // Click listeners already run on the UI thread, so runOnUiThread runs this block at
            // once.
            runOnUiThread {
                count.text="0"
            }
        }
        minus.setOnClickListener {
            enabled=true
            vibrator=getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Keeps the count at zero or above. At 0 a tap still vibrates and the view shows "0".
            if(counter>0) counter--
            @Suppress("DEPRECATION")
            vibrator.vibrate(5)
            runOnUiThread {
                count.text=counter.toString()

            }
        }


        plus.setOnClickListener {
          if(enabled){
              vibrator=getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
              counter+=1
              @Suppress("DEPRECATION")
              vibrator.vibrate(6);
              runOnUiThread {
                  findViewById<TextView>(R.id.CountView).text=counter.toString()
              }
          }
        }
        // Enabled from registration, so it always takes the place of the default back action. It
        // opens MainActivity and finishes, vibrating 30 ms first when enabled is true.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                    if(enabled){
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(30);
                    }
                    startActivity(Intent(this@CounterActivity, MainActivity::class.java))
                    finish()

            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Same four actions as the audio screen: three pages opened by ACTION_VIEW and a plain-text
     * share chooser. Other ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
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
    companion object{
        /**
         * Starting and reset value of the counter.
         */
        const val START_COUNT = 0
    }

}
