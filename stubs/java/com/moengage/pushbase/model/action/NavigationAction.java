// Stand-in for the MoEngage push SDK (not on the class path): a notification's navigation action
// (put in the push extras under "moe_navAction").
package com.moengage.pushbase.model.action;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NavigationAction implements Parcelable {
    public final String navigationType;
    public final String navigationUrl;
    public final Bundle keyValuePair;

    public NavigationAction(String navigationType, String navigationUrl, Bundle keyValuePair) {
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
        this.keyValuePair = keyValuePair;
    }

    protected NavigationAction(Parcel in) {
        navigationType = in.readString();
        navigationUrl = in.readString();
        keyValuePair = in.readBundle(NavigationAction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(navigationType);
        dest.writeString(navigationUrl);
        dest.writeBundle(keyValuePair);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NavigationAction> CREATOR = new Creator<NavigationAction>() {
        @Override
        public NavigationAction createFromParcel(Parcel in) {
            return new NavigationAction(in);
        }

        @Override
        public NavigationAction[] newArray(int size) {
            return new NavigationAction[size];
        }
    };

    @Override
    public String toString() {
        return "NavigationAction{navigationType=" + navigationType + ", navigationUrl=" + navigationUrl
                + ", keyValuePair=" + keyValuePair + "}";
    }
}
