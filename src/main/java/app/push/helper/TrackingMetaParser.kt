package app.push.helper

import app.push.model.TemplateTrackingMeta
import org.json.JSONObject

/**
 * Parse tracking metadata from the notification payload for Tracking Purpose.
 *
 * @param metaJson The metadata of the notification for tracking purpose.
 */
fun parseMeta(metaJson: JSONObject): TemplateTrackingMeta {
    // getString and getInt throw JSONException when a key is missing or cannot be converted, so
    // all three keys are required.
    return TemplateTrackingMeta(
        templateName = metaJson.getString("templateName"),
        cardId = metaJson.getInt("cardId"),
        widgetId = metaJson.getInt("widgetId")
    )
}
