// Stand-in for AgentWeb's DefaultWebClient (not served): only its OpenOtherPageWays is used (see WebViewClient).
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
