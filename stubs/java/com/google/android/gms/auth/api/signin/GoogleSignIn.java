// Stand-in for Google Sign-In (play-services-auth, not on the class path): no Google service. A sign-in
// reports cancelled (status 12501, no account) unless a test has set an account with setStandInAccount;
// then it succeeds with that account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    static final int SIGN_IN_CANCELLED = 12501;
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static volatile GoogleSignInAccount standInAccount;

    private GoogleSignIn() {
    }

    /** Test hook: the account the next sign-ins return (null: sign-in reports cancelled). */
    public static void setStandInAccount(GoogleSignInAccount account) {
        standInAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // Context and options are ignored, so every client is the same, unlike the library's
        // client, which is set up from its options.
        return new GoogleSignInClient();
    }

    static GoogleSignInResult resultOf(Intent data) {
        if (data == null) return null;
        // Apart from the null check, the intent's contents are ignored; the library reads the
        // account and the status from the intent's extras.
        GoogleSignInAccount account = standInAccount;
        if (account == null) return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }

    /** The implementation behind Auth.GoogleSignInApi. */
    public static final class Api implements GoogleSignInApi {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_SIGN_IN);
            if (client.getContext() != null) intent.setPackage(client.getContext().getPackageName());
            return intent;
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return resultOf(data);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }
}
