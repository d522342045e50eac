/*
 * Plain holder for the string values of one push message. It is Serializable, so it can be written
 * with Java serialization, for example as a Bundle or Intent extra.
 */
package com.belretra.android.utility;

/** One received push (CleverTap/FCM data keys), filled by {@link CleverTapNotificationParser}. */
public class CleverTapBean implements java.io.Serializable {
    /**
     * Every field starts as the empty string, so a getter returns "" rather than null for a key
     * that was never set. A getter returns null only after its setter was given null.
     */
    private String fromCleverTap = "";
    private String title = "";
    private String body = "";
    private String imageUrl = "";
    private String postId = "";
    private String externalUrl = "";
    private String sound = "";
    private String type = "";
    private String redirection = "";

    /**
     * The setters store the value exactly as given, with no trimming, null check or validation,
     * and the getters return it unchanged.
     */
    public String getFromCleverTap() {
        return fromCleverTap;
    }

    public void setFromCleverTap(String fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedirection() {
        return redirection;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }
}
