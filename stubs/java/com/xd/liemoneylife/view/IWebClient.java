// Stand-in for the web-client callback interface of the com.xd.liemoneylife module, written from the
// project's calls: WebActivity implements it, AppWebViewClient reports to it.
package com.xd.liemoneylife.view;

public interface IWebClient {
    void login(boolean isLogin);

    void interceptUrl();

    /** The bank-card verification page came back; true when it answered RespCode=00. */
    void authResult(boolean result);
}
