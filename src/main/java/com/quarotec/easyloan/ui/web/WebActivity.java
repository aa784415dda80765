/*
 * Opens a page either from a plain url and title or from a BannerBean. handleIntent picks the
 * source, initViews sets up the title bar and the WebView's JavaScript, DOM storage and link
 * client, and initData loads the page. Back presses move through the page history before leaving
 * the screen. The WebView is destroyed when the screen is.
 */
package com.quarotec.easyloan.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.quarotec.easyloan.entry.bean.BannerBean;
import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.web.handler.TelLinkHandler;
import com.quarotec.easyloan.weight.common.TitleBar;

/**
 * Web page screen: shows the page at "url" under the title "title". A banner opens it with its
 * BannerBean under "bannerData", whose notice link and title are used instead.
 */
public class WebActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    /**
     * When this extra is present it wins over "url" and "title", even if those are set too.
     */
    private static final String KEY_BANNER = "bannerData";

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;
    private String title;

    /**
     * Opens the page at url with title shown in the title bar.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Opens the page a banner links to; the bundle carries the BannerBean under "bannerData".
     */
    public static void launch(Activity activity, Bundle bundle) {
        // The caller's bundle is copied into the intent's extras, so it must hold the BannerBean
        // under "bannerData" for handleIntent to find it.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void handleIntent(Intent intent) {
        BannerBean banner = intent.getParcelableExtra(KEY_BANNER);
        // Without a banner, the url and title extras are read, and either may be null.
        if (banner != null) {
            url = banner.getNoticeLink();
            title = banner.getNoticeTitle();
        } else {
            url = intent.getStringExtra(KEY_URL);
            title = intent.getStringExtra(KEY_TITLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        // A missing title is shown as an empty title rather than passed on as null.
        mTitleBar.setTitleText(title == null ? "" : title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // tel: links go to the dialer; every other link opens in this page.
        mWebView.setWebViewClient(new LinkWebViewClient(new TelLinkHandler(this)));
    }

    @Override
    protected void initData() {
        // A null url loads nothing and leaves a blank page under the title bar.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen from its first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
