/*
 * Hosts an AgentWeb-backed WebView that shows either a remote URL or an inline HTML string passed
 * in the fragment arguments, under a title bar whose right icon refreshes the page. One of the two
 * static factories fills the argument bundle. onActivityCreated reads it, finishes the host
 * activity if neither a URL nor HTML is present, then builds the web view and, for the statistics
 * tag, exposes a JavaScript bridge. A refresh can also arrive over EventBus, which is registered
 * in onCreateView and unregistered in onDestroyView, and it acts only when the event's tag matches
 * this fragment's tag. AgentWeb's resume, pause and destroy follow the fragment lifecycle.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.JsCallAndroidFinishBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewFragment extends BaseFragment {

    /**
     * Argument keys shared by the two factory methods and onActivityCreated; values are stored
     * with putSerializable and read back with getSerializable and a String cast.
     */
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE"; //标题
    private static final String BUNDLE_URL = "BUNDLE_URL";     //网址或者资产路径
    private static final String BUNDLE_URL_CONTENT_TEXT = "BUNDLE_URL_CONTENT_TEXT";       //要加载的html文本内容
    private static final String BUNDLE_WEB_VIEW_TAG = "BUNDLE_WEB_VIEW_TAG";     //webView的kind区别参数

    @BindView(R.id.rl_agent_webview_container_layout)
    RelativeLayout mRlAgentWebContainerLayout;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_title_right_icon)
    ImageView mIvTitleRightIcon;

    private String mUrl; //url地址
    /**
     * Compared with WEB_VIEW_TAG_STATISTIC to choose the JavaScript bridge and the refresh path,
     * and matched against the tag carried by refresh events; it may be null.
     */
    private String mWebViewTag; //webView区分参数
    private String mUrlContentText; //url内容，Html等内容
    Unbinder unbinder;

    /**
     * Stays null when onActivityCreated returns early, which is why the lifecycle and click
     * handlers check it first.
     */
    private AgentWeb mAgentWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_for_agent_web_view, container, false);
        // Binds the annotated views into this fragment; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        // The isRegistered check keeps a repeated onCreateView on the same instance from
        // registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // A fragment created without a factory has no arguments, so the host activity is closed
        // instead of showing an empty page.
        if (bundle == null) {
            ToastUtils.showShort("请携带bundle跳转");
            requireActivity().finish();
            return;
        }
        mUrl = (String) bundle.getSerializable(BUNDLE_URL);
        mWebViewTag = (String) bundle.getSerializable(BUNDLE_WEB_VIEW_TAG);
        mUrlContentText = (String) bundle.getSerializable(BUNDLE_URL_CONTENT_TEXT);
        String title = (String) bundle.getSerializable(BUNDLE_TITLE);
        // The right icon is shown for every page; its click reloads the content in onViewClicked.
        mToolbarTitle.setText(title);
        mIvTitleRightIcon.setVisibility(View.VISIBLE);

        // At least one source is required; for example, a URL-factory call with an empty URL ends
        // the activity before any web view is built.
        if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mUrlContentText)) {
            ToastUtils.showShort("url或者url内容至少有一个不能为空");
            getActivity().finish();
            return;
        }

        initWebView();

        // Must run after initWebView, because it reads the WebView out of mAgentWeb.
        initCustomJsInterfaceByWebViewTag();
    }

    /**
     * 根据 tag 添加不同的 js接口
     */
    private void initCustomJsInterfaceByWebViewTag() {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Only the statistics tag gets a bridge, exposing JsCallAndroidFinishBean to page
        // JavaScript under the name androidCallback; any other tag, or an empty one, adds nothing.
        if (!TextUtils.isEmpty(mWebViewTag)) {
            if (mWebViewTag.equals("WEB_VIEW_TAG_STATISTIC")) {
                webView.addJavascriptInterface(new JsCallAndroidFinishBean(getContext()), "androidCallback");
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The WebView is placed in the container at match-parent size with a blue progress
        // indicator of height 3; go receives null when only HTML text was supplied, so a URL is
        // loaded only when present.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mRlAgentWebContainerLayout, -1, new LinearLayout.LayoutParams(-1, -1))
                //进度条颜色
                .useDefaultIndicator(getResources().getColor(R.color.text_color_blue), 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他页面
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(!TextUtils.isEmpty(mUrl) ? mUrl : null);

        //需要加载地址内容，进行加载
        if (!TextUtils.isEmpty(mUrlContentText)) {
            // The HTML string is loaded after go, so when both sources are set this load is the
            // later one.
            mAgentWeb.getUrlLoader().loadData(mUrlContentText, "text/html;charset=utf-8", "utf-8");
        }

        WebView webView = mAgentWeb.getWebCreator().getWebView();

        //去掉webview 滑动到底后的阴影效果
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for page scripts and for the androidCallback bridge added
        // afterwards.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适配
        webSettings.setLoadsImagesAutomatically(true);//设置自动加载图片
        webSettings.setNeedInitialFocus(true);

        // A wide viewport combined with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //开启DOM存储API权限
        webSettings.setDomStorageEnabled(true);
        // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);//设置是否启用内置的缩放控件
        webSettings.setSupportZoom(true);//设置是否支持网页缩放
        webSettings.setDisplayZoomControls(false);//不显示内置的网页缩放控件

        webSettings.setAppCacheEnabled(false);//关闭缓存
        // file: URLs may be opened, but scripts in such pages are denied access to other files and
        // other origins.
        webSettings.setAllowFileAccess(true);//设置是否允许在webview中访问file内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Back presses first step back through the page history. Once canGoBack is false, the
        // listener returns false so the key reaches the activity as usual. Only ACTION_DOWN is
        // handled, so one press goes back one page.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /**
     * 事件总线回调函数
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean event) {
        // Events with any other flag fall through the switch and change nothing.
        String message = event.getFlag();
        switch (message) {
            //页面刷新
            case "BUS_REFRESH_WEB_VIEW_FRAGMENT_DATA": {
                if (mAgentWeb == null) {
                    return;
                }
                String webViewTag = (String) event.getObject();
                // A refresh applies only to the fragment whose tag equals the event's object, so
                // several fragments can share the bus; a fragment without a tag ignores every
                // refresh.
                if (TextUtils.isEmpty(webViewTag) || TextUtils.isEmpty(mWebViewTag) || !mWebViewTag.equals(webViewTag)) {
                    return;
                }
                // The statistics URL is fetched again from OkGoHelper and stored in mUrl instead
                // of reloading the old address; other pages clear AgentWeb's cache and reload the
                // current page.
                if (mWebViewTag.equals("WEB_VIEW_TAG_STATISTIC")) {
                    //重新获取统计url并加载
                    mUrl = OkGoHelper.getInstance().getDcyStatisticsUrl();
                    mAgentWeb.getUrlLoader().loadUrl(mUrl);
                } else {
                    //直接重新加载就好
                    mAgentWeb.clearWebCache();
                    mAgentWeb.getUrlLoader().reload();
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to AgentWeb before the fragment's own handling, and is skipped
        // when the web view was never built.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // The web view is destroyed before the view binding is released, and the EventBus
            // registration made in onCreateView is removed here as well.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Creates the fragment for a URL or asset path; the HTML-text key is left unset, so
     * onActivityCreated takes the URL branch.
     */
    public static WebViewFragment newInstanceWithWebUrlOrAssetPath(String title, String url, String tag) {
        Bundle args = new Bundle();
        args.putSerializable(WebViewFragment.BUNDLE_TITLE, title);
        args.putSerializable(WebViewFragment.BUNDLE_URL, url);
        args.putSerializable(WebViewFragment.BUNDLE_WEB_VIEW_TAG, tag);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment for inline HTML; no URL is stored, so go receives null and loadData
     * loads the text.
     */
    public static WebViewFragment newInstanceWithUrlContentText(String title, String urlContentText, String tag) {
        Bundle args = new Bundle();
        args.putSerializable(WebViewFragment.BUNDLE_TITLE, title);
        args.putSerializable(WebViewFragment.BUNDLE_URL_CONTENT_TEXT, urlContentText);
        args.putSerializable(WebViewFragment.BUNDLE_WEB_VIEW_TAG, tag);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.iv_title_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right_icon: {
                if (mAgentWeb == null) {
                    return;
                }
                // Same refresh rule as the EventBus handler, except that no tag match is needed
                // and the cache is not cleared; putting the constant first in equals handles a
                // null tag.
                if ("WEB_VIEW_TAG_STATISTIC".equals(mWebViewTag)) {
                    //重新获取统计url并加载
                    mUrl = OkGoHelper.getInstance().getDcyStatisticsUrl();
                    mAgentWeb.getUrlLoader().loadUrl(mUrl);
                } else {
                    //直接重新加载就好
                    mAgentWeb.getUrlLoader().reload();
                }
                break;
            }
        }
    }
}
