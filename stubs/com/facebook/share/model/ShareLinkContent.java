/* Stand-in for the Facebook SDK's ShareLinkContent (com.facebook.share.model): a link with a quote,
   built with ShareLinkContent.a: a(Uri) link, f(String) quote, a() build. */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final Uri contentUrl;
    private final String quote;

    private ShareLinkContent(a builder) {
        this.contentUrl = builder.contentUrl;
        this.quote = builder.quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public static final class a {
        private Uri contentUrl;
        private String quote;

        public a a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public a f(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent a() {
            return new ShareLinkContent(this);
        }
    }
}
