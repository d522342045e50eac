package com.belretra.android.kotlin.articleDetailPage.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.belretra.android.R
import com.belretra.android.activity.FullScreenImageActivity
import com.belretra.android.activity.Home
import com.belretra.android.audio.view.MyPodcast
import com.belretra.android.databinding.FragmentSingleArticleDetailBinding
import com.belretra.android.fragment.PhotoDetailFragment
import com.belretra.android.fragment.WebviewFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.model.Item
import com.belretra.android.model.Tag
import com.belretra.android.utility.AppUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class SingleArticleDetailFragment : Fragment() {
    lateinit var binding: FragmentSingleArticleDetailBinding
    lateinit var mContext: Context
    var loginType = "Not logged in"
    private val deviceType = "Phone"
    var siteUrlTxt: String? = "https://www.dailynews.example/"
    private var noInternetTxt = ""

    companion object {
        // Click handler for the article image: logs the event and opens the image full screen
        private fun openFullScreenImage(item: Item?, fragment: SingleArticleDetailFragment, view: View) {
            // Does nothing when the item, its image list or the first image's medium URL is
            // missing.
            item?.images?.getOrNull(0)?.mediumImage?.let { imageUrl ->
                val list = ArrayList<EventModel>()
                list.add(EventModel("User_type", fragment.loginType))
                list.add(EventModel("Device_type", fragment.deviceType))
                AppUtilCommon.sendMoEngageEvent(
                    fragment.requireContext(), "Article_detail_image", list
                )
                val i = Intent(fragment.activity, FullScreenImageActivity::class.java)
                i.putExtra("fullScreenImageActivityURL", imageUrl)
                (fragment.activity as? Home)?.startActivity(i)
                (fragment.activity as? Home)?.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * The timestamp is in seconds and is multiplied to milliseconds; 1700000000 becomes
     * 1700000000000 ms. The pattern uses a 12-hour clock with AM/PM and the device locale.
     */
    private fun convertTimestampToFormattedDate(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.getDefault())
        return dateFormat.format(Date(timestamp * 1000))
    }

    internal fun linkClickedHandling(activity: Activity?, url: String?) {
        if (!url.isNullOrEmpty()) {
            if (AppUtilCommon.isInternetConnected(mContext)) {
                val socialArticleDetailBundle = Bundle()
                var articleDetailId =
                    url.substring((url.lastIndexOf("-") + 1), (url.length - 1)) // POST ID
                if (articleDetailId.length > 5 && AppUtil.isNumeric(articleDetailId)) {

                    println()

                } else {
                    // Fallback split on commas, spaces, dots, slashes and hyphens; the last word
                    // longer than five characters that is numeric wins, so a later numeric path
                    // segment overrides an earlier one.
                    val arrayOfString: List<String> = url.split(Regex("[, -./]+"))
                    val words =
                        arrayOfString.dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (i in words.indices) {
                        if (words[i].length > 5 && AppUtil.isNumeric(words[i])) {
                            articleDetailId = words[i]
                        }
                    }
                }

                if (articleDetailId.length > 5 && AppUtil.isNumeric(articleDetailId)) {

                    println()

                } else {
                    // Last resort scans every digit run in the raw URL and keeps the final one of
                    // six to nine digits, for example "a/12/3456789/x" gives "3456789".
                    val expression = "\\d+"
                    val p: Pattern = Pattern.compile(expression)
                    val m: Matcher = p.matcher(url)

                    while (m.find()) {
                        val id: String = m.group()
                        if (id.length in 6..9) {
                            articleDetailId = id
                        }
                    }
                }

                // The section in the path decides the screen; checks run in order, so a URL
                // containing both "/audio/" and "/photos/" is treated as audio.
                val type = if (url.contains("/audio/") || (url.contains("/podcast/"))) {
                    "audio"
                } else if (url.contains("/videos/") || (url.contains("/news-video/"))) {
                    "video"
                } else if (url.contains("/photos/") || (url.contains("/picture-gallery/"))) {
                    "photo"
                } else {
                    "article"
                }

                // Only IDs of six to nine numeric characters are opened in-app; anything else
                // falls through to the web view or browser branch below.
                if (articleDetailId != "" && articleDetailId.length > 5 && articleDetailId.length < 10 && AppUtil.isNumeric(
                        articleDetailId
                    )
                ) {
                    // If any in-app route throws, such as the cast to Home failing, the URL is
                    // handed to the system browser instead.
                    try {
                        when (type) {
                            "audio" -> {
                                val intent = Intent(activity, MyPodcast::class.java)
                                    .putExtra("id", articleDetailId)
                                    .putExtra("from", "article")
                                    .putExtra("source", "article")
                                if (activity != null) {
                                    activity.startActivity(intent)
                                }
                            }

                            "video" -> {
                                val socialArticleDetailFragment = PhotoDetailFragment()
                                socialArticleDetailBundle.putString("post_id", articleDetailId)
                                socialArticleDetailBundle.putString("post_type", "video")
                                socialArticleDetailBundle.putString("from", "article")
                                socialArticleDetailFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    socialArticleDetailFragment, null
                                )
                            }

                            "article" -> {
                                val socialArticleDetailFragment = SingleArticleDetailFragment()
                                socialArticleDetailBundle.putString("post_id", articleDetailId)
                                socialArticleDetailBundle.putString("post_type", "article")
                                socialArticleDetailBundle.putString("KEY_GA_SOURCE", "article")
                                socialArticleDetailFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    socialArticleDetailFragment, null
                                )
                            }

                            "photo" -> {
                                val socialArticleDetailFragment = PhotoDetailFragment()
                                socialArticleDetailBundle.putString("post_id", articleDetailId)
                                socialArticleDetailBundle.putString("post_type", "photo")
                                socialArticleDetailBundle.putString("from", "article")
                                socialArticleDetailFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    socialArticleDetailFragment, null
                                )
                            }

                            else -> {
                                val webviewFragment = WebviewFragment()
                                socialArticleDetailBundle.putString("url", url)
                                socialArticleDetailBundle.putString("cat", "")
                                webviewFragment.arguments = socialArticleDetailBundle
                                (activity as Home).singleLoadFragment(
                                    webviewFragment, null
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {


                        if (activity != null) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }

                    }
                } else {
                    // Unparsed links on this site stay inside the app in a web view, while links
                    // elsewhere go to an external viewer. siteUrlTxt must be non-null here or this
                    // throws.
                    if (url.startsWith(siteUrlTxt!!)) {

                        val webviewFragment = WebviewFragment()
                        socialArticleDetailBundle.putString("url", url)
                        socialArticleDetailBundle.putString("cat", "")
                        webviewFragment.arguments = socialArticleDetailBundle
                        (activity as Home).singleLoadFragment(webviewFragment, null)

                    } else {
                        if (activity != null) {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                }

            } else {
                // Nothing opens without a connection; the toast shows noInternetTxt, which is
                // empty unless set elsewhere.
                showToast(noInternetTxt)
            }
        }
    }

    /**
     * Any status other than "on" shows the off icon and black text.
     */
    fun setVoiceIcon(voiceStatus: String) {
        if (voiceStatus == "off") {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else if (voiceStatus == "on") {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_on)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.red_ie))
        } else {
            binding.ttsIv.setBackgroundResource(R.drawable.voice_off)
            binding.ttsTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
    }

    /**
     * Joins tag names with " , "; tags A and B give "A , B", and an empty list gives "".
     */
    private fun getTagNameTrack(tags: List<Tag>): String {
        var tagName = ""
        for (i in tags.indices) {
            tagName = if (i == 0) {
                tags[i].name
            } else {
                "$tagName , ${tags[i].name}"
            }
        }

        return tagName

    }

    internal fun showToast(message: String?) {

        val toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Maps null to "" so callers always get a non-null string.
     */
    private fun getSocialShare(socialShare: String?): String {
        return if (socialShare.isNullOrEmpty())
            ""
        else
            socialShare
    }
}
