/*
 * Shows the first onboarding screen: it observes the user flow from UserJourneyViewModel and, on
 * each emission, saves the third screen's first body as JSON under "interestScreenData" before
 * binding the view. The first screen's icon, title, description and item grid come from that data,
 * and the login-skip flag is stored in preferences. The next arrow stays hidden until non-null
 * data has been bound; a null emission shows fixed fallback text and an empty grid instead.
 * Pressing next passes the third screen to InterestSelectionActivity under the extra key that
 * activity reads, then finishes.
 */
package com.belretra.android.kotlin.introduction.view

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.belretra.android.R
import com.belretra.android.appmodels.userjourney.UserFlowModel
import com.belretra.android.utility.SharedPrefManager
import app.binding.IntroductionBinding
import app.userjourney.UserJourneyViewModel
import com.google.gson.Gson
import adapters.IntroductionAdapter

class IntroductionActivity : AppCompatActivity() {

    private var userFlowModel: UserFlowModel? = null
    private lateinit var binding: IntroductionBinding
    private lateinit var adapter: IntroductionAdapter
    private lateinit var introductionViewModel: UserJourneyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecycler()

        // Keeps navigation unavailable until bindData has received non-null data and set
        // userFlowModel.
        binding.ivNext.visibility = View.GONE

        introductionViewModel = ViewModelProvider(this)[UserJourneyViewModel::class.java]

        introductionViewModel.userFlow.observe(this) { data ->

            val interestData = data?.screens_data?.getOrNull(2)?.body?.firstOrNull()
            // Gson serialises only the first body entry of screen index 2; nothing is written when
            // that screen or body is absent, leaving any earlier value in place.
            interestData?.let {
                val mapper = Gson()
                val interestJson = mapper.toJson(it)
                SharedPrefManager.write("interestScreenData", interestJson)
            }

            bindData(data)
        }

        introductionViewModel.loading.observe(this) {
            // Progress visibility follows the view model's loading flag independently of data
            // arrival.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        binding.ivNext.setOnClickListener {
            navigateToInterests()
        }
    }

    private fun setupRecycler() {
        // Item taps are only logged, with no navigation.
        adapter = IntroductionAdapter( this,emptyList()) { item ->
            // Handle item click
            logTitleClick(item.title)
        }

        binding.introductionRecycler.apply {
            layoutManager = GridLayoutManager(this@IntroductionActivity, 2)
            adapter = this@IntroductionActivity.adapter
        }
    }


    private fun bindData(data: UserFlowModel?) {

        // Stored even when null, so navigateToInterests always reads the latest emission.
        userFlowModel =data

        if (data != null) {
            val screen = data.screens_data?.getOrNull(0)
            val body = screen?.body?.getOrNull(0)

            val iconUrl = body?.icon?.getOrNull(0)?.white ?: ""
            val title = body?.title ?: ""
            val desc = body?.desc ?: ""
            val items = body?.items ?: emptyList()



            // Title and description are converted from HTML to plain text before display.
            val cleanTitle = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            val cleanDesc = HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

            Glide.with(applicationContext)
                .load(iconUrl)
                .placeholder(R.drawable.error_img)
                .into(binding.ivIcons)

            binding.titleText.text = cleanTitle
            binding.descriptionText.text = cleanDesc

            adapter.setItems(items)

            // Saves the flow's login_skip value for screens later in the journey.
            SharedPrefManager.write("isLoginSkippable",data.login_skip)

            binding.ivNext.visibility = View.VISIBLE
        } else {
            // Show fallback data
            binding.titleText.text = "नमस्कार"
            binding.descriptionText.text = "वाचकाभिमुख वेगवान वृत्तांकन!"
            adapter.setItems(emptyList())
        }
    }

    private fun navigateToInterests() {
        // Index 2 is the same screen saved as JSON in onCreate; if fewer than three screens exist
        // the extra is null and the next activity falls back to empty content.
        val screenData = userFlowModel?.screens_data?.getOrNull(2)
        val intent = Intent(applicationContext, InterestSelectionActivity::class.java)
        intent.putExtra("interest_screen_data", screenData)
        val options = ActivityOptions.makeCustomAnimation(
            this,
            R.anim.slide_in_right_next,
            R.anim.slide_out_left_next
        )
        startActivity(intent, options.toBundle())
        // Finishing drops this screen from the back stack; InterestSelectionActivity recreates it
        // explicitly when the user goes back.
        finish()
    }

    /**
     * Writes the tapped item's title to the debug log only.
     */
    fun logTitleClick(title: String?){
       Log.d("navigateToDestination", "Title clicked : $title")
    }


}
