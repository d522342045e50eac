/*
 * Reports a request's outcome as nullable strings: onSuccess with the response, onFailure with a
 * message.
 */
package app.article.list

interface ResponseCallback {
    fun onSuccess(response: String?)
    fun onFailure(message: String?)
}
