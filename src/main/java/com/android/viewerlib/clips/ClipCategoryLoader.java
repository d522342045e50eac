/*
 * Fetches clip categories from a URL in the constructor through DataProvider.getData. It parses
 * the response into ClipCategory objects, each with an int id and a name, taken from the data
 * array of a JSON object whose status is true. getTitleList returns the parsed list.
 */
package com.android.viewerlib.clips;

import android.content.Context;

import com.android.viewerlib.coredownloader.DataProvider;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClipCategoryLoader {

    private final static String TAG = "com.readwhere.app.v3.loader.ClipCategoryLoader";

    private ArrayList<ClipCategory> clipcategoryArrList;
    private Context mContext;


    public ClipCategoryLoader(Context context, String url) {
        RWViewerLog.d(TAG, " constractor :: starts");
        RWViewerLog.d(TAG, " api url " + url);

        mContext = context;
        DataProvider data_provider = new DataProvider(mContext, url);
        String JSON = data_provider.getData();
        // On a null response the constructor returns before any list is created, so getTitleList
        // then returns null rather than an empty list.
        if (JSON == null) {
            RWViewerLog.d(TAG, "returning from  constructor loader!!!!!!!!!!!!!!");
            return;
        }
        clipcategoryArrList = new ArrayList<>();
        handleJSON(JSON);

    }


    /**
     * The list is reset first, so a false status or a parse error leaves it empty, and the
     * exception is discarded.
     */
    public void handleJSON(String JSON) {

        clipcategoryArrList = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(JSON);
            Boolean status = jsonObject.getBoolean("status");
            if (!status) {
                return;
            }
            JSONArray jsonArr = jsonObject.getJSONArray("data");
            RWViewerLog.d("TitleLoader", "TitleLoader : handleJSON :: jsonArr.length() === " + jsonArr.length());

            clipcategoryArrList = getTitleListByJsonArray(jsonArr);
        } catch (Exception e) {
        }
    }

    /**
     * Stops at the first entry that lacks an int id or a name and returns the categories built
     * before it. For example, a bad third entry leaves two categories.
     */
    public static ArrayList<ClipCategory> getTitleListByJsonArray(JSONArray jsonArr) {
        ArrayList<ClipCategory> clipcategoryList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArr.length(); i++) {
                ClipCategory clipcategory = new ClipCategory();
                clipcategory.setId(jsonArr.getJSONObject(i).getInt("id"));
                clipcategory.setName(jsonArr.getJSONObject(i).getString("name"));

                clipcategoryList.add(clipcategory);

            }

        } catch (Exception e) {
            RWViewerLog.e(TAG, "getTitleListByJsonObj :: outer exception==" + e);
        }

        return clipcategoryList;
    }

    public ArrayList<ClipCategory> getTitleList() {
        return clipcategoryArrList;
    }
}
