/*
 * Shows a web page inside the activity, chosen by the int extra pageValue. A title and a progress
 * bar follow the page's load events. initData picks the address and title, then builds an AgentWeb
 * view filling lnWeb with the two client fields. The pause, resume and destroy overrides forward
 * to that AgentWeb, and the back button finishes the activity.
 */
package com.prileza.mit.psu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.blankj.utilcode.util.AppUtils;

public class NetWebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;
    public AgentWeb agentWeb;

    /**
     * Created along with the instance, before view binding, which is why its callbacks check
     * progressBar for null.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        //进度条显示
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            if (null != progressBar) {
                progressBar.setProgress(newProgress);
            }
        }
    };
    /**
     * Shows the bar when a page starts and hides it when it finishes; URL loading keeps the
     * default handling.
     */
    public WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (null != progressBar)
                progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (null != progressBar)
                progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String url = "";
        // Holds -1 when the extra is absent; any value other than 1, 2 or 3 leaves the title as
        // laid out and url empty.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        switch (pageValue) {
            case 1:
                url = "https://h5.vendor.example/privacy/service-protocol.html";
                tvPageTitle.setText(R.string.terms_of_use);
                break;
            case 2:
                // Appends an app id from the config class as a query parameter.
                url = "https://h5.vendor-cn.example/privacy/service-protocol.html?appId=" + BFYConfig.getStaticticalAppid();
                tvPageTitle.setText(R.string.privacy_policy);
                break;
            case 3:
                url = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                tvPageTitle.setText(AppUtils.getAppName());
                break;
        }
        // closeIndicator turns off AgentWeb's own progress indicator, leaving progressBar as the
        // only one; the chain ends by loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // agentWeb is only set in initData, so this and the pause and resume forwards assume
        // initData has run.
        agentWeb.getWebLifeCycle().onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();//恢复
    }

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        finish();
    }
}
