/*
 * A parcelable pair of provider and access-token strings, built through the public constructor or
 * rebuilt from a Parcel by CREATOR; writeToParcel and the private Parcel constructor must handle
 * the same fields in the same order.
 */
package android.wl.paidlib.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserIdentity implements Parcelable {
	private static final long	serialVersionUID	= 1L;
	private String		mProvider			= null;
	private String		mAccess_token		= null;
	public String getAccess_token() {
		return mAccess_token;
	}

	public String getProvider() {
		return mProvider;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Provider is written before the token, and the Parcel constructor reads them back in this
		// exact order, so changing one side alone would swap or corrupt the fields.
		dest.writeString(mProvider);
		dest.writeString(mAccess_token);
	}

	public UserIdentity(String provider,String access_token) {
		mProvider = provider;
		mAccess_token = access_token;
	}

	private UserIdentity(Parcel in) {
		mProvider = in.readString();
		mAccess_token = in.readString();
	}

	public static final Creator<UserIdentity>	CREATOR	= new Creator<UserIdentity>() {
														@Override
														public UserIdentity createFromParcel(Parcel in) {
															return new UserIdentity(in);
														}

														@Override
														public UserIdentity[] newArray(int size) {
															return new UserIdentity[size];
														}
													};

}
