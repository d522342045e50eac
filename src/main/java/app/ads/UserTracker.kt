/*
 * Sends analytics events and resolves user identifiers through SsoApiInterface calls enqueued on
 * Retrofit, without waiting for any result. resolveUserIds and fetchUserIds store pluuid, fpuuid
 * and uuid in SharedPrefManager. trackTelmeDex and sendUaMob read pluuid and fpuuid back with "0"
 * as the fallback, so events sent before a resolution has finished carry that fallback. Each
 * sender sets channel 3 when the stored bearer_token reads as an empty string, and 2 otherwise.
 */
package app.ads

import android.content.Context
import android.util.Log

import com.google.gson.JsonElement
import com.belretra.android.appmodels.article.TelmeDexTrackingModel
import com.belretra.android.appmodels.model.imply.UaMobRequestModel
import com.belretra.android.appmodels.model.imply.UserInfo
import com.belretra.android.appmodels.model.imply.UserPageInfo
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.utility.SharedPrefManager

import network.ApiClient

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserTracker {
    /**
     * Posts a TelmeDexTrackingModel built from the arguments, the fixed values 8, "read_more" and
     * 3, the stored identifiers and the session id. The event type is passed through unchanged.
     */
    @JvmStatic
    fun trackTelmeDex(context: Context?, storyId: String, eventType:String, extraInfo1: String, extraInfo2:String, extraInfo3:String, extraInfo4:String, pageUrl:String, pageReferrer:String){
        val pluuid = SharedPrefManager.read("pluuid", "0")
        val fpuuid = SharedPrefManager.read("fpuuid", "0")
        var sac: Call<ResponseBody?>? = null
        val sh = context?.getSharedPreferences(
            "login_credential",
            Context.MODE_PRIVATE
        )
        var bear = sh?.getString("bearer_token", "")
        // Worked cases: a stored empty token gives channel 3. A null context leaves sh and bear
        // null, and null == "" is false, so channel stays 2.
        var channel: Int = 2
        if (bear== "") {
            channel = 3
        }
        // A null client leaves genMobApi and sac null, and the safe calls below then skip sending
        // without any log.
        val genMobApi = ApiClient.getClient()?.create(
            SsoApiInterface::class.java
        )
        // Read with "" as the fallback, unlike the "0" used for the identifiers above.
        val uniqSessionId = SharedPrefManager.read("uniqSessionId", "")
        val recUpdateRequest = TelmeDexTrackingModel(8,"read_more",eventType, extraInfo1,
            extraInfo2, extraInfo3, extraInfo4,"",fpuuid, pageReferrer, pageUrl,pluuid,3,storyId,channel,uniqSessionId)

        sac = genMobApi?.getTelmeDexTrackingApi(recUpdateRequest)
        sac?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Only the status code is logged, at error level, for every response including
                // successful ones; the body is never read.
                try {
                    Log.e("onResponse", "response : " + response.code())
                } catch (e: Exception) {
                    Log.e("Exception", "Error")
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Failures are ignored.
            }
        })
    }
    /**
     * The publisher's event call for a recommendation row ("appear" / "clicked"): the same event
     * as [trackTelmeDex] with its eight strings.
     */
    @JvmStatic
    fun trackEvent(context: Context?, storyId: String, eventType: String, extraInfo1: String, extraInfo2: String, extraInfo3: String, extraInfo4: String, pageUrl: String, pageReferrer: String) =
        trackTelmeDex(context, storyId, eventType, extraInfo1, extraInfo2, extraInfo3, extraInfo4, pageUrl, pageReferrer)

    /**
     * A content view (photo gallery, video, section tab) in the screens' argument order: content
     * id, author, source ("Top Nav:Photos"), content type, url, all sections, slug, tags, title.
     * It is captured as a page view.
     */
    @JvmStatic
    fun trackTelmeDex(context: Context?, storyId: String?, author: String?, source: String?, type: String?, url: String?, allSections: String?, slug: String?, tags: String?, title: String?) =
        trackPageView(context, storyId, author, source, type, url, allSections, slug, tags, title)

    /**
     * Page-view capture in the screens' argument order (see the ten-argument [trackTelmeDex]),
     * sent through [sendUaMob]: the type is the page category, all sections the page section and
     * the source the publisher field.
     */
    @JvmStatic
    fun trackPageView(context: Context?, storyId: String?, author: String?, source: String?, type: String?, url: String?, allSections: String?, slug: String?, tags: String?, title: String?) {
        // Only exceptions thrown while building and enqueuing the request are caught here, such as
        // the !! in sendUaMob on a null client. The response arrives later on the Retrofit
        // callback.
        try {
            // Reorders into sendUaMob's parameters: storyId to page_id, then url and title, type
            // to category, allSections to section, tags, author to authors, source to publisher
            // and slug to page_custom.
            sendUaMob(context, storyId, url, title, type, allSections, tags, author, source, slug)
        } catch (e: Exception) {
            Log.e("UserTracker", "page view not sent", e)
        }
    }

    /**
     * Completion signal only; the resolved identifiers reach callers through SharedPrefManager,
     * not through this interface.
     */
    interface UserIdCallback {
        fun onDone()
    }

    /**
     * Requests the identifiers from the UA_API_URL base stored in pref_parsing. When logged in it
     * sends the refs_id and bearer token with type=2; otherwise it sends only the device
     * identifier with type=3. onDone is called on failure, on every response and when building the
     * call throws.
     */
    @JvmStatic
    fun resolveUserIds(callbackUserId: UserIdCallback, context: Context, isLoggedIn: Boolean) {
        try {
            val dataPref = context.getSharedPreferences(
                "pref_parsing",
                Context.MODE_PRIVATE
            )
            val sh = context.getSharedPreferences(
                "login_credential",
                Context.MODE_PRIVATE
            )
            var gen = sh?.getString("refs_id", "") ?: ""
            var genMobApi: SsoApiInterface? = null
            var sac: Call<JsonElement?>? = null

            // The !! turns a null client into an exception, which the outer catch turns into
            // onDone.
            genMobApi = if (isLoggedIn) {
                ApiClient.getClientFollow(context, gen, NetworkUtils.getUniqueIdentifier(context), sh.getString("bearer_token", ""))!!.create(
                    SsoApiInterface::class.java
                )

            } else {
                ApiClient.getClientFollow(context, NetworkUtils.getUniqueIdentifier(context))!!.create(
                    SsoApiInterface::class.java
                )
            }
            sac = if (isLoggedIn) {
                // The path is appended to the stored base as plain text, so the base must end with
                // a slash. When UA_API_URL is unset, the URL is just the relative path.
                genMobApi?.getUserId(dataPref?.getString("UA_API_URL", "").toString() + "resolve/genmob?channel=8&source=3&type=2")
            } else {
                genMobApi?.getUserId(dataPref?.getString("UA_API_URL", "").toString() + "resolve/genmob?channel=8&source=3&type=3")
            }

            sac!!.enqueue((object :
                Callback<JsonElement?> {
                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    callbackUserId.onDone()
                }

                override fun onResponse(
                    call: Call<JsonElement?>,
                    response: Response<JsonElement?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val res: JsonElement? = response.body()
                                // asJsonObject throws when the body is not a JSON object, and a
                                // field holding JSON null makes asString throw. Both land in the
                                // catch, which calls onDone before any identifier is written.
                                val data = res?.asJsonObject
                                if (data != null) {
                                    // A missing field becomes "", which still overwrites the
                                    // stored value.
                                    val pluuid = data.get("pluuid")?.asString ?: ""
                                    val fpuuid = data.get("fpuuid")?.asString ?: ""
                                    // uuid is read from the fpuuid field, so uuid and fpuuid are
                                    // stored with the same value.
                                    val uuid = data.get("fpuuid")?.asString ?: ""

                                    SharedPrefManager.write("pluuid", pluuid)
                                    SharedPrefManager.write("fpuuid", fpuuid)
                                    SharedPrefManager.write("uuid", uuid)
                                }
                            }
                            // onDone runs for any successful response, with or without a body.
                            callbackUserId.onDone()
                            // A pending InterestSaveKey flag is cleared before sendUserInterest,
                            // so a stored selection is pushed once; otherwise the interests are
                            // fetched. Both start after onDone, so the caller carries on without
                            // waiting for them.
                            if (SharedPrefManager.read("InterestSaveKey", false)) {
                                SharedPrefManager.write("InterestSaveKey", false)
                                ApiHelper.sendUserInterest(context)
                            } else {
                                ApiHelper.fetchUserInterest(context)
                            }

                        } else {
                            callbackUserId.onDone()
                        }
                    } catch (e: Exception) {
                    callbackUserId.onDone()
                }
            }
        }))
        }catch (e: Exception) {
            // Only errors while building or enqueuing the call land here, and onDone is called
            // then too.
            Log.e("Exception", "Error")
            callbackUserId.onDone()
        }
    }
    /**
     * Uses the same request and response handling as resolveUserIds, but goes through getGenMobApi
     * and has no outer try. An exception while building the client or the call, such as the !! on
     * a null client, therefore reaches the caller, and onDone is not called.
     */
    @JvmStatic
    fun fetchUserIds(callbackUserId: UserIdCallback, context: Context, isLoggedIn: Boolean) {
            val dataPref = context.getSharedPreferences(
                "pref_parsing",
                Context.MODE_PRIVATE
            )
            val sh = context.getSharedPreferences(
                "login_credential",
                Context.MODE_PRIVATE
            )
            var gen = sh?.getString("refs_id", "") ?: ""
            var genMobApi: SsoApiInterface? = null

            var sac: Call<JsonElement?>? = null
            genMobApi = if (isLoggedIn) {
                ApiClient.getClientFollow(context, gen, NetworkUtils.getUniqueIdentifier(context), sh.getString("bearer_token", ""))!!.create(
                    SsoApiInterface::class.java
                )

            } else {
                ApiClient.getClientFollow(context, NetworkUtils.getUniqueIdentifier(context))!!.create(
                    SsoApiInterface::class.java
                )
            }
            sac = if (isLoggedIn) {
                genMobApi?.getGenMobApi(dataPref?.getString("UA_API_URL", "").toString() + "resolve/genmob?channel=8&source=3&type=2")
            } else {
                genMobApi?.getGenMobApi(dataPref?.getString("UA_API_URL", "").toString() + "resolve/genmob?channel=8&source=3&type=3")
            }

            sac!!.enqueue((object :
                Callback<JsonElement?> {
                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    callbackUserId.onDone()
                }

                override fun onResponse(
                    call: Call<JsonElement?>,
                    response: Response<JsonElement?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val res: JsonElement? = response.body()
                                // A non-object body or a JSON null field throws here or below and
                                // ends in the catch, which calls onDone with no identifiers
                                // written.
                                val data = res?.asJsonObject
                                if (data != null) {
                                    val pluuid = data.get("pluuid")?.asString ?: ""
                                    val fpuuid = data.get("fpuuid")?.asString ?: ""
                                    val uuid = data.get("fpuuid")?.asString ?: ""

                                    SharedPrefManager.write("pluuid", pluuid)
                                    SharedPrefManager.write("fpuuid", fpuuid)
                                    SharedPrefManager.write("uuid", uuid)
                                }
                            }
                            callbackUserId.onDone()
                            // Interest sync follows onDone, and InterestSaveKey is cleared before
                            // a send, so a pending selection is sent once.
                            if (SharedPrefManager.read("InterestSaveKey", false)) {
                                SharedPrefManager.write("InterestSaveKey", false)
                                ApiHelper.sendUserInterest(context)
                            } else {
                                ApiHelper.fetchUserInterest(context)
                            }

                        } else {
                            callbackUserId.onDone()
                        }
                    } catch (e: Exception) {
                        callbackUserId.onDone()
                    }
                }
            }))
        }
    /**
     * Sends a page view as a UaMobRequestModel holding the fixed values 1, 8 and 3, the page id,
     * the channel, a UserInfo and a UserPageInfo. Only the response status is logged.
     */
    @JvmStatic
    fun sendUaMob(
        context: Context?,
        page_id: String?,
        page_url: String?,
        page_title: String?,
        page_category: String?,
        page_section: String?,
        page_tags: String?,
        page_authors: String?,
        page_publisher: String?,
        page_custom: String?
    ) {
        val sh = context?.getSharedPreferences(
            "login_credential",
            Context.MODE_PRIVATE
        )
        val channel: Int
        val gen = sh?.getString("refs_id", "") ?: ""
        val  email = sh?.getString("user_email", "")
        val phone = sh?.getString("user_mobile", "")
        // A null context leaves sh, and so bear, null. Since null == "" is false, that case takes
        // the logged-in branch below with channel 2 and pluuid.
        val bear = sh?.getString("bearer_token", "")
        var uuId: String = ""
        val genMobApi: SsoApiInterface
        // An empty token selects the fpuuid and a client built from the device identifier only. A
        // non-empty token selects the pluuid and a client carrying refs_id and the token.
        if (bear == "") {
            channel = 3
            uuId = SharedPrefManager.read("fpuuid", "")
            // The !! throws when getClientFollow returns null; trackPageView catches that, but a
            // direct call of sendUaMob gets the exception.
            genMobApi = ApiClient.getClientFollow(context, NetworkUtils.getUniqueIdentifier(context))!!.create(
                SsoApiInterface::class.java
            )
        } else {
            channel = 2
            uuId = SharedPrefManager.read("pluuid", "")
            genMobApi = ApiClient.getClientFollow(context, gen, NetworkUtils.getUniqueIdentifier(context), bear)!!.create(
                SsoApiInterface::class.java
            )
        }
        // Both identifiers go into UserInfo whatever the channel, with "0" as the fallback, while
        // uuId above falls back to "".
        val pluuid = SharedPrefManager.read("pluuid", "0")
        val fpuuid = SharedPrefManager.read("fpuuid", "0")
        // Positional arguments: token, device identifier, email, fpuuid, IP address, phone,
        // pluuid, and a session id derived from uuId. fpuuid and pluuid are both strings, so
        // swapping them would still compile. A null token, email or phone becomes "".
        val userInfo = UserInfo(
            if (bear != null) bear else "",
            NetworkUtils.getUniqueIdentifier(context),
            if(email != null) email else "",
            fpuuid,
            NetworkUtils.getIPAddress(context),
            if(phone != null) phone else "",
            pluuid,
            NetworkUtils.generateSessionIdPLUUID(uuId)
        )
        // Each null page field becomes "", except the page id, which becomes "0".
        val userPageInfo = UserPageInfo(
            if (page_id != null) page_id else "0",
            if(page_url != null) page_url else "",
            if(page_title != null) page_title else "",
            if(page_category != null) page_category else "",
            if(page_section != null) page_section else "",
            if(page_tags != null) page_tags else "",
            if(page_authors != null) page_authors else "",
            if(page_publisher != null) page_publisher else "",
            if(page_custom != null) page_custom else ""
        )
        // The page id is sent twice, here and inside userPageInfo, with the same "0" fallback.
        val uaMobRequestModel =
            UaMobRequestModel(1, 8, 3, if (page_id != null) page_id else "0", channel, userInfo, userPageInfo)

        val getMobCall = genMobApi
        val sayItemRequestCall = getMobCall.getUaMobApi(uaMobRequestModel)
        sayItemRequestCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Logged at debug level for every status; the body is not read and failures are
                // dropped.
                Log.d("dataResponse", "" + response.code())
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Failures are ignored.
            }
        })
    }

}
