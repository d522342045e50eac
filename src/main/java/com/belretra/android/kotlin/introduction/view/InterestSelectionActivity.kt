/*
 * Runs the onboarding step where the user picks interest categories from a two-column grid built
 * from the ScreenData passed in the "interest_screen_data" extra. On start it cleans the
 * comma-separated "user_categories" preference, loads the saved keys into selectedCategories and
 * marks the matching items selected before handing both to the adapter. Each selection change from
 * the adapter is written back to the same preference. Continue requires at least four entries in
 * selectedCategories, logs an analytics event, then opens Home when a bearer token is stored or
 * the user-journey login screen otherwise. Scrolling the outer NestedScrollView swaps an up or
 * down arrow icon by scroll position.
 */
package com.belretra.android.kotlin.introduction.view

import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.userjourney.ScreenData
import com.belretra.android.utility.SharedPrefManager
import app.binding.InterestSelectionBinding
import app.analytics.Analytics
import app.adapters.InterestAdapter

class InterestSelectionActivity : AppCompatActivity() {

    /**
     * Filled in onCreate from saved preferences, and the same list instance is passed to the
     * adapter in setItems; onContinueClick counts this list.
     */
    private val selectedCategories = ArrayList<String>()
    private lateinit var binding: InterestSelectionBinding
    /**
     * Lazily opened on first use, which here is only the bearer token check in onContinueClick.
     */
    private val spLogin: SharedPreferences by lazy {
        getSharedPreferences("login_credential", MODE_PRIVATE)
    }

    private val adapter: InterestAdapter by lazy {
        InterestAdapter(object : InterestAdapter.InterestListener {
            override fun onSelectionChanged(categories: ArrayList<String>) {
                // Stores the adapter's full current selection as one comma-joined string,
                // replacing the previous value rather than appending.
                SharedPrefManager.write("user_categories", categories.joinToString(","))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InterestSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.nestedScrollable.viewTreeObserver.addOnScrollChangedListener(this::onScrollChanged)

        // API 33 and later use the typed getParcelable overload; older versions fall back to the
        // deprecated untyped one, so both paths yield a nullable ScreenData.
        val screenData = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("interest_screen_data", ScreenData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable("interest_screen_data")
        }

        binding.ivNext.setOnClickListener { onContinueClick(screenData) }
        binding.ivPrevious.setOnClickListener { onBackClick() }

        // Only the first body entry and its first icon are used; a missing URL leaves the
        // placeholder image showing.
        Glide.with(this).load(screenData?.body?.firstOrNull()?.icon?.firstOrNull()?.white)
            .placeholder(R.drawable.error_img)
            .into(binding.ivIcon)

        binding.titleText.text = screenData?.body?.firstOrNull()?.title
        val desc = screenData?.body?.firstOrNull()?.desc

        // Strips HTML markup to plain text; a null description becomes an empty string rather than
        // failing.
        val cleanDesc = HtmlCompat.fromHtml(desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        binding.descriptionText.text = cleanDesc

        binding.interestRecycler.apply {
            layoutManager = GridLayoutManager(this@InterestSelectionActivity, 2)
            adapter = this@InterestSelectionActivity.adapter
            setHasFixedSize(true)

            // The grid sits inside the NestedScrollView, so its own nested scrolling is turned off
            // and the outer view does all the scrolling that updateArrowIcon tracks.
            isNestedScrollingEnabled = false
        }

        val sb = SharedPrefManager.read("user_categories", "")
        if (sb.isNotBlank()) {
            // Drops empty segments and the "home" key, then saves the cleaned string back, so for
            // example "sports,,home,tech" becomes "sports,tech" and two keys are restored.
            val catList = sb.split(",").filter { it.isNotBlank() && it != "home" }
            val finalCatString = catList.joinToString(",")
            SharedPrefManager.write("user_categories", finalCatString)
            selectedCategories.addAll(catList)
        }

        // Items whose key was previously saved are flagged selected before the adapter receives
        // them, so earlier choices appear ticked.
        screenData?.body?.firstOrNull()?.items?.forEach {

            if (it.key in selectedCategories) {
                it.selected = true
            }
        }

        adapter.setItems(screenData?.body?.firstOrNull()?.items ?: emptyList(), selectedCategories)
    }

    private fun onContinueClick(screenData: ScreenData?) {

        val msg =
            screenData?.body?.firstOrNull()?.toast_msg ?: ""

        // Check if less than 4 categories are selected
        if (selectedCategories.size < 4) {
            // Shows the screen's own toast text, or an empty toast when the data has none, and
            // stays on this screen.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            return
        }

        // A blank stored email becomes null here and is logged as an empty string below.
        val userId = SharedPrefManager.read("user_email_address", "")
            .takeIf { it.isNotBlank() } // get value only if not blank else null

        // Logged as the raw comma-joined preference value, which may differ from
        // selectedCategories if the adapter changed the selection.
        val totalSelectedTopics = SharedPrefManager.read("user_categories", "")

        Analytics.logEvent(
            this,
            "Onboarding_interests",
            listOf(
                EventModel("Count", selectedCategories.size.toString()),
                EventModel("Interest_name", totalSelectedTopics),
                EventModel("User_ID", userId ?: "")
            )
        )

        // With an empty-string default, a missing token falls through to the login branch.
        val bearer = spLogin.getString("bearer_token", "")!!
        if (bearer.isNotBlank()) {

            val intent = Intent(this, Home::class.java)
            val options = ActivityOptions.makeCustomAnimation(
                applicationContext,
                R.anim.slide_in_right_next,
                R.anim.slide_out_left_next
            )
            startActivity(intent, options.toBundle())
        } else {
            // User should be teleported to UserJourney Login screen
            val intent = Intent(this, UserJourneyLoginActivity::class.java)
            // The same screen data is forwarded so the login screen can return the user to this
            // step.
            intent.putExtra("interest_screen_data", screenData)
            intent.putExtra("from", "user_journey")
            intent.putExtra("cat", "")
            val options = ActivityOptions.makeCustomAnimation(
                applicationContext,
                R.anim.slide_in_right_next,
                R.anim.slide_out_left_next
            )
            startActivity(intent, options.toBundle())
        }

        // Finishing removes this screen from the back stack whichever branch ran.
        finish()
    }


    private fun onBackClick() {
        // Dispatches the back press first, then explicitly opens IntroductionActivity with the
        // reverse slide animations and finishes.
        onBackPressedDispatcher.onBackPressed()
        val intent = Intent(this, IntroductionActivity::class.java)
        val options = ActivityOptions.makeCustomAnimation(
            applicationContext,
            R.anim.slide_out_left_previous,
            R.anim.slide_in_right_previous
        )
        startActivity(intent, options.toBundle())
        finish()
    }

    private fun onScrollChanged() {
        updateArrowIcon()
    }

    // Function to update the arrow icon based on scroll position
    private fun updateArrowIcon() {
        val scrollableView: NestedScrollView = binding.nestedScrollable
        val scrollDifference = scrollableView.height
        val scrollY = scrollableView.scrollY
        val scrollableHeight = scrollableView.getChildAt(0)?.height ?: 0
        // For example a viewport of 800 px over content 2000 px tall gives a range of 1200, so
        // scrollY 600 is 50 percent and selects the down arrow.
        val scrollableRange = scrollableHeight - scrollDifference

        // When the content fits in the viewport the range is zero or negative and the icon is left
        // as it is, which also avoids dividing by zero.
        if (scrollableRange > 0) {
            val scrollPercentage = (scrollY.toDouble() / scrollableRange) * 100

            if (scrollPercentage >= 50.0) {
                // If scroll percentage is at least 50%, change icon to down arrow
                binding.ivUpAndDownScroll.setImageResource(R.drawable.arrow_down_icon)
            } else {
                // If scroll percentage is below 50%, change icon to up arrow
                binding.ivUpAndDownScroll.setImageResource(R.drawable.arrow_up_icon)
            }
        }
    }
}
