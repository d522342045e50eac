/*
 * Fetches and parses clipbook lists. The URL constructor downloads JSON through
 * DataProvider.getDataOnDemand and parses it at once, while the context-only constructor leaves
 * parsing to a later parseData call. parseData needs a top-level boolean status and a data array,
 * whose entries become ClipBook objects through the two static helpers. getClipbookList then
 * returns the result.
 */
package com.android.viewerlib.clips;

import android.content.Context;

import com.android.viewerlib.coredownloader.DataProvider;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClipBookLoader {

    private static final String TAG = "com.readwhere.app.v3.loader.ClipBookLoader";
    private ArrayList<ClipBook> clipbookList;
    private Context mContext;

    public ClipBookLoader(Context context, String url) {
        RWViewerLog.d(TAG, " constractor :: starts");

        mContext = context;
        DataProvider data_provider = new DataProvider(mContext, url);
        String JSON = data_provider.getDataOnDemand();
        parseData(JSON);
    }

    public ClipBookLoader(Context context) {
        RWViewerLog.d(TAG,
                " constractor :: starts");

        mContext = context;

    }


    /**
     * The list is reset to a new empty list first. A false status, a missing field, or a null or
     * malformed string therefore leaves it empty, and any exception is dropped silently.
     */
    public void parseData(String JSON) {
        clipbookList = new ArrayList<ClipBook>();

        try {

            JSONObject jsonObject = new JSONObject(JSON);
            Boolean status = jsonObject.getBoolean("status");
            if (!status) {
                return;
            }
            JSONArray jsonArr = jsonObject.getJSONArray("data");
            clipbookList = getClipBookListByJsonArray(jsonArr);
        } catch (Exception e) {
        }
    }

    /**
     * Every listed key must be present with the right type. The first key that fails stops filling
     * and is logged, but the partly filled ClipBook is still returned rather than null.
     */
    public static ClipBook getClipbookByJsonObj(JSONObject jsonObject) {

        ClipBook clipBook = null;

        try {
            clipBook = new ClipBook();
            clipBook.setClipbookId(jsonObject.getString("clipbook_id"));
            clipBook.setName(jsonObject.getString("name"));
            clipBook.setSlug(jsonObject.getString("slug"));
            clipBook.setDescription(jsonObject.getString("description"));
            clipBook.setCategoryId(jsonObject.getString("category_id"));
            clipBook.setAlreadyAdded(jsonObject.getBoolean("already_added"));
            clipBook.setTotalClips(jsonObject.getString("total_clips"));
            clipBook.setCategoryName(jsonObject.getString("category_name"));
            clipBook.setLatestClipThumburl((jsonObject.getString("latest_clip_thumburl")));

        } catch (Exception e) {
            RWViewerLog.e(TAG, "getLanguageByJsonObj :: outer exception==" + e);
        }

        RWViewerLog.d(TAG,
                " getLanguageByJsonObj::end");

        return clipBook;

    }

    /**
     * A failure reading any element stops the loop but keeps the clipbooks added so far. For
     * example, if the third of five elements is not an object, two clipbooks are returned.
     */
    public static ArrayList<ClipBook> getClipBookListByJsonArray(JSONArray jsonArr) {

        ArrayList<ClipBook> languageList = new ArrayList<ClipBook>();

        try {
            for (int i = 0; i < jsonArr.length(); i++) {
                ClipBook clipBook = getClipbookByJsonObj(jsonArr.getJSONObject(i));
                if (clipBook != null) {
                    languageList.add(clipBook);
                }

            }

        } catch (Exception e) {
            RWViewerLog.e(TAG,
                    "getLanguageListByJsonArray :: outer exception==" + e);
        }

        RWViewerLog
                .d(TAG,
                        " getLanguageListByJsonArray::end  return count="
                                + languageList.size());

        return languageList;
    }

    /**
     * Returns null when the loader was built with only a context and parseData has not been
     * called.
     */
    public ArrayList<ClipBook> getClipbookList() {
        return clipbookList;
    }


}
