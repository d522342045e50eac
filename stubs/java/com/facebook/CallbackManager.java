// Stand-in for the Facebook SDK (not on the class path): no Facebook activity is ever started, so no
// activity result belongs to the SDK.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
