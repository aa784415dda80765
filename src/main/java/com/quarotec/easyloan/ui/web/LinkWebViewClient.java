/*
 * Decides for the WebView whether each navigated link is handled by WebLinkHandler or loaded. The
 * handler's answer is passed back unchanged.
 */
package com.quarotec.easyloan.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarotec.easyloan.ui.web.handler.WebLinkHandler;

/**
 * Hands each link to the handler chain first. A link no handler claims loads in the WebView.
 */
class LinkWebViewClient extends WebViewClient {
    /**
     * This is the head of the handler chain; WebActivity supplies a TelLinkHandler.
     */
    private final WebLinkHandler linkHandler;

    LinkWebViewClient(WebLinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the url, and false lets it load normally.
        return linkHandler.handleUrl(url);
    }
}
