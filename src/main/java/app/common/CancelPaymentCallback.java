/*
 * Network callback for the payment-cancel request. It keeps the repository it was built with and
 * takes no action on any result, whether success or failure.
 */
package app.common;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.core.common.support.internal.misc.ApiRepositoryHolder;

/**
 * Receives the server's answer to cancelling a card payment; the screen has already closed, so the
 * answer needs no handling.
 */
public class CancelPaymentCallback extends NetworkCallback<Void> {
    public final ApiRepositoryHolder repository;

    public CancelPaymentCallback(ApiRepositoryHolder repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Result<Void> result) {
    }
}
