/*
 * Builds a title followed by a premium icon drawn inline as an image span.
 */
package app.ads

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.belretra.android.R
import androidx.core.content.ContextCompat

object PremiumTitle {
  @JvmStatic
  fun createPremiumTitle(title:String, context:Context):SpannableString{
      // Three spaces are appended, and the span covers only the last one, so the icon replaces
      // that character visually. For example, "News" becomes 7 characters with the icon on index
      // 6.
      val modTitle = "$title   "
      val spannableString = SpannableString(modTitle)
      val icon = ContextCompat.getDrawable(context, R.drawable.premium)
      // The drawable is sized to its intrinsic bounds before the span draws it.
      icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
      val imageSpan = ImageSpan(icon!!, DynamicDrawableSpan.ALIGN_CENTER)
      spannableString.setSpan(
          imageSpan,
          spannableString.length - 1,
          spannableString.length,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE
      )
      return spannableString
  }
}
