/*
 * Wraps one SharedPreferences file named after the app package plus ".viewer.pref", and uses a
 * single editor whose writes are all committed synchronously. Each setter removes an existing key
 * before it writes, and each getter returns a fixed default when the key is missing.
 */
package com.android.viewerlib.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;

    public SharedPrefManager(Context ctx){
        this._context=ctx;
        String ViewerPrefFileName=_context.getPackageName()+".viewer.pref";
        RWViewerLog.d("viewer pref name",ViewerPrefFileName);
        pref=_context.getSharedPreferences(ViewerPrefFileName,PRIVATE_MODE);
        editor= pref.edit();
    }

    public Boolean containKey(String Key){
        return pref.contains(Key);
    }

    public void setKeyString (String Key,String value){
        // When the key already exists, the removal commits separately, so an overwrite costs two
        // synchronous commits.
        if(containKey(Key)){
            removeKey(Key);
        }
        editor.putString(Key,value);
        editor.commit();
    }

    public String getStringKey (String Key){
        String val=null;
        val=pref.getString(Key, null);
        return val;
    }
    public void removeKey (String Key){
        editor.remove(Key);
        editor.commit();
    }
    public void setKeyBoolean (String Key,boolean value){
        if(containKey(Key)){
            removeKey(Key);
        }
        editor.putBoolean(Key,value);
        editor.commit();
    }
    public void setKeyInt (String Key,int value){
        if(containKey(Key)){
            removeKey(Key);
        }
        editor.putInt(Key,value);
        editor.commit();
    }
    public int getKeyInt (String Key){
        // A missing key reads as 1, not 0, so a caller cannot tell a missing key from a stored 1.
        int val=1;
        val=pref.getInt(Key, 1);
        return val;
    }
    public Boolean getKeyBoolean (String Key){
        Boolean val=null;
        // A missing key reads as false, so the result is never null despite the boxed type.
        val=pref.getBoolean(Key, false);
        return val;
    }
}
