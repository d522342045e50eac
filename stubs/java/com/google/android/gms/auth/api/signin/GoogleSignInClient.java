// Stand-in for Google Sign-In (play-services-auth, not on the class path): there is no session, so sign-out just succeeds.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
