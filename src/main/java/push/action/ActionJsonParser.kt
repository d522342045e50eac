/*
 * Converts push action JSON in two directions. buildActionPayload turns an object keyed by
 * action_tag into a standard object with name, type, value and kvPairs keys, the same keys
 * parseAction reads. parseAction then turns that standard form into typed Action objects. Both
 * dispatch on an action name, resolved through actionTagMap for tags, and return null for names
 * they do not support. A missing required field makes org.json throw JSONException, and malformed
 * navigate, track or snooze tag objects throw IllegalArgumentException or NumberFormatException;
 * none of these are caught here.
 */
package push.action

import logging.AppState
import models.Action
import models.CallAction
import models.CopyAction
import models.CouponAction
import models.CustomAction
import models.NavigateAction
import models.RemindLaterAction
import models.ShareAction
import models.SnoozeAction
import models.TrackAction
import models.ValueAction
import org.json.JSONObject
import utils.JsonBuilder
import utils.toBundle

/**
 * Provides a way to create different [Action]s from json
 */
class ActionJsonParser {

    /**
     * Prefix for log messages from this parser.
     */
    private val tag = "PushBase_6.9.0_ActionParser"

    /**
     * Returns null for a blank or unsupported name; every typed action wraps a base Action built
     * from the name and the whole source object.
     */
    fun parseAction(actionJson: JSONObject): Action? {
        val actionName = actionJson.getString("name") ?: return null

        if (actionName.isBlank()) return null

        // Most cases read value as a string; snooze reads it as an int, and remindLater reads its
        // timings from kvPairs instead.
        return when (actionName) {
            "track" -> actionJson.parseTrackAction()

            "navigate" -> actionJson.run {
                // kvPairs is optional here and is converted to a Bundle only when present.
                NavigateAction(
                    Action(actionName, actionJson),
                    getString("type"),
                    getString("value"),
                    if (has("kvPairs")) getJSONObject("kvPairs").toBundle() else null
                )
            }

            "call" -> CallAction(Action(actionName, actionJson), actionJson.getString("value"))

            "share" -> ShareAction(Action(actionName, actionJson), actionJson.getString("value"))

            "custom" -> CustomAction(Action(actionName, actionJson), actionJson.getString("value"))

            "snooze" -> SnoozeAction(Action(actionName, actionJson), actionJson.getInt("value"))

            "remindLater" -> parseRemindLaterAction(actionJson)

            "copy" -> CopyAction(Action(actionName, actionJson), actionJson.getString("value"))

            "coupon" -> CouponAction(Action(actionName, actionJson), actionJson.getString("value"))

            else -> {
                // Unsupported names are logged and produce null instead of an exception.
                AppState.log(1) {
                    "$tag actionFromJson() : Not a supported action : $actionName"
                }
                return null
            }
        }
    }

    /**
     * Produces a track action only for the types event and userAttribute, and null for any other
     * type.
     */
    private fun JSONObject.parseTrackAction(): TrackAction? {
        val trackType = this.getString("type") ?: return null

        if (trackType.isBlank()) {
            return null
        }

        // Optional object whose valueOf entry carries the tracked value.
        val kvPairs = optJSONObject("kvPairs")

        return when (trackType) {
            "event" -> {
                // For events kvPairs may be absent, which leaves the tracked value null.
                TrackAction(
                    Action(this.getString("name"), this),
                    trackType,
                    kvPairs?.getString("valueOf"),
                    this.getString("value")
                )
            }

            "userAttribute" -> {
                // A user attribute needs kvPairs, so without it no action is made.
                if (kvPairs != null) {
                    TrackAction(
                        Action(this.getString("name"), this),
                        trackType,
                        kvPairs.getString("valueOf"),
                        this.getString("value")
                    )
                } else {
                    null
                }
            }

            else -> null
        }
    }

    fun parseSnoozeAction(actionJson: JSONObject): ValueAction {
        return ValueAction(
            Action(
                actionJson.getString("name"),
                actionJson,
            ),
            actionJson.getInt("value"),
        )
    }

    /**
     * kvPairs itself is required, but either timing field that is absent becomes -1.
     */
    fun parseRemindLaterAction(actionJson: JSONObject): RemindLaterAction {
        val kvPairs = actionJson.getJSONObject("kvPairs")

        return RemindLaterAction(
            Action(
                actionJson.getString("name"),
                actionJson,
            ),
            kvPairs.optInt("remindAfterHours", -1),
            kvPairs.optInt("remindTomorrowAt", -1)
        )
    }

    // Given an action-tag based json, create the standard formatted action json
    fun buildActionPayload(actionJson: JSONObject): JSONObject? {
        // Returns null when the tag has no entry in actionTagMap.
        val mActionTag = actionJson.getString("action_tag") ?: return null

        // m_track and m_set both map to track; buildTrackPayload tells them apart by reading
        // action_tag again.
        val actionName = actionTagMap[mActionTag] ?: return null

        return when (actionName) {
            "navigate" -> buildNavigatePayload(actionJson)

            "track" -> buildTrackPayload(actionJson)

            "share" -> buildSharePayload(actionJson)

            "call" -> buildCallPayload(actionJson)

            "copy" -> buildCopyPayload(actionJson)

            "snooze" -> buildSnoozePayload(actionJson)

            "remindLater" -> buildRemindLaterPayload(actionJson)

            "custom" -> buildCustomPayload(actionJson)

            else -> null
        }
    }

    private fun buildNavigatePayload(json: JSONObject): JSONObject {
        // Throws IllegalArgumentException when the object has neither uri nor screen.
        val navType = getNavigateType(json)
            ?: throw IllegalArgumentException("Invalid Payload")

        val navTarget = getNavigateValue(json, navType)
            ?: throw IllegalArgumentException("Invalid Payload")

        return JsonBuilder()
            .putString("name", "navigate")
            .putString("type", navType)
            .putString("value", navTarget)
            .apply {
                // Rich landing extras hold only the URL, which is already the value, so they are
                // not copied into kvPairs.
                if (json.has("extras") && navType != "richLanding") {
                    putJsonObject("kvPairs", json.getJSONObject("extras"))
                }
            }
            .build()
    }

    private fun getNavigateType(json: JSONObject): String? {
        return when {
            // uri takes priority over screen when both are present.
            json.has("uri") -> "deepLink"

            json.has("screen") -> when {
                json.has("extras") -> {
                    val extraObj: JSONObject = json.getJSONObject("extras")

                    // Needs extras with exactly one key: {screen:s, extras:{gcm_webUrl:u}} gives
                    // richLanding with value u, while any second extra key gives screenName with
                    // value s.
                    if (extraObj.length() == 1 && extraObj.has("gcm_webUrl")) {
                        "richLanding"
                    } else {
                        "screenName"
                    }
                }

                else -> "screenName"
            }

            else -> null
        }
    }

    private fun getNavigateValue(json: JSONObject, navType: String): String? {
        return when (navType) {
            "deepLink" -> json.getString("uri")

            "screenName" -> json.getString("screen")

            "richLanding" -> {
                json
                    .getJSONObject("extras")
                    .getString("gcm_webUrl")
            }

            else -> null
        }
    }

    /**
     * custom_payload is copied as the value.
     */
    private fun buildCustomPayload(json: JSONObject): JSONObject {
        return JsonBuilder()
            .putString("name", "custom")
            .putString("value", json.getString("custom_payload"))
            .build()
    }

    /**
     * content is copied as the value.
     */
    private fun buildSharePayload(json: JSONObject): JSONObject {
        return JsonBuilder()
            .putString("name", "share")
            .putString("value", json.getString("content"))
            .build()
    }

    private fun buildTrackPayload(json: JSONObject): JSONObject {
        val actionBuilder = JsonBuilder().putString("name", "track")

        // For example, {action_tag:m_set, set:a, value:b} becomes {name:track, type:userAttribute,
        // value:a, kvPairs:{valueOf:b}}; for m_track the value comes from track and valueOf comes
        // from valueOf.
        val type = when (json.getString("action_tag") ?: throw IllegalArgumentException("Invalid Payload")) {
            "m_track" -> "event"
            "m_set" -> "userAttribute"
            else -> throw IllegalArgumentException("Invalid Payload")
        }

        actionBuilder.putString("type", type)

        when (type) {
            "event" -> {
                actionBuilder
                    .putString("value", json.getString("track"))
                    .putJsonObject(
                        "kvPairs", JsonBuilder()
                            .putString("valueOf", json.getString("valueOf"))
                            .build()
                    )
            }

            "userAttribute" -> {
                actionBuilder
                    .putString("value", json.getString("set"))
                    .putJsonObject(
                        "kvPairs", JsonBuilder()
                            .putString("valueOf", json.getString("value"))
                            .build()
                    )
            }

            else -> {
                throw IllegalArgumentException("Invalid track type")
            }
        }

        return actionBuilder.build()
    }

    private fun buildSnoozePayload(json: JSONObject): JSONObject {
        // The value string is parsed to an int, so "2" gives 2 and a non-integer throws
        // NumberFormatException.
        return JsonBuilder()
            .putString("name", "snooze")
            .putInt("value", Integer.parseInt(json.getString("value")))
            .build()
    }

    private fun buildRemindLaterPayload(json: JSONObject): JSONObject {
        // value_today and value_tomorrow become the kvPairs keys that parseRemindLaterAction
        // reads, each -1 when absent.
        val kvBuilder = JsonBuilder()
            .putInt("remindAfterHours", json.optInt("value_today", -1))
            .putInt("remindTomorrowAt", json.optInt("value_tomorrow", -1))

        return JsonBuilder()
            .putString("name", "remindLater")
            .putJsonObject("kvPairs", kvBuilder.build())
            .build()
    }

    private fun buildCopyPayload(json: JSONObject): JSONObject {
        return JsonBuilder()
            .putString("name", "copy")
            .putString("value", json.getString("value"))
            .build()
    }

    private fun buildCallPayload(json: JSONObject): JSONObject {
        // Surrounding whitespace is trimmed from the number, so " 123 " gives "123".
        return JsonBuilder()
            .putString("name", "call")
            .putString("value", json.getString("value").trim())
            .build()
    }
}
