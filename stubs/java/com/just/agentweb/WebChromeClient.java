// Stand-in for AgentWeb's WebChromeClient (not served): the android WebChromeClient that the page's callers override.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
