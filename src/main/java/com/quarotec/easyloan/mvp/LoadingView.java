package com.quarotec.easyloan.mvp;

import android.content.Context;

/**
 * BasePresenter holds this view, which may also implement LifecycleProvider.
 */
public interface LoadingView {
    /**
     * Show loading indicator to the user.
     */
    void showLoading();

    /**
     * Hide loading indicator shown to the user.
     */
    void hideLoading();

    /**
     * Display an error to the user.
     *
     * @param message The error message.
     */
    void showError(String message);

    Context getContext();
}
