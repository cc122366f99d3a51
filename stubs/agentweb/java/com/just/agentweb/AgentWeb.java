// Stand-in for AgentWeb (com.just.agentweb.AgentWeb) over android.webkit.WebView: the builder chain
// puts a WebView (with a progress indicator line and an optional main-frame error view) into the
// given parent; getUrlLoader() loads urls / html / reloads, getWebCreator() hands out the WebView,
// getWebLifeCycle() passes resume / pause / destroy on to it.
package com.just.agentweb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    public enum SecurityType {
        /** 严格模式: 关闭文件地址的跨域访问, 移除系统自带的有隐患的 js 接口 */
        STRICT_CHECK
    }

    private final FrameLayout mFrameLayout;
    private final WebView mWebView;
    private final UrlLoader mUrlLoader = new UrlLoader();
    private final WebCreator mWebCreator = new WebCreator();
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();

    private AgentWeb(AgentBuilder builder) {
        Context context = builder.mFragment.requireContext();
        mFrameLayout = new FrameLayout(context);
        mWebView = new WebView(context);
        mFrameLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View errorView = null;
        if (builder.mErrorLayoutRes != 0) {
            errorView = LayoutInflater.from(context).inflate(builder.mErrorLayoutRes, mFrameLayout, false);
            errorView.setVisibility(View.GONE);
            View reloadView = builder.mErrorClickViewId != -1 ? errorView.findViewById(builder.mErrorClickViewId) : errorView;
            if (reloadView != null) {
                reloadView.setOnClickListener(v -> mWebView.reload());
            }
            mFrameLayout.addView(errorView);
        }

        final ProgressBar indicator;
        if (builder.mIndicatorHeightDp > 0) {
            indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.mIndicatorHeightDp, context.getResources().getDisplayMetrics());
            mFrameLayout.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        mWebView.setWebViewClient(new DefaultWebClient(builder.mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW || builder.mInterceptUnknownUrl, errorView));

        if (builder.mSecurityType == SecurityType.STRICT_CHECK) {
            WebSettings settings = mWebView.getSettings();
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        builder.mParent.addView(mFrameLayout, builder.mIndex, builder.mLayoutParams);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /**
     * This stub only calls WebView.clearCache(true); AgentWeb's clearWebCache also clears the
     * WebView's history and form data and deletes its cache folders.
     */
    public AgentWeb clearWebCache() {
        mWebView.clearCache(true);
        return this;
    }

    public static class AgentBuilder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private int mIndex = -1;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor;
        private int mIndicatorHeightDp;
        private SecurityType mSecurityType;
        private int mErrorLayoutRes;
        private int mErrorClickViewId = -1;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;
        private AgentWeb mAgentWeb;

        AgentBuilder(Fragment fragment) {
            mFragment = fragment;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mIndex = index;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        /** 主页面加载出错时显示的布局, clickViewId 为点击重新加载的控件 id, -1 表示整个布局 */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayoutRes = layoutRes;
            mErrorClickViewId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder createAgentWeb() {
            mAgentWeb = new AgentWeb(this);
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        /** 加载地址(为 null 时不加载)并返回 AgentWeb */
        public AgentWeb go(String url) {
            if (url != null) {
                mAgentWeb.getUrlLoader().loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }

        public void loadData(String data, String mimeType, String encoding) {
            mWebView.loadData(data, mimeType, encoding);
        }

        public void reload() {
            mWebView.reload();
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    /**
     * Unlike AgentWeb's default lifecycle, this stub never calls the WebView's timer methods:
     * AgentWeb's onResume also calls resumeTimers, its onPause calls pauseTimers, and its
     * onDestroy resumes timers and clears the WebView before destroying it. Here onPause leaves
     * JavaScript timers running, and onDestroy only detaches the frame and calls destroy.
     */
    public class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) mFrameLayout.getParent();
            if (parent != null) {
                parent.removeView(mFrameLayout);
            }
            mWebView.destroy();
        }
    }
}
