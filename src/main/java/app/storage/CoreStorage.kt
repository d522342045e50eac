/*
 * Declares the storage contract the SDK core works against: install and registration status,
 * identifiers, network settings, queued data points and batches, an attribute cache,
 * configuration, push and notification flags, key-value entries, device attributes, lifecycle
 * timestamps and data reset. Only signatures are declared, so all behaviour, including what each
 * call does on failure, belongs to the implementing class. Several getters carry @Throws for
 * JSONException (getSdkUser also for SdkException), which Java callers must handle. Nullable
 * returns mark entries that may be absent.
 */
package app.storage

import org.json.JSONException
import org.json.JSONObject
import sdk.analytics.model.DeviceAttribute
import sdk.analytics.model.LocationInfo
import sdk.analytics.model.RemoteConfig
import sdk.analytics.model.SdkConfig
import sdk.analytics.model.SdkInstance
import sdk.analytics.model.SdkStatus
import sdk.analytics.db.entity.AttributeCacheEntry
import sdk.analytics.db.entity.BatchData
import sdk.analytics.db.entity.DataPoint
import sdk.analytics.db.entity.TrackingEvent
import sdk.analytics.exceptions.SdkException
import sdk.analytics.network.NetworkConfig
import sdk.analytics.push.PushToken
import sdk.analytics.user.SdkUser

/**
 * Every member is abstract and there are no default bodies, so an implementation must supply each
 * one.
 */
internal interface CoreStorage {

    // SDK Status
    @Throws(JSONException::class)
    fun getInstallState(): SdkStatus
    fun isRegistered(): Boolean

    // App Identification
    fun getAppId(): String
    fun setAppId(appId: String)
    fun getAccountId(): String

    // Instance Isolation
    fun getInstanceId(): String

    // Device / User
    fun getDeviceId(): String
    fun getUserId(): String

    // Network
    fun getNetworkConfig(): NetworkConfig
    fun setNetworkConfig(config: NetworkConfig)

    // Data Points (Events)
    fun getDataPointCount(): Int
    fun getDataPoints(limit: Int): List<DataPoint>
    /**
     * Single and bulk inserts both return one Long, so the bulk form reports a single value for
     * the whole list rather than one per row.
     */
    fun insertDataPoint(dataPoint: DataPoint): Long
    fun insertDataPoints(dataPoints: List<DataPoint>): Long
    fun setDataPointLimit(limit: Int)
    fun isAnalyticsEnabled(): Boolean
    fun setAnalyticsEnabled(enabled: Boolean)

    // Batch Data
    fun getBatchCount(): Int
    fun getBatchData(limit: Int): List<BatchData>
    fun insertBatchData(batchData: BatchData): Long
    /**
     * Update and delete return an Int, unlike the Long of inserts, and take the whole BatchData
     * rather than an id.
     */
    fun updateBatchData(batchData: BatchData): Int
    fun deleteBatchData(batchData: BatchData): Int
    fun setBatchLimit(limit: Int)
    fun flushBatch() 
    /**
     * Build the attributes JSON payload.
     */
    @Throws(JSONException::class)
    fun buildAttributePayload(sdkConfig: SdkConfig,locationInfo: LocationInfo,sdkInstance: SdkInstance): JSONObject

    /**
     * Build the "app" JSON object for the given instance.
     */
    @Throws(JSONException::class)
    fun buildAppJson(instance: SdkInstance): JSONObject

    // Attribute Cache
    fun getAttributeCache(key: String): AttributeCacheEntry?
    fun insertAttributeCache(cache: AttributeCacheEntry)
    fun deleteAttributeCache(cache: AttributeCacheEntry)

    // Config
    @Throws(JSONException::class)
    fun getRemoteConfig(): RemoteConfig
    fun getSdkConfig(): SdkConfig
    fun getEnabledModules(): Set<String>
    fun setEnabledModules(modules: Set<String>)

    // User Session
    @Throws(JSONException::class, SdkException::class)
    fun getSdkUser(): SdkUser

    // Push
    fun getPushToken(): PushToken?
    fun setPushEnabled(enabled: Boolean)
    fun setNotificationEnabled(enabled: Boolean)
    fun isNotificationEnabled(): Boolean
    fun getLocationInfo(): LocationInfo
    fun isDebugEnabled(): Boolean

    // Key-Value Store
    fun putString(key: String, value: String)
    fun getCampaignId(): String
    fun removeValue(key: String)

    // Data Migration
    fun isDataMigrated(): Boolean
    fun setDataMigrated(migrated: Boolean)
    fun deleteKey(key: String)

    // Sync / Timing
    fun clearAttributeCache()
    fun getLastSyncTime(): Long
    fun setLastSyncTime(time: Long)

    // User Attributes (Device Attributes)
    fun saveDeviceAttribute(deviceAttribute: DeviceAttribute)
    fun getDeviceAttribute(name: String): DeviceAttribute?
    fun removeDeviceAttribute(name: String)

    // Lifecycle / First Launch
    fun getLastOpenTime(): Long
    fun isFirstLaunch(): Boolean
    fun setLastOpenTime(time: Long)
    fun setFirstRun(value: Boolean)

    // Session & Tracking
    fun insertTrackingEvent(trackingEvent: TrackingEvent): Long
    fun hasUserConsent(): Boolean

    // Delete Data
    fun clearBatchData()
    fun resetData()

    // App Info
    fun getAppVersion(): String
}
