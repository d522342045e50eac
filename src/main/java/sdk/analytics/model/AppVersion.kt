/*
 * Pairs an app version name with its integer version code, visible only inside the module.
 */
package sdk.analytics.model

internal class AppVersion(val versionName: String, val versionCode: Int)
