/*
 * Serializable data holder for one clipbook, with public fields and matching getters and setters,
 * so it can travel in an intent extra or a bundle.
 */
package com.android.viewerlib.clips;

/** A user's clipbook as listed by v1/clipbook/getallbyuser. */
public class ClipBook implements java.io.Serializable {
    public String clipbookId;
    public String name;
    public String slug;
    public String description;
    public String categoryId;
    /**
     * A primitive, so a clipbook that never had this flag set reads false.
     */
    public boolean alreadyAdded;
    /**
     * The count is kept as the string it was given; callers must parse it before comparing or
     * adding.
     */
    public String totalClips;
    public String categoryName;
    public String latestClipThumburl;

    public String getClipbookId() {
        return clipbookId;
    }

    public void setClipbookId(String clipbookId) {
        this.clipbookId = clipbookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getAlreadyAdded() {
        return alreadyAdded;
    }

    public void setAlreadyAdded(boolean alreadyAdded) {
        this.alreadyAdded = alreadyAdded;
    }

    public String getTotalClips() {
        return totalClips;
    }

    public void setTotalClips(String totalClips) {
        this.totalClips = totalClips;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLatestClipThumburl() {
        return latestClipThumburl;
    }

    public void setLatestClipThumburl(String latestClipThumburl) {
        this.latestClipThumburl = latestClipThumburl;
    }


}
