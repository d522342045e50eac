/*
 * Shows one image full screen from the URL in the "fullScreenImageActivityURL" extra, loading it
 * with Glide into expandedImage with a placeholder and full disk caching. Both the cross icon and
 * a tap on the zoom image close the screen without an exit animation. The navigation bar is hidden
 * in sticky immersive mode.
 */
package com.belretra.android.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belretra.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.binding.FullscreenImageBinding

class FullScreenImageActivity : AppCompatActivity() {
    var binding: FullscreenImageBinding? = null
    lateinit var loginPrefs: SharedPreferences

    private fun onBackClick(view: View) {
        finish()
        overridePendingTransition(0, 0)
    }

    private fun onCloseClick(view: View) {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullscreenImageBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        loadImage(intent.getStringExtra("fullScreenImageActivityURL"))
        hideSystemUi()
        loginPrefs = getSharedPreferences("login_credential", Context.MODE_PRIVATE)
    }

    /**
     * With sticky immersive mode, a swipe shows the bars only briefly before they hide again.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun loadImage(url: String?) {
        // Listeners and the image load are only set up when binding exists, which onCreate ensures
        // by inflating it first.
        binding?.let { imageBinding ->
            imageBinding.crossImage.setOnClickListener { view ->
                onBackClick(view)
            }

            imageBinding.zoomInOutImage.setOnClickListener { view ->
                onCloseClick(view)
            }
            Glide.with(this).load(url).placeholder(R.drawable.placeholder_other).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageBinding.expandedImage)
        }
    }
}
