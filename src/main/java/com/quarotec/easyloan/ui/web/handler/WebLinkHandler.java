/*
 * Base of a chain of URL handlers. Each handler may hold a next handler, and the default handleUrl
 * passes the URL along until the chain ends, where it returns false.
 */
package com.quarotec.easyloan.ui.web.handler;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

public abstract class WebLinkHandler {
    private WebLinkHandler next = null;
    protected Context context;

    public WebLinkHandler(Context context) {
        this.context = context;
    }

    public WebLinkHandler getNext() {
        return next;
    }

    /**
     * Subclasses must call this so the URL still reaches the later handlers in the chain.
     */
    @CallSuper
    public boolean handleUrl(@NonNull String url) {

        if (getNext() != null) {
            return getNext().handleUrl(url);
        }

        return false;
    }
}
