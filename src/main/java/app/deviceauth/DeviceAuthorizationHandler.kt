/*
 * Keeps a device authorization token for SDK network requests and renews it when needed. getToken
 * returns the in-memory token first, then the stored one, and otherwise makes a new request.
 * validateDevice checks the current or stored token as a data store task and makes a new request
 * if that token is not valid. Every request goes through authorizeDevice: its success callback
 * stores the token, and its failure callback schedules a retry one minute later, up to a limit set
 * by a retry counter. Four public methods return early when authorization is disabled in the init
 * config, and onAppBackground clears the flags and stops any pending retry.
 */
package app.deviceauth

import android.content.Context

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import nf.ListenerRegistry

import of.AuthorizationHandler

import app.json.ValueHolder

import sdk.datacenter.isSdkEnabled

import sdk.analytics.model.SdkInstance

import ve.BookmarkList

import if_.Task

class DeviceAuthorizationHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AuthorizationHandler {

    private val logTag = "Core_AuthorizationHandler"
    /**
     * Counts retries scheduled in a row. trySchedulingDeviceAuthorization stops at 5, and both a
     * setToken while the SDK is enabled and onAppBackground reset it to 0.
     */
    private val retryCount = ValueHolder(0)
    private val authorizationInProgress = ValueHolder(false)
    /**
     * Set true after each requestAuthorization call that returns without throwing, whether the
     * request succeeded or failed; shouldRequestAuthorization reads it.
     */
    private val authorizationRequested = ValueHolder(false)
    /**
     * In-memory token. It stays null until getToken, validateDevice or a successful request's
     * callback fills it.
     */
    private var token: String? = null
    /**
     * Single-thread scheduler for retries. It is created on first use and created again after
     * onAppBackground shuts it down.
     */
    private var scheduler: ScheduledExecutorService? = null

    override fun onAppBackground(context: Context) {
        try {
            authorizationRequested.postValue(false)
            authorizationInProgress.postValue(false)
            retryCount.postValue(0)
            // shutdownNow cancels a retry that is still waiting out its 60 seconds.
            if (scheduler != null && scheduler?.isShutdown == false) {
                scheduler?.shutdownNow()
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable
            ) { "$logTag onAppBackground() : " }
        }
    }

    /**
     *  Authorizes the device again if [newToken] is still the current token, otherwise returns the current token
     */
    fun authorizeDeviceIfRequired(newToken: String?): String? {
        if (!sdkInstance.initConfig.networkRequestConfig.authorizationConfig.isEnabled) {
            sdkInstance.logger.log(
                2
            ) { "$logTag authorizeDeviceIfRequired(): Authorization is not enabled" }
            return null
        }
        sdkInstance.logger.log(
            4
        ) { "$logTag authorizeDeviceIfRequired(): Will try to authorize device " }
        synchronized(this) {
            // A caller that passes the token it just used gets a new request. A caller holding an
            // outdated token gets the newer one with no request. The value returned comes straight
            // from authorizeDevice; the field itself only changes in the success callback.
            if (newToken == token) {
                authorizationInProgress.setValue(false)
                return authorizeDevice()
            }
            sdkInstance.logger.log(
                4
            ) { "$logTag authorizeDeviceIfRequired(): device authorization not required " }
            return token
        }
    }

    /**
     *  Returns [token] if it was already set in the SDK, else the stored token, else tries to authorize the device and return the token
     */
    fun getToken(): String? {
        if (!sdkInstance.initConfig.networkRequestConfig.authorizationConfig.isEnabled) {
            sdkInstance.logger.log(
                2
            ) { "$logTag getToken(): Authorization is not enabled" }
            return null
        }
        synchronized(this) {
            if (token == null) {
                // The result of authorizeDevice is kept here too. If the request fails and returns
                // null, token stays null and the next call tries again.
                token =
                    BookmarkList.getTokenRepository(context, sdkInstance).storedToken ?: authorizeDevice()
            }
            return token
        }
    }

    fun initialiseListeners() {
        if (!sdkInstance.initConfig.networkRequestConfig.authorizationConfig.isEnabled) {
            sdkInstance.logger.log(
                2
            ) { "$logTag initialiseListeners(): Authorization is not enabled" }
            return
        }
        ListenerRegistry.register(this)
    }

    private fun setToken(newToken: String?) {
        token = newToken
        // The token is stored in every case, but the flag and retry counter change only while the
        // SDK is enabled.
        if (isSdkEnabled()) {
            authorizationInProgress.setValue(true)
            retryCount.setValue(0)
        }
    }

    fun shouldRequestAuthorization(): Boolean {
        synchronized(this) {
            // Returns false only when the SDK is enabled, a request has been made and
            // authorizationInProgress is false. Every other state returns true.
            if (!isSdkEnabled() || !authorizationRequested.value || authorizationInProgress.value) {
                return true
            }
            return false
        }
    }

    // Retries the authorization one minute later, at most 5 times in a row
    private fun trySchedulingDeviceAuthorization() {
        try {
            // Example: after five failed attempts retryCount is 5, so a sixth failure schedules
            // nothing until the counter is reset.
            if (!isSdkEnabled() || retryCount.value >= 5) {
                return
            }
            sdkInstance.logger.log(
                4
            ) { "$logTag trySchedulingDeviceAuthorization(): Scheduling Token Fetch " }
            if (scheduler == null || scheduler?.isShutdown == true) {
                scheduler =
                    Executors.newScheduledThreadPool(
                        1
                    )
            }
            scheduler?.schedule(
                {
                    // The retry runs as a blocking data store task. token is read when the task
                    // runs, so it normally equals the field and forces a new request.
                    sdkInstance.dataStore.execute(
                        Task(
                            tag = "DEVICE_NETWORK_AUTHORIZATION",
                            isBlockingTask = true,
                            executor = { authorizeDeviceIfRequired(token) }
                        )
                    )
                },
                60L,
                TimeUnit.SECONDS
            )
            // The count goes up only after schedule returns; if an exception is thrown, the
            // increment is skipped.
            retryCount.setValue(retryCount.value + 1)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable
            ) { "$logTag trySchedulingDeviceAuthorization(): " }
        }
    }

    fun validateDevice() {
        try {
            if (!sdkInstance.initConfig.networkRequestConfig.authorizationConfig.isEnabled) {
                sdkInstance.logger.log(
                    2
                ) { "$logTag validateDevice(): Authorization is not enabled" }
                return
            }
            sdkInstance.dataStore.execute(
                Task(
                    tag = "VALIDATE_AUTHORIZATION_TOKEN",
                    isBlockingTask = true,
                    executor = {
                        sdkInstance.logger.log(
                            4
                        ) { "$logTag validateDevice(): Will try to validate device " }
                        synchronized(this) {
                            authorizationInProgress.setValue(false)
                            val tokenRepository = BookmarkList.getTokenRepository(
                                context,
                                sdkInstance
                            )
                            // The in-memory token comes before the stored one. A null, blank or
                            // invalid token leads to a new request instead.
                            val storedToken = token ?: tokenRepository.storedToken
                            if (storedToken != null && !storedToken.isBlank() && tokenRepository.isTokenValid(
                                    storedToken
                                )
                            ) {
                                sdkInstance.logger.log(
                                    4
                                ) { "$logTag validateDevice(): Device Validated " }
                                setToken(storedToken)
                            } else {
                                sdkInstance.logger.log(
                                    4
                                ) { "$logTag validateDevice(): Device Validation Failed " }
                                authorizeDevice()
                            }
                        }
                    }
                )
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable
            ) { "$logTag validateDevice(): " }
        }
    }

    private fun authorizeDevice(): String? {
        try {
            sdkInstance.logger.log(
                4
            ) { "$logTag authorizeDevice() : Will try to authorize device " }
            // This local token hides the field. Callers receive the return value of
            // requestAuthorization, while setToken in the success callback updates the field.
            val token = BookmarkList.getTokenRepository(
                context,
                sdkInstance
            )
                .requestAuthorization(
                    {
                        sdkInstance.logger.log(
                            4
                        ) { "$logTag authorizeDevice(): Success " }
                        setToken(it)
                    },
                    {
                        sdkInstance.logger.log(
                            4
                        ) { "$logTag authorizeDevice(): Failed " }
                        trySchedulingDeviceAuthorization()
                    }
                )
            // This is set after the call returns, whatever the outcome. If requestAuthorization
            // throws, this step is skipped and null is returned.
            authorizationRequested.setValue(true)
            return token
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable
            ) { "$logTag authorizeDevice() : " }
            return null
        }
    }
}
