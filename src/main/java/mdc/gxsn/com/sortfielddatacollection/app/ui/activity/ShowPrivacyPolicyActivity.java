/*
 * Shows the privacy policy page in a WebView, loading the address returned by
 * FlavorBigVersionUtils.getYszcWebUrl().
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

/**
 * 显示本应用的隐私政策网页
 */
public class ShowPrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.wv_privacy_policy)
    WebView mWvPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy_policy);
        ButterKnife.bind(this);
        mToolbarTitle.setText("隐私政策");
        //页面内的跳转仍在本页面打开
        mWvPrivacyPolicy.setWebViewClient(new WebViewClient());
        mWvPrivacyPolicy.loadUrl(FlavorBigVersionUtils.getYszcWebUrl());
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key steps back through pages opened inside the WebView before it closes
        // the screen, while the toolbar back button closes it at once.
        if (mWvPrivacyPolicy.canGoBack()) {
            mWvPrivacyPolicy.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed along with
        // the activity.
        mWvPrivacyPolicy.destroy();
        super.onDestroy();
    }
}
