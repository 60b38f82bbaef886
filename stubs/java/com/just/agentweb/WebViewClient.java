// Stand-in for AgentWeb's WebViewClient (not served): an android WebViewClient that keeps http(s) links in the
// WebView; with OpenOtherPageWays.ASK, a link of another scheme is not loaded but offered to the app that opens
// it, after asking the user (nothing happens if no app does).
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (openOtherPageWays != DefaultWebClient.OpenOtherPageWays.ASK
                || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        Context context = view.getContext();
        new AlertDialog.Builder(context)
                .setMessage("是否用其他应用打开此链接？")
                .setPositiveButton("确定", (dialog, which) -> {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }
}
