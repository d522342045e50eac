/*
 * Plain bean that callers fill through its setters, with nothing parsed or checked here. It has no
 * Gson annotations, so a default Gson writes each field under its Java name.
 */
package com.belretra.android.appmodels.model.newsLatter;

import java.util.List;

public class SubscribeRequest {

    private String email;
    private String sourceAttribution;
    /**
     * vendorId is a primitive int, so an unset value goes out as 0 instead of being left out. A
     * default Gson leaves out only null fields, which applies to the other four.
     */
    private int vendorId;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show up
     * here.
     */
    private List<String> newsletterIds;
    private String sourceURL;

    public String getEmail() {
        return email;
    }

    public List<String> getNewsletterIds() {
        return newsletterIds;
    }

    public String getSourceAttribution() {
        return sourceAttribution;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewsletterIds(List<String> newsletterIds) {
        this.newsletterIds = newsletterIds;
    }

    public void setSourceAttribution(String sourceAttribution) {
        this.sourceAttribution = sourceAttribution;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

}
