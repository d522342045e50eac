/*
 * Holds one home-page section as a title plus its publications, built by fromJson or listFromJson
 * on top of Publication2's list parsing. It is Serializable together with the publications it
 * holds.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section (tab) of the e-paper home: a title and the publications in it.
 */
public class EpaperPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private ArrayList<Publication2> publications = new ArrayList<Publication2>();

    public EpaperPage(String title, ArrayList<Publication2> publications) {
        this.title = title;
        // A null list keeps the empty default, so getPublications never returns null.
        if (publications != null) {
            this.publications = publications;
        }
    }

    /** {"title": "...", "publications": [publication, ...]} */
    public static EpaperPage fromJson(JSONObject o) {
        // A missing title becomes "", and a missing publications array becomes an empty list.
        return new EpaperPage(o.optString("title", ""), Publication2.listFromJson(o.optJSONArray("publications")));
    }

    public static ArrayList<EpaperPage> listFromJson(JSONArray a) {
        ArrayList<EpaperPage> list = new ArrayList<EpaperPage>();
        // A null array yields an empty list, and entries that are not objects are dropped.
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) {
                list.add(fromJson(o));
            }
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Publication2> getPublications() {
        return publications;
    }
}
