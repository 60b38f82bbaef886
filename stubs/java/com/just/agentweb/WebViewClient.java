// Stand-in for AgentWeb's WebViewClient (not served): an android WebViewClient that keeps http(s) links in the
// WebView; with OpenOtherPageWays.ASK, a link of another scheme that an app on the device can open is offered to
// that app after asking the user.
package com.just.agentweb;

import android.app.AlertDialog;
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
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            new AlertDialog.Builder(context)
                    .setMessage("Open this link in another app?")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(intent))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return true;
    }
}
