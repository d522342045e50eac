/*
 * Shows a web-hosted quiz in a WebView, but loads it only when a stored login token exists. On
 * creation it wipes web storage, cookies, cache and history, reads the quiz URL from preferences
 * (with a built-in default), configures the WebView, then sets the token as a cookie for that URL
 * and loads it. Without a token it shows a non-cancelable dialog: its close button ends the
 * activity, and its login button opens the login screen. On resume, a "quizDialogVisibility" flag
 * of "true" is reset and the token check runs again.
 */
package com.belretra.android.quizwidget.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.belretra.android.R
import com.belretra.android.databinding.ActivityQuizWidgetBinding
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.introduction.view.UserJourneyLoginActivity
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.views.TextViewOpenSansBold
import java.util.ArrayList

class QuizWidgetActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQuizWidgetBinding
    private var spLogin: SharedPreferences? = null
    private var accountDialog: Dialog? = null
    /**
     * Quiz URL used both for loading and for the back button's "still on the start page" check,
     * which compares strings exactly.
     */
    private var quizApi = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_widget)
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        accountDialog = Dialog(this)
        removeAllCookies()

        quizApi = SharedPrefManager.read(
            "quizApi",
            "https://www.news-portal.example/quiz/?embedded=1"
        )

        // Stays hidden until setWebViewCookie actually loads the URL, so the view remains hidden
        // when no token exists.
        binding.quizWebView.visibility = View.GONE

        binding.backButton.setOnClickListener {
            if (binding.quizWebView.canGoBack()) {
                // Only an exact match counts as the start page; a redirected or differently
                // written URL, such as one with an extra trailing slash, takes the reset branch
                // instead of closing.
                if (binding.quizWebView.url == quizApi) {
                    finish()
                } else {
                    // Navigated away from the quiz start page: reset and reload it
                    removeAllCookies()
                    setupWebView()
                    setWebViewCookie()
                }
            } else {
                finish()
            }
        }

        setupWebView()
        setWebViewCookie()
    }

    /**
     * WebStorage and CookieManager are shared by the whole app, so this clears their data for
     * every WebView in it; the cache, form, history and SSL calls affect only this view.
     */
    private fun removeAllCookies() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.quizWebView.clearCache(true)
        binding.quizWebView.clearFormData()
        binding.quizWebView.clearHistory()
        binding.quizWebView.clearSslPreferences()
    }

    private fun setupWebView() {
        val webSettings = binding.quizWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Remote debugging of page content is enabled only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        binding.quizWebView.webChromeClient = WebChromeClient()
    }

    private fun setWebViewCookie() {
        // Read from the "login_credential" preferences; a missing token yields "" and leads to the
        // login dialog.
        val tokenStr = spLogin?.getString("bearer_token", "").toString()
        if (tokenStr.isNotEmpty()) {
            // Closes the login dialog when a token is present by the time this runs again from
            // onResume.
            if (accountDialog?.isShowing == true) accountDialog?.dismiss()
            var str = ""
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // 7776000 seconds is 90 days; the second cookie's 86400 is one day.
            str = "access_token=$tokenStr;max-age=7776000"
            val cookieValue = "get_brand_domain_from_referrer_=www.news-portal.example;max-age=86400"
            // The cookies are set and flushed before loadUrl, so the first request to the quiz URL
            // already carries access_token.
            cookieManager.setCookie(quizApi, str)
            cookieManager.setCookie(quizApi, cookieValue)
            cookieManager.flush()

            binding.quizWebView.webViewClient = WebViewClient()
            // When the URL is blank, nothing loads and the WebView stays hidden.
            if (quizApi.isNotEmpty() && !quizApi.isBlank()) {
                binding.quizWebView.loadUrl(quizApi)
                binding.quizWebView.visibility = View.VISIBLE
            }
        } else {
            popupDialog()
        }
    }

    private fun popupDialog() {
        // Empty list passed as the attribute list of both analytics events.
        val map = ArrayList<Array<String?>>()
        // Window features must be requested before setContentView on the same dialog.
        accountDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (accountDialog?.window != null) accountDialog?.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        accountDialog?.setContentView(R.layout.quiz_dialog)
        accountDialog?.setCancelable(false)
        val imgCross =
            accountDialog?.findViewById<ImageView>(R.id.image_cross)
        val title =
            accountDialog?.findViewById<TextViewOpenSansBold>(R.id.title)
        val btnLogin =
            accountDialog?.findViewById<TextView>(R.id.login_now)

        val ctaText = SharedPrefManager.read("homeQuizPopupButton", "") ?: ""
        val contentText =
            SharedPrefManager.read("homeQuizPopupMsg", "") ?: ""
        // Preference texts replace the layout's defaults only when non-blank.
        if (contentText.isNotBlank()) {
            title?.text = contentText
        }
        if (ctaText.isNotBlank()) {
            btnLogin?.text = ctaText
        }

        imgCross?.setOnClickListener {
            accountDialog?.dismiss()
            AppUtilCommon.sendMoEngageEvent(applicationContext, "Quiz_pop_up_close", map)
            finish()
        }
        // This does not dismiss the dialog; setWebViewCookie does so later if a token exists then.
        btnLogin?.setOnClickListener {
            AppUtilCommon.sendMoEngageEvent(applicationContext, "Quiz_login_pop_up", map)
            val loginIntent = Intent(this@QuizWidgetActivity, UserJourneyLoginActivity::class.java)
            loginIntent.putExtra("from", "quiz")
            startActivity(loginIntent)
        }

        accountDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before the check, so later resumes do not trigger the check again.
        if (SharedPrefManager.read("quizDialogVisibility", "false") == "true") {
            SharedPrefManager.write("quizDialogVisibility", "false")
            setWebViewCookie()
        }
    }

    /**
     * The back key walks the WebView's history first and leaves the activity only when there is no
     * page to go back to.
     */
    override fun onBackPressed() {
        if (binding.quizWebView.canGoBack()) {
            binding.quizWebView.goBack()
        } else {
            super.onBackPressed()
            finish()
        }
    }
}
