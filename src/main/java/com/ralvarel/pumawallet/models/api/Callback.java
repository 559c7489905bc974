/*
 * Outcome callback; both methods carry a T, true or false in the banner tests.
 */
package com.ralvarel.pumawallet.models.api;

public interface Callback<T> {

    void onSuccess(T result);

    void onError(T result);
}
