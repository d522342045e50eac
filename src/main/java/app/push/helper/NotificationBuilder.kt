/*
 * Turns a notification payload into a NotificationCompat builder. The title, message and summary
 * are parsed once at construction, as HTML for rich or HTML-flagged payloads. build() then checks
 * the channel and sets text, icons, color, a big-text style and action buttons. The caller runs
 * setBigPicture, addDeleteIntent and addAutoDismiss as separate steps: the first swaps in a
 * picture style when there is an image, the second sets delete and tap intents, and the third
 * schedules an alarm broadcast carrying the notification id.
 */
package app.push.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import app.json.ToastUtils
import app.push.model.ActionButton
import app.push.model.TextContent
import app.push.payload.NotificationPayload
import com.moengage.pushbase.internal.MoEPushReceiver
import com.moengage.pushbase.internal.MoEPushWorker
import org.json.JSONArray
import org.json.JSONObject
import sdk.analytics.model.SdkInstance

/**
 * Contains helper function for builder notification builder object.
 */
internal class NotificationBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val notificationPayload: NotificationPayload,
    private val notificationId: Int,
    private val actionIntent: Intent
) {

    private val tag = "PushBase_6.9.0_NotificationBuilder"

    /**
     * Built during construction, so every method reads the same parsed text and HTML parsing
     * happens once per builder.
     */
    private val textContent = createTextContent()

    fun build(): NotificationCompat.Builder {
        // Must run before the builder is created, since it may rewrite the payload's channelId
        // that the constructor reads next.
        setDefaultChannel()
        val builder = NotificationCompat.Builder(context, notificationPayload.channelId)
        builder.setContentTitle(textContent.title).setContentText(textContent.message)

        if (!textContent.summary.isBlank()) {
            builder.setSubText(textContent.summary)
        }
        setSmallIcon(builder)
        setLargeIcon(builder)

        // -1 means no color is configured; any other value is a color resource id, resolved here
        // to the actual color.
        val color = sdkInstance.initConfig.push.meta.notificationColor
        if (color != -1) {
            builder.setColor(context.resources.getColor(color))
        }

        // The expanded view repeats the title and shows the full message; setBigPicture later
        // replaces this style when an image is present.
        val style = NotificationCompat.BigTextStyle().setBigContentTitle(textContent.title).bigText(textContent.message)
        if (!textContent.summary.isBlank()) {
            style.setSummaryText(textContent.summary)
        }
        builder.setStyle(style)
        addActionButtons(builder)
        return builder
    }

    /**
     * Iterate over each button defined and add it to builder.
     */
    fun addActionButtons(builder: NotificationCompat.Builder) {
        if (notificationPayload.actionButtons.isEmpty()) {
            return
        }
        try {
            // Buttons without action JSON are skipped; the try wraps the whole loop, so an
            // exception stops all later buttons while earlier ones stay on the builder.
            for (i in notificationPayload.actionButtons.indices) {
                val action: ActionButton = notificationPayload.actionButtons[i]
                val actionJson: JSONObject? = action.action

                if (actionJson != null) {
                    val clickIntent: Intent =
                        if ("remindLater" == actionJson.getString("name")) {
                            NotificationUtils.getRemindLaterIntent(context, notificationPayload.bundle, notificationId)
                        } else {
                            NotificationUtils.getActionIntent(context, notificationPayload.bundle, notificationId)
                        }

                    clickIntent.putExtra(
                        "moe_action_id",
                        action.actionId
                    )

                    // The single action travels wrapped as {"actions": [action]}, the shape
                    // wrapActions builds.
                    clickIntent.putExtra("moe_action", wrapActions(actionJson).toString())

                    // The index keeps request codes distinct per button so their PendingIntents do
                    // not replace one another: for notification id 7, the second button (i = 1)
                    // gets 7 + 1 + 1000 = 1008.
                    val pendingIntent =
                        ToastUtils.getPendingIntentActivity(context, notificationId + i + 1000, clickIntent)

                    builder.addAction(
                        NotificationCompat.Action(
                            /* icon = */ 0,
                            /* title = */ action.title,
                            /* actionIntent= */ pendingIntent
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag addActionButtonToNotification() : " }
        }
    }

    /**
     * Schedules an alarm that dismisses the notification at the auto dismiss time of the payload. In case the
     * time is -1 then no auto dismissal of notification occurs.
     */
    fun addAutoDismiss() {
        // no auto dismiss time
        if (notificationPayload.addOnFeatures.autoDismissTime == -1L) {
            return
        }

        sdkInstance.logger.log { "$tag addAutoDismissIfAny() : Dismiss time: ${notificationPayload.addOnFeatures.autoDismissTime}" }
        val alarmPendingIntent: PendingIntent?
        val alarmBroadCastReceiverIntent = Intent(context, MoEPushReceiver::class.java)
        alarmBroadCastReceiverIntent.putExtra(
            "MOE_ACTION_NOTIFICATION_AUTO_DISMISS",
            notificationId
        )
        alarmBroadCastReceiverIntent.action = "MOE_ACTION_NOTIFICATION_AUTO_DISMISS"
        // Uses the notification id as the request code and also carries it as an extra, so the
        // receiver can tell which notification to dismiss.
        alarmPendingIntent = ToastUtils.getPendingIntentBroadcast(context, notificationId, alarmBroadCastReceiverIntent)

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The dismiss time is taken as seconds and multiplied by 1000 into the milliseconds since
        // the epoch that RTC_WAKEUP expects; the alarm wakes the device if it is asleep.
        alarmManager[AlarmManager.RTC_WAKEUP, notificationPayload.addOnFeatures
            .autoDismissTime * 1000] = alarmPendingIntent
    }

    fun addDeleteIntent(builder: NotificationCompat.Builder) {
        // OR-ing 501 into the id gives the service PendingIntent its own request code, for example
        // id 2 gives 2 or 501 = 503.
        val deleteKey = 501
        val deleteActionIntent = Intent(context, MoEPushWorker::class.java)
        deleteActionIntent.putExtras(notificationPayload.bundle)
        deleteActionIntent.action = "ACTION_NOTIFICATION_CLEARED"
        builder.setDeleteIntent(
            ToastUtils.getPendingIntentService(
                context,
                notificationId or deleteKey,
                deleteActionIntent
            )
        )
        // The tap intent uses the plain notification id as its request code, the same number
        // addAutoDismiss uses, but for an activity rather than a broadcast PendingIntent.
        builder.setContentIntent(ToastUtils.getPendingIntentActivity(context, notificationId, actionIntent))
    }

    /**
     * Sets a big picture style with the image of the payload, if the payload has one.
     *
     * @param builder the notification builder on which style needs to be set.
     * @return the notification builder with big picture data has been set.
     */
    fun setBigPicture(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        if (notificationPayload.imageUrl == null) {
            return builder
        }

        // Downloaded directly, without ImageHelper or the memory cache.
        var bitmap = ToastUtils.downloadImageBitmap(notificationPayload.imageUrl)

        // resize the bitmap on Android 11 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // On Android 11 and below a null result from the resize leaves the builder with its
            // existing style.
            bitmap = NotificationUtils.resizeBitmap(context, bitmap)
            if (bitmap == null) {
                return builder
            }
        }

        val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
        bigPictureStyle.setBigContentTitle(textContent.title)

        // From Android 7.0 the summary line shows the message; older versions prefer a non-blank
        // summary and fall back to the message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bigPictureStyle.setSummaryText(textContent.message)

        } else {
            if (!textContent.summary.isBlank()) {
                bigPictureStyle.setSummaryText(textContent.summary)
            } else {
                bigPictureStyle.setSummaryText(textContent.message)
            }
        }
        builder.setStyle(bigPictureStyle)
        return builder
    }

    /**
     * Falls back to the default channel if the channel of the payload is not valid.
     */
    private fun setDefaultChannel() {
        // The fallback is written into the payload object itself, so anything reading channelId
        // after build() sees moe_default_channel.
        val channelId: String = notificationPayload.channelId

        // If valid channel id is returned then return without setting the default channel
        if (NotificationUtils.isValidChannel(context, channelId)) {
            return
        }

        // channel id received in payload is invalid, set default channel.
        notificationPayload.channelId = "moe_default_channel"
    }

    private fun createTextContent(): TextContent {
        // Rich and HTML-flagged payloads get their HTML parsed into styled text, with a null or
        // blank summary turned into ""; plain payloads pass all three strings through unchanged.
        return if (notificationPayload.addOnFeatures.isRichPush
            || notificationPayload.addOnFeatures.hasHtmlText) {
            TextContent(
                HtmlCompat.fromHtml(notificationPayload.text.title, HtmlCompat.FROM_HTML_MODE_COMPACT),
                HtmlCompat.fromHtml(notificationPayload.text.message, HtmlCompat.FROM_HTML_MODE_COMPACT),
                if (notificationPayload.text.summary != null && !notificationPayload.text.summary!!.isBlank()
                ) {
                    HtmlCompat.fromHtml(notificationPayload.text.summary!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    ""
                }
            )
        } else {
            TextContent(
                notificationPayload.text.title,
                notificationPayload.text.message,
                notificationPayload.text.summary
            )
        }
    }

    /**
     * Setting large icon
     * @param contentBuilder Notification content builder
     */
    private fun setLargeIcon(contentBuilder: NotificationCompat.Builder) {
        // Nothing is set when large icons are disabled in config; otherwise a remote icon is tried
        // first, then the configured resource.
        if (!sdkInstance.initConfig.push.meta.isLargeIconDisplayEnabled) return
       try {
            var image: Bitmap? = null
            if (!notificationPayload.addOnFeatures.largeIconUrl.isBlank()) {

                // Only rich pushes keep the icon in the shared memory cache; other payloads
                // download it every time.
                val cacheStrategy = if (notificationPayload.addOnFeatures.isRichPush)
                    CacheStrategy.MEMORY
                else
                    CacheStrategy.NONE

                image = ImageHelper(sdkInstance).getBitmapFromUrl(notificationPayload.addOnFeatures.largeIconUrl, cacheStrategy)
            }

            // -1 means no resource is configured; this fallback also covers a blank icon URL, not
            // only a failed download.
            if (image == null && sdkInstance.initConfig.push.meta.largeIcon !=-1) {
                // use when there is no remoteImage or image download failed
                image = BitmapFactory.decodeResource(
                    context.resources,
                    sdkInstance.initConfig.push.meta.largeIcon,
                    /* opts = */ null
                )
            }
            if (image != null) {
                contentBuilder.setLargeIcon(image)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag setNotificationLargeIcon(): Setting Large Icon Failed." }
        }
    }

    /**
     * helper function that wraps actions defined in payload to required format for adding to intent. format will be
     * like below.
     * {
     * "actions" : [{"ACTION_DEFINED_IN_PAYLOAD"}]
     * }
     *
     * @param action - the action to wrap
     * @return the converted jsonObject.
     */
    private fun wrapActions(action: JSONObject): JSONObject {
        val array = JSONArray()
        array.put(action)
        val jsonObject = JSONObject()
        jsonObject.put("actions", array)
        return jsonObject
    }

    /**
     * -1 means no small icon is configured, and then none is set here.
     */
    private fun setSmallIcon(builder: NotificationCompat.Builder) {
        val resId = sdkInstance.initConfig.push.meta.smallIcon
        if (resId != -1) {
            builder.setSmallIcon(resId)
        }
    }

}
