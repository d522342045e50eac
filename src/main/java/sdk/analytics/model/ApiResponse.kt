/*
 * Wraps a response body that is kept as one raw string.
 */
package sdk.analytics.model

class ApiResponse(val responseString: String)
