// Stand-in for the Facebook SDK (not on the class path): outcome callback of a Facebook operation.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
