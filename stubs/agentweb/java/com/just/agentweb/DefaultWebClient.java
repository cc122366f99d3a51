// Stand-in for AgentWeb (com.just.agentweb.DefaultWebClient): the WebViewClient AgentWeb installs.
// Web pages (http/https/file/about/data) load in the WebView; other links (other apps' pages,
// unknown schemes) are not opened when DISALLOW or interceptUnkownUrl() is set; a main-frame load
// error shows the error view and hides it again when a load succeeds.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        /** 不打开其他应用的页面 */
        DISALLOW
    }

    private final boolean mBlockOtherPages;
    private final View mErrorView;
    private boolean mMainFrameError;

    DefaultWebClient(boolean blockOtherPages, View errorView) {
        mBlockOtherPages = blockOtherPages;
        mErrorView = errorView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        boolean isWebPage = scheme != null && (scheme.equals("http") || scheme.equals("https")
                || scheme.equals("file") || scheme.equals("about") || scheme.equals("data"));
        // Any non-web scheme, such as tel: or mailto:, is dropped when blocking and left to the
        // WebView otherwise, unlike AgentWeb, which opens such common links in the matching app.
        return !isWebPage && mBlockOtherPages;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mMainFrameError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mMainFrameError = true;
            if (mErrorView != null) {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!mMainFrameError && mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
