/*
 * Streams a single audio file with MediaPlayer, shows a banner ad and keeps the screen awake while
 * open. onCreate first checks for an active Wi-Fi or cellular network; without one it shows a
 * dialog that either restarts this screen or closes it. With a network it prepares the stream
 * asynchronously, starts playback once prepared, and schedules a runnable on the main-looper
 * handler that moves the seek bar and time label every second. The play button and the seek bar
 * drive the same player, guarded by the prepared flag. onDestroy releases the player and removes
 * the runnable.
 */
package com.alvotro.basheer.hadhadh

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class AudioActivity : AppCompatActivity() {
    private lateinit var mediaPlayer : MediaPlayer
    private lateinit var btnPlay : ImageView
    private lateinit var seekBar : SeekBar
    private lateinit var runnable : Runnable
    private lateinit var audioUrl : String
    private lateinit var adView : AdView
    // Posts the once-a-second update and removes it again in onDestroy.
    private val handler = Handler(Looper.getMainLooper())
    // Set once the stream is prepared; until then the play button leaves the player alone.
    private var prepared = false
    /**
     * After the default back handling, MainActivity is started again and this screen finishes, so
     * back from here returns to the main grid.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@AudioActivity,MainActivity::class.java))
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_activity)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val toolbar : Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        btnPlay = findViewById(R.id.play_button)
        val pauseButton: TextView = findViewById(R.id.pause_button)
        seekBar = findViewById(R.id.seekBar)

        audioUrl = "https://drive.google.com/uc?id=AUDIO_FILE_ID"
        MobileAds.initialize(this)
        adView=findViewById(R.id.adView3)
        val adRequest =AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The player is created before the network check so the play button and onDestroy can use
        // it in both branches; otherwise they would throw UninitializedPropertyAccessException
        // when no network is found.
        mediaPlayer= MediaPlayer()
           val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
           val networkInfo = connectivityManager.activeNetwork
           val networkCapabilities = networkInfo?.let { connectivityManager.getNetworkCapabilities(it) }
            // A network counts only if it is active and reports a Wi-Fi or cellular transport; any
            // other transport alone, such as Ethernet, also leads to the dialog.
            if(networkInfo == null || networkCapabilities==null || !(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))){
                AlertDialog.Builder(this@AudioActivity)
                    .setIcon(R.mipmap.ic_launcher_round)
                    .setTitle("Check Data/WiFi!!")
                    .setMessage("Strong internet connection recommended for better experience. Make sure the internet is connected. Want to try again..?")
                    .setPositiveButton("Yes"){_:DialogInterface,_:Int ->
                        startActivity(Intent(this@AudioActivity,this@AudioActivity::class.java))
                        finish()
                    }
                    .setNegativeButton("No"){_:DialogInterface,_:Int ->
                        finish()
                    }
                    .show()
            }
            else{
                try {
                    mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    mediaPlayer.setDataSource(audioUrl)
                    // prepareAsync returns at once. The prepared callback reaches the main looper
                    // later, so the listener registered on the next line is in place when
                    // preparation finishes.
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener { mediaPlayer1 ->
                        prepared = true
                        // Seek bar units are milliseconds, the same as currentPosition and seekTo.
                        // A 90-second track gives max 90000, and progress maps straight to
                        // position.
                        seekBar.max = mediaPlayer1.duration
                        mediaPlayer1.start()
                        findViewById<TextView>(R.id.textViewSeekBar).text = createTimeLable(mediaPlayer1.currentPosition)
                    }
                    // The pause icon is shown before preparation ends, because playback starts by
                    // itself in the prepared listener.
                    btnPlay.setImageResource(R.drawable.pause)
                }
                catch (e : Exception){
                    e.printStackTrace()
                }
                seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    // Seeking happens only when the finger lifts, not on every progress step while
                    // dragging.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        mediaPlayer.seekTo(seekBar.progress)
                    }

                })
                // Reposts itself every 1000 ms on the main handler and copies the player position
                // into the bar and label. It runs from one second after onCreate until onDestroy
                // removes it.
                runnable = object : Runnable {
                    override fun run() {
                        seekBar.progress = mediaPlayer.currentPosition
                        findViewById<TextView>(R.id.textViewSeekBar).text=createTimeLable(mediaPlayer.currentPosition)
                        handler.postDelayed(this, 1000)
                    }
                }
                handler.postDelayed(runnable, 1000)
           }
        // Registered outside the network branch, so it is also active when there was no network;
        // prepared then stays false.
        btnPlay.setOnClickListener {
            if(mediaPlayer.isPlaying){
                mediaPlayer.pause()
                btnPlay.setImageResource(R.drawable.play)

            }
            else if(prepared){
                // A finished track reports position equal to duration, for example 90000 == 90000.
                // It is rewound to START_POSITION, and the bar is reset, before playing again.
                if(mediaPlayer.getCurrentPosition() ==mediaPlayer.duration){
                    btnPlay.setImageResource(R.drawable.play)
                    seekBar.progress=START_POSITION
                    mediaPlayer.seekTo(START_POSITION)
                    mediaPlayer.start()
                }
                else{
                    mediaPlayer.start()
                }
                btnPlay.setImageResource(R.drawable.pause)
            }        }
    }

    /**
     * Milliseconds as minutes and two-digit seconds: 65000 gives "1:05".
     */
    fun createTimeLable(time: Int): String {
        // Minutes are not wrapped at 60: 3700000 ms gives 3700 % 60 = 40 seconds and 61 minutes,
        // so "61:40".
        val seconds = time / 1000 % 60
        return "${time / 60000}:" + (if (seconds < 10) "0" else "") + seconds
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's native resources; after this call the player cannot be used again.
        mediaPlayer.release()
        // The runnable is only set up when a network was available
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
    }

    /**
     * Privacy, more apps and rate open web or store pages with ACTION_VIEW. Share sends a
     * plain-text subject and body through a chooser. Any other id goes to the superclass.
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
                // The chooser makes the system show the app picker every time instead of using a
                // default sharing app.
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
         * Position in milliseconds used to rewind to the start of the track when play is pressed
         * after the end.
         */
        const val START_POSITION = 0
    }
}
