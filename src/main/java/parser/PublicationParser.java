/*
 * Pulls a title record out of a title-detail answer. setInput must come before parse, which hands
 * the "data" object to Publication2.fromJson. The Context is not kept.
 */
package parser;

import android.content.Context;

import org.json.JSONObject;

import model.Publication2;

/**
 * Reads the title of a title-detail answer {"status": true, "data": title}.
 */
public class PublicationParser {
    private JSONObject input;

    public PublicationParser(Context context) {
    }

    public void setInput(JSONObject input) {
        this.input = input;
    }

    /** The title, or null when the answer holds none. */
    public Publication2 parse() {
        if (input == null) {
            return null;
        }
        // "status" is not checked: any answer with a "data" object is parsed.
        JSONObject data = input.optJSONObject("data");
        if (data == null) {
            return null;
        }
        return Publication2.fromJson(data);
    }
}
