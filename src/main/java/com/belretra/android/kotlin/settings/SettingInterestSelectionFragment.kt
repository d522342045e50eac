/*
 * A settings screen where the user picks interest topics from a two-column grid and saves them. On
 * creation it reads the comma-joined "user_categories" preference into selectedTopics. It then
 * requests the user-journey response, marks the items whose keys are already stored and hands the
 * list to the adapter. The adapter's listener passes each new selection into selectedTopicsArray,
 * which Save prefers over the loaded list when it is non-empty. Save needs at least four topics;
 * it then rewrites the preference, sends an analytics event, pops the back stack and notifies the
 * target fragment.
 */
package com.belretra.android.kotlin.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belretra.android.R
import com.belretra.android.activity.BaseActivity
import com.belretra.android.activity.Home
import com.belretra.android.databinding.SettingInterestSelectionFragmentBinding
import com.belretra.android.fragment.BaseFragment
import com.belretra.android.fragment.HomeFragmentNew
import com.belretra.android.fragment.SettingsFragment
import com.belretra.android.kotlin.AppUtilCommon
import com.belretra.android.kotlin.EventModel
import com.belretra.android.kotlin.extension.setDefaultImageIcon
import com.belretra.android.kotlin.introduction.model.UserFlowModel
import com.belretra.android.kotlin.settings.adapter.SettingInterestSelectionAdapter
import com.belretra.android.utility.SharedPrefManager
import com.belretra.android.webapi.ApiInterface
import com.belretra.android.webapi.RetrofitClientInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class SettingInterestSelectionFragment : Fragment() {
    var binding: SettingInterestSelectionFragmentBinding? = null
    private var retrofit: Retrofit? = null
    /**
     * Created lazily on first use in onCreateView; the listener keeps only the latest list the
     * adapter reports.
     */
    val adapter: SettingInterestSelectionAdapter by lazy {
        SettingInterestSelectionAdapter(object : SettingInterestSelectionAdapter.CityItemClickListener{
            override fun onItemClick(selectedTopicsData: ArrayList<String>) {
                selectedTopicsArray = selectedTopicsData
            }
        })
    }
    /**
     * Topics loaded from preferences, used to preselect items in the response; replaced at Save by
     * any non-empty adapter selection.
     */
    private var selectedTopics = arrayListOf<String>()
    var selectedTopicsArray = arrayListOf<String>()
    /**
     * Empty until a successful response sets it, so an early Save with no stored minimum text
     * shows an empty toast.
     */
    var toastMsg :String =""

    /**
     * Preference text that, when not blank, takes precedence over toastMsg for the under-four
     * warning.
     */
    private var selectMinInterestTxt :String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.setting_interest_selection_fragment,
            container,
            false
        )
        selectMinInterestTxt = SharedPrefManager.read(
            "settingSelectMinInterest",
            ""
        )
        retrofit = RetrofitClientInstance.getRetrofitInstance()
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it,false) }
        // Repeated in onResume so the header stays hidden when the user returns to this fragment.
        if (activity is Home) {
            (activity as Home?)?.showHomeHeader(false)
        }
        BaseActivity.sendScreensGAFirebase(activity, "Customize Topics", null, null, null)
        val sb = SharedPrefManager.read("user_categories", "")
        // Save writes a trailing comma, so "a,b," splits to ["a","b",""]; removing "" leaves
        // ["a","b"].
        if (sb != "") {
            selectedTopics = arrayListOf(*sb.split(",").toTypedArray())
            selectedTopics.removeAll(
                setOf("")
            )
        }

        binding?.ivBack?.setOnClickListener {
            // The static flag is set before popping so the screen underneath can see that it is
            // being resumed after a back press.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true
            activity?.supportFragmentManager?.popBackStack()
        }

        var btnSave:String? = SharedPrefManager.read("settingSave","")

        if (btnSave != null && btnSave.isNotBlank()){
            binding?.tvSave?.setText(btnSave)
        }

        binding?.tvSave?.setOnClickListener {
            // An empty adapter list leaves the topics loaded from preferences as the ones checked
            // and saved.
            if (selectedTopicsArray.size > 0) {
                selectedTopics = selectedTopicsArray
            }
            // With three topics the toast is shown and the handler returns without writing or
            // popping.
            if (selectedTopics.size < 4) {

                if (!selectMinInterestTxt.isNullOrBlank()){
                    Toast.makeText(context, selectMinInterestTxt, Toast.LENGTH_SHORT).show()

                }else{
                    Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }
            // Joins with a trailing comma, e.g. ["a","b","c","d"] becomes "a,b,c,d,", which the
            // loader above strips again.
            val sb = StringBuilder()
            for (cat in selectedTopics) {
                sb.append(cat)
                sb.append(",")
            }
            // clear the stored categories before writing the new selection
            SharedPrefManager.write(
                "user_categories",
                ""
            )
            SharedPrefManager.write("user_categories", sb.toString())
            val loginCredentialsSharedPreferences =
                context?.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
            val token = loginCredentialsSharedPreferences?.getString("bearer_token", "")
            // A missing or blank bearer token in "login_credential" counts as "Not logged in" for
            // the event.
            val isUserLogin = if (token != null && token.isNotBlank()) "Logged in" else "Not logged in"

            val eventModelArrayList = ArrayList<EventModel>()
            eventModelArrayList.add(EventModel("User_type", isUserLogin))
            eventModelArrayList.add(EventModel("Interest_name", sb.toString()))
            eventModelArrayList.add(EventModel("Count", selectedTopics.size.toString()))
            context?.let { AppUtilCommon.sendMoEngageEvent(it, "Your_interest", eventModelArrayList) }
            // The default applies only when the key is absent; a stored empty value suppresses the
            // toast.
            val msg: String? = SharedPrefManager.read(
                "homeHomeInterestUpdateMsg",
                "तुमचं होमपेज अपडेट झालं आहे"
            )
            if (msg != null && msg.isNotEmpty())
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            requireActivity().supportFragmentManager.popBackStack()
            // Only SettingsFragment and HomeFragmentNew targets are notified, after this fragment
            // is popped; any other target or null gets nothing.
            val targetFragment: Fragment? = targetFragment
            if (targetFragment is SettingsFragment) {
                val settingsFragment = targetFragment as SettingsFragment?
                settingsFragment?.shouldDestroy()
            } else if (targetFragment is HomeFragmentNew) {
                val homeFragment = targetFragment as HomeFragmentNew?
                homeFragment?.refreshFeed()
            }
        }
        // The journey URL comes from preferences; an empty value is passed through unchanged.
        getUserFlowResponse(SharedPrefManager.read("userJourneyApi", ""))
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        if (activity is Home) {
            (activity as Home?)?.showHomeHeader(false)
        }
    }

    private fun getUserFlowResponse(userJourneyUrl: String?) {
        // The spinner is hidden only on a successful response with a body, so it stays visible
        // after an error or failure.
        binding?.progressBar?.visibility = View.VISIBLE
        val userFlowCall =
            retrofit?.create(ApiInterface::class.java)?.getUserJourneyResponse(userJourneyUrl)
        userFlowCall?.enqueue(object : Callback<UserFlowModel?> {
            override fun onResponse(
                call: Call<UserFlowModel?>,
                response: Response<UserFlowModel?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val userFlowModel = response.body()
                    // Uses the third screen; getOrNull makes a short list yield null, and every
                    // later access is null-safe.
                    val screen = userFlowModel?.screens?.getOrNull(2)
                    binding?.progressBar?.visibility = View.GONE
                    if (selectedTopics.size > 0) {
                        // The loop bound is the item count of the first body entry, or 0 when
                        // absent, so nothing is marked in that case.
                        for (index in 0 until (screen?.body?.getOrNull(0)?.items?.size ?: 0)) {
                            if (selectedTopics.contains(
                                    screen?.body?.getOrNull(0)?.items?.getOrNull(index)?.key
                                )
                            ) {
                                screen?.body?.getOrNull(0)?.items?.getOrNull(index)?.setSelected(true)
                            }
                        }
                    }
                    val whiteIcon = screen?.body?.getOrNull(0)?.icon?.getOrNull(0)?.white
                    val blackIcon = screen?.body?.getOrNull(0)?.icon?.getOrNull(0)?.black
                    binding?.image?.setDefaultImageIcon(whiteIcon)
                    val title = screen?.body?.getOrNull(0)?.title
                    // Order of precedence: the preference text, then the response's toast_msg,
                    // then the English default.
                    toastMsg = if (!selectMinInterestTxt.isNullOrBlank()){
                        selectMinInterestTxt as String
                    }else {
                        screen?.body?.getOrNull(0)?.toast_msg ?: "Please select minimum 4 interest"
                    }
                    binding?.title?.text = title
                    binding?.description?.text = screen?.body?.getOrNull(0)?.desc
                    context?.let {
                        // Skipped if the fragment has no context when the response arrives; a null
                        // item list is passed through as is.
                        adapter.updateList(screen?.body?.getOrNull(0)?.items, it, selectedTopics)
                    }
                }
            }

            // Failures are ignored, so the grid stays empty and the spinner keeps showing.
            override fun onFailure(call: Call<UserFlowModel?>, t: Throwable) {
            }
        })
    }
}
