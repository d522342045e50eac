/*
 * Fetches user identifiers from a remote service, caches them through SharedPrefManager, and sends
 * page-view and click tracking events that reuse those cached ids. generateUserIdForFollow and
 * pushGenMob request UA_API_URL + "resolve/genmob" with type=2 for a logged-in user, whose client
 * is built with the stored bearer token, or type=3 for a guest. After the request they call
 * CallbackUserId.onDataLoaded on every outcome except a successful response with a null body.
 * pushUaMob and telmeDexTracking treat a non-empty bearer_token as logged in and read back the
 * stored ids. All requests are enqueued, so they return before any network result, and their
 * results arrive later in the callbacks.
 */
package com.belretra.android.utility

import android.content.Context
import android.util.Log
import com.google.gson.JsonElement
import com.belretra.android.appmodels.article.TelmeDexTrackingModel
import com.belretra.android.appmodels.model.imply.UaMobRequestModel
import com.belretra.android.appmodels.model.imply.UserInfo
import com.belretra.android.appmodels.model.imply.UserPageInfo
import com.belretra.android.ssoClient.SsoApiInterface
import com.belretra.android.ssoClient.SsoRetrofitClient
import kotlin.jvm.JvmStatic
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

object CaptureUserData {

    @JvmStatic
    fun generateUserIdForFollow(callbackUserId: CallbackUserId, context: Context, isLoggedIn: Boolean) {
        // "pref_parsing" supplies the service base URL and "login_credential" holds the bearer
        // token.
        val pref = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
        val settings = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE)

        // For a logged-in user the stored bearer_token is passed to the client factory, while a
        // guest passes only the device identifier.
        val retrofit = if (isLoggedIn) {
            SsoRetrofitClient.getClientFollow(
                context,
                AppUtil.getUniqueIdentifier(context),
                settings.getString("bearer_token", "")
            )
        } else {
            SsoRetrofitClient.getClientFollow(
                context,
                AppUtil.getUniqueIdentifier(context)
            )
        }

        retrofit.create(SsoApiInterface::class.java).run {

            val call = if (isLoggedIn) {
                // type=2 (logged in) and type=3 (guest) are the same codes that pushUaMob and
                // telmeDexTracking later send as userType.
                getUserId(pref.getString("UA_API_URL", "") + "resolve/genmob?channel=8&source=3&type=2")
            } else {
                getUserId(pref.getString("UA_API_URL", "") + "resolve/genmob?channel=8&source=3&type=3")

            }

            call.enqueue(object : Callback<JsonElement?> {
                override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                    try {
                        // A successful response with a null body matches neither branch, so
                        // onDataLoaded is not called in that case.
                        if (response.isSuccessful && response.body() != null) {

                            val jsonObject = response.body()
                            if (isLoggedIn) {
                                // A logged-in response stores its "pluuid" field under the same
                                // key. A guest response stores its "uuid" field under key "uuid",
                                // which pushUaMob and telmeDexTracking do not read.
                                val pluuid = jsonObject!!.asJsonObject["pluuid"].asString
                                SharedPrefManager.write("pluuid", pluuid)
                            } else {
                                val fpuuid = jsonObject!!.asJsonObject["uuid"].asString
                                SharedPrefManager.write("uuid", fpuuid)
                            }

                            callbackUserId.onDataLoaded()
                        } else if (!response.isSuccessful) {
                            callbackUserId.onDataLoaded()
                        }
                    } catch (ignored: Exception) {
                        callbackUserId.onDataLoaded()
                    }
                }

                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    // Network failures notify the caller too, and the callback carries no way to
                    // tell success from failure.
                    callbackUserId.onDataLoaded()
                }
            })
        }
    }

    @JvmStatic
    fun pushGenMob(callbackUserId: CallbackUserId, context: Context, isLoggedIn: Boolean) {
        val pref = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
        val settings = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        val retrofit = if (isLoggedIn) {
            SsoRetrofitClient.getClientFollow(context, AppUtil.getUniqueIdentifier(context), settings.getString("bearer_token", ""))
        }
        else {
            SsoRetrofitClient.getClientFollow(context, AppUtil.getUniqueIdentifier(context))
        }
        // This method differs from generateUserIdForFollow in that it goes through getGenMobApi
        // and, for both user types, writes the "fpuuid" key that the tracking calls read.
        val retrofitClient = retrofit.create(SsoApiInterface::class.java)
        val call = if (isLoggedIn) {
            retrofitClient.getGenMobApi(pref.getString("UA_API_URL" , "") + "resolve/genmob?channel=8&source=3&type=2")
        } else {
            retrofitClient.getGenMobApi( pref.getString("UA_API_URL" , "") + "resolve/genmob?channel=8&source=3&type=3",)
        }

        call.enqueue(object : Callback<JsonElement?> {
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                try {
                    if (response.isSuccessful && response.body() != null) {
                        val jsonObject = response.body()
                        if (isLoggedIn) {
                            val pluuid = jsonObject!!.asJsonObject["pluuid"].asString
                            SharedPrefManager.write("pluuid", pluuid)
                            // If "fpuuid" is absent, "pluuid" has already been written before the
                            // exception, and the catch below still notifies the caller.
                            val fpuuid = jsonObject.asJsonObject["fpuuid"].asString
                            SharedPrefManager.write("fpuuid", fpuuid)
                        } else {
                            val fpuuid = jsonObject!!.asJsonObject["fpuuid"].asString
                            SharedPrefManager.write("fpuuid", fpuuid)
                        }
                        callbackUserId.onDataLoaded()
                    } else if (!response.isSuccessful) {
                        callbackUserId.onDataLoaded()
                    }
                } catch (ignored: Exception) {
                    callbackUserId.onDataLoaded()
                }
            }
            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                callbackUserId.onDataLoaded()
            }
        })
    }

    @JvmStatic
    fun pushUaMob(
        context: Context?,
        storyId: String?,
        authorName: String?,
        pageReferrer: String?,
        pageType: String?,
        pageUrl: String?,
        sections: String?,
        slug: String?,
        tags: String?,
        title: String?
    ) {
        val settings = context?.getSharedPreferences("login_credential", Context.MODE_PRIVATE)

        // Both let blocks return their input unchanged. A null value, which occurs when no context
        // is given, becomes "" when UserInfo is built.
        val userEmail = (settings?.getString("user_email", "")).let {  if (it.equals("") ) {"" } else { it } }
        val userMobile = (settings?.getString("user_mobile", "")).let {  if(it.equals("")){""} else {it} }
        val bearerToken = settings?.getString("bearer_token", "")

        val retrofit: Retrofit
        val userType: Int
        val pluuid: String

        // The local pluuid holds the stored pluuid for a logged-in user and the stored fpuuid for
        // a guest, and it is used only to derive the session id.
        if (bearerToken != "") {
            pluuid = SharedPrefManager.read("pluuid", "")
            retrofit = SsoRetrofitClient.getClientFollow(context, AppUtil.getUniqueIdentifier(context), bearerToken)
            userType = 2
        } else {
            pluuid = SharedPrefManager.read("fpuuid", "")
            retrofit = SsoRetrofitClient.getClientFollow(context, AppUtil.getUniqueIdentifier(context))
            userType = 3
        }

        val retrofitClient = retrofit.create(SsoApiInterface::class.java)

        // Both stored ids go into UserInfo whatever the user type, and each defaults to "0" when
        // genmob has not stored it yet.
        val pluuidData = SharedPrefManager.read("pluuid","0")
        val fpuuidData = SharedPrefManager.read("fpuuid","0")
        val userInfo =  UserInfo(
            bearerToken!!,
            AppUtil.getUniqueIdentifier(context),
            userEmail ?: "",
            fpuuidData,
            AppUtil.getIPAddress(context),
            userMobile ?: "",
            pluuidData,
            AppUtil.generateSessionIdPLUUID(pluuid)
        )

        // The values 8 and 3 match channel=8 and source=3 in the genmob URLs, and storyId falls
        // back to "0" both here and in UserPageInfo.
        val uaMobRequestModel = UaMobRequestModel(
            1,
            8,
            3,
            storyId ?: "0",
            userType,
            userInfo,
            UserPageInfo(
                storyId ?: "0",
                authorName ?: "" ,
                pageReferrer ?: "",
                pageType ?: "",
                pageUrl ?: "",
                sections ?: "",
                slug ?: "",
                tags ?: "",
                title ?: ""
            )
        )

        val call: Call<ResponseBody?> = retrofitClient.getUaMobApi( uaMobRequestModel)
        // The response is only logged and a failure is ignored, so nothing is retried and the
        // caller is never notified.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                Log.e("tag", "=======================:" +
                        response.code() + "\n " + response + " \n" + response.body().toString() +
                        "\nhttps://www.dailynews.example/\n" + AppUtil.getUniqueIdentifier(context))
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }

    @JvmStatic
    fun telmeDexTracking(
        context: Context?,
        storyId: String,
        eventType: String,
        extraInfo2: String,
        extraInfo3: String,
        extraInfo4: String,
        pageUrl: String,
        pageReferrer: String
    ) {
        // Both ids default to "0" until a genmob call has stored them.
        val pluuid = SharedPrefManager.read("pluuid", "0")
        val fpuuid = SharedPrefManager.read("fpuuid", "0")

        val settings = context?.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        // userType uses the same rule as pushUaMob: 2 when bearer_token is non-empty and 3
        // otherwise.
        val userType = if (settings?.getString("bearer_token", "") != "") {
            2
        } else {
            3
        }

        // Both the client factory and the call are null-safe, so no request is sent when
        // getRetrofitClientForTelmeDex returns null.
        val retrofitClient: SsoApiInterface? = SsoRetrofitClient.getRetrofitClientForTelmeDex()?.create(SsoApiInterface::class.java)
        // Read with a default of "" and never written in this object.
        val uniqSessionId = SharedPrefManager.read("uniqSessionId","")
        // "also_read" and "clicked" are fixed values, so every event sent from here is recorded as
        // an also-read click. The caller supplies eventType and the extra fields, and 8 and 3
        // again match channel and source.
        val telmeDexTrackingModel = TelmeDexTrackingModel(
            8,
            "also_read",
            eventType,
            "clicked",
            extraInfo2,
            extraInfo3,
            extraInfo4,
            "" ,
            fpuuid,
            pageReferrer,
            pageUrl,
            pluuid,
            3,
            storyId,
            userType,
            uniqSessionId)


        val call = retrofitClient?.getTelmeDexTrackingApi(telmeDexTrackingModel)
        call?.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // As with pushUaMob, the response is only logged and a failure is ignored.
                Log.e("tag", "=======================:" + response.code() + "\n " + response + " \n" +
                            response.body().toString() + "\nhttps://www.dailynews.example/")
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })

    }

    /**
     * Carries no payload, so the receiver reads any new ids from SharedPrefManager once this
     * fires.
     */
    interface CallbackUserId {
        fun onDataLoaded()
    }
}
