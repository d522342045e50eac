/*
 * Runs UserProfileLoader.load_profileobj on an AsyncTask background thread. The task returns no
 * result and has no completion step.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;

/** Reloads the signed-in user's profile (UserProfileLoader) off the main thread. */
public class AsyncProfileLoader extends AsyncTask<Void, Void, Void> {
    private final Context mContext;

    public AsyncProfileLoader(Context context) {
        mContext = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        new UserProfileLoader(mContext).load_profileobj();
        return null;
    }
}
