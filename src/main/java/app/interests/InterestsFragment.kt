/*
 * Lets the user pick interest topics in a two-column grid and saves them as one comma-joined
 * string in shared preferences. On view creation it restores the saved topics, then builds the
 * screen from cached screen JSON, or fetches the user-journey response with Retrofit and caches
 * the interest screen from it. The adapter's callback writes into pendingTopics, and saving
 * promotes them to selectedTopics, requires at least four, logs an analytics event, pops the back
 * stack and asks the target fragment to refresh.
 */
package app.interests

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ce.TopicsAdapter
import com.belretra.android.activity.Home
import com.belretra.android.appmodels.EventModel
import com.belretra.android.appmodels.userjourney.Body
import com.belretra.android.appmodels.userjourney.ScreenData
import com.belretra.android.appmodels.userjourney.UserFlowModel
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface
import com.google.gson.Gson
import app.binding.SettingInterestSelectionFragmentBinding
import app.epaper.HomeFragment
import app.epaper.BaseFragment
import app.epaper.SettingsFragment
import app.analytics.Analytics
import app.ads.AppConfigLoader
import androidx.core.view.ViewCompat
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import com.bumptech.glide.Glide
import tracking.AnalyticsTracker

class InterestsFragment : Fragment() {

    private var binding: SettingInterestSelectionFragmentBinding? = null
    /**
     * Throws once onDestroyView has cleared binding, so the network callbacks check binding before
     * using this.
     */
    private val getBinding get() = binding!!
    private var retrofit: Retrofit? = null
    /**
     * Lazy, so one adapter lives as long as the fragment instance; each selection callback
     * replaces pendingTopics with the list the adapter reports.
     */
    private val topicsAdapter by lazy {
        TopicsAdapter(object : TopicsAdapter.TopicSelectionListener {
            override fun onTopicsSelected(selectedTopicsData: List<String>) {
                pendingTopics = selectedTopicsData
            }
        })
    }
    /**
     * The committed topics: restored from preferences, used to mark items selected, and written on
     * save.
     */
    private var selectedTopics: List<String> = ArrayList()
    /**
     * Stays empty until the adapter first reports a selection.
     */
    private var pendingTopics: List<String> = ArrayList()
    /**
     * Fallback text for the minimum-interest toast, set in renderBody from the screen's toast_msg.
     */
    private var minInterestMessage = ""


    /**
     * Leaves without saving, so pendingTopics are dropped.
     */
    private fun onCancelClicked(view: View) {
        BaseFragment.fromChildScreen = true
        val fm = activity?.supportFragmentManager
        fm?.popBackStackImmediate()

    }

    private fun onSaveClicked(view: View) {
        saveSelectedTopics()
    }

    private fun saveSelectedTopics() {
        // An empty pending list keeps the earlier selection. For example, pending [] with saved
        // [a,b,c,d] saves a,b,c,d again.
        selectedTopics =   when {
          !pendingTopics.isEmpty() -> pendingTopics
          else -> selectedTopics
        }

            // With fewer than four topics nothing is written or logged. selectedTopics has already
            // taken the pending list at this point.
            if(selectedTopics.size < 4){
                Toast.makeText(context, SharedPrefManager.read("settingSelectMinInterest", minInterestMessage), Toast.LENGTH_SHORT).show()
                return
            }

        // For example, [sports, tech] becomes "sports,tech", the format onViewCreated splits back.
        val serializedData = selectedTopics.joinToString(",")
        SharedPrefManager.write("user_categories", serializedData)
        val shared = context?.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        val token = shared?.getString("bearer_token", "")
        // Login state is inferred only from a non-blank bearer token in the "login_credential"
        // preferences.
        val userType = if (token.isNullOrBlank()) "Not logged in" else "Logged in"

        val eventList = arrayListOf<EventModel>(
            EventModel("User_type", userType),
            EventModel("Interest_name", serializedData),
            EventModel("Count", selectedTopics.size.toString()),
        )
        context?.let { Analytics.logEvent(it, "Your_interest", eventList) }
        val ctx = requireContext()
        AppConfigLoader.sendUserInterest(ctx)


        Toast.makeText(requireContext(), SharedPrefManager.read("homeHomeInterestUpdateMsg", "तुमचं होमपेज अपडेट झालं आहे"), Toast.LENGTH_SHORT).show()
        requireActivity().supportFragmentManager.popBackStackImmediate()
        // The refresh runs after the pop. Only SettingsFragment and HomeFragment targets react; a
        // null or other target does nothing.
        when (val fragment = targetFragment) {
            is SettingsFragment -> fragment.performHomeClick()
            is HomeFragment -> fragment.onHomeUpdated()
        }
    }

    private fun renderBody(body: Body) {
        // Marks each item by whether its key is among the committed topics before the adapter
        // receives the items.
        body.items?.forEach {
            it.selected = it.key in selectedTopics
        }

        Glide.with(this).load(body.icon?.firstOrNull()?.white ?: "").into(getBinding.image)

        val title = body.title ?: ""
        getBinding.title.text = title

        val desc = body.desc ?: ""
        getBinding.description.text = desc
        val toastMessage = body.toast_msg ?: ""
        // A stored preference value wins, and the server's toast_msg is only its default.
        minInterestMessage = SharedPrefManager.read("settingSelectMinInterest", toastMessage)
        // Without an attached context the adapter keeps its old items.
        context?.let { ctx ->
            body.items?.let { topicsAdapter.updateItems(it, ctx, selectedTopics) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingInterestSelectionFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? Home)?.setNavigationVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrofit = ApiClient.getClient()
        val recyclerView = getBinding.recyclerView
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = topicsAdapter
        recyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        (activity as? Home)?.setNavigationVisible(false)
        AnalyticsTracker.trackScreen(activity, "Customize Topics", null, null, null)
        // An empty preference gives null here, so selectedTopics keeps its current list.
        val categories: String? =
            SharedPrefManager.read("user_categories", "").takeIf { it.isNotEmpty() }
        // Blank pieces are dropped. For example, "a,,b" gives [a, b].
        selectedTopics = categories
            ?.split(",")
            ?.filterNot(String::isBlank)
            ?.toMutableList()
            ?: selectedTopics

        getBinding.ivBack.setOnClickListener {
            onCancelClicked(it)
        }
        getBinding.save.text = SharedPrefManager.read("settingSave", "")
        getBinding.save.setOnClickListener {
            onSaveClicked(it)
        }
        // Must run after selectedTopics is restored, since renderBody marks items from it.
        loadScreenData()
    }

    private fun loadScreenData() {
        // Falls back to the network when the cache is blank, unparsable, or has no body entry.
        val screensData: String? =
            SharedPrefManager.read("interestScreenData", "").takeIf { it.isNotBlank() }
        screensData?.let { body ->
            try {
                val model = Gson().fromJson(body, ScreenData::class.java)
                val item = model?.body?.firstOrNull()
                if (item != null) {
                    renderBody(item)
                } else {
                    fetchUserJourney()
                }
            } catch (error: Exception) {
                error.printStackTrace()
                fetchUserJourney()
            }
        } ?: fetchUserJourney()
    }

    private fun fetchUserJourney() {
        // The spinner is shown before the early returns below.
        getBinding.progressBar.visibility = View.VISIBLE
        val url = SharedPrefManager.read("userJourneyApi", "")
        val apiService = retrofit?.create(ApiInterface::class.java) ?: return
        val call = apiService.getUserJourneyResponse(url) ?: return

        call.enqueue(object : Callback<UserFlowModel> {
            override fun onResponse(
                call: Call<UserFlowModel>,
                response: Response<UserFlowModel>,
            ) {
                // The response can arrive after the view is destroyed, and getBinding would then
                // throw.
                if (binding == null) return
                getBinding.progressBar.visibility = View.GONE
                val screenData = response.body() ?: return
                // The interests screen is the third entry of the user journey
                val interestScreen = screenData.screens_data?.getOrNull(2) ?: return
                interestScreen.body?.firstOrNull()?.let { userFlowItem ->
                    SharedPrefManager.write("interestScreenData", Gson().toJson(interestScreen))
                    renderBody(userFlowItem)

                }
            }

            // On failure the screen falls back to the cached interest screen. If none is stored,
            // only the spinner is hidden.
            override fun onFailure(call: Call<UserFlowModel>, error: Throwable) {
                if (binding == null) return
                getBinding.progressBar.visibility = View.GONE
                val cached = SharedPrefManager.read("interestScreenData", "")
                    .takeIf { it.isNotBlank() } ?: return
                try {
                    Gson().fromJson(cached, ScreenData::class.java)?.body?.firstOrNull()
                        ?.let { renderBody(it) }
                } catch (parseError: Exception) {
                    parseError.printStackTrace()
                }
            }
        })
    }
}
