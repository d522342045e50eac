package app.push.model

/** Tracking metadata of a push template, read by app.push.helper.parseMeta. */
data class TemplateTrackingMeta(val templateName: String, val cardId: Int, val widgetId: Int)
