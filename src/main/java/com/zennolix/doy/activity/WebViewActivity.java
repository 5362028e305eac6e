/*
 * Opens a web page in a WebView with JavaScript enabled. The URL comes from the "load_url" extra;
 * with no intent or an empty URL the activity shows an error and closes before building the view.
 * The first request carries client headers giving app version, OS, language, region and account
 * id.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.utils.AppUtils;
import com.support.nam.DeviceInfo;
import com.support.nam.Nlog;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    private String mLoadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These slide animations pair with the end animations applied in finish.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit);
        setContentView(R.layout.activity_webview);
        if (!handleIntent(getIntent())) {
            Nlog.show(getMContext(), getString(R.string.common_handle_error));
            finish();
            return;
        }
        buildComponent();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit);
    }

    private boolean handleIntent(Intent intent) {
        if (intent == null) return false;
        mLoadUrl = intent.getStringExtra("load_url");
        if (TextUtils.isEmpty(mLoadUrl)) return false;

        return true;
    }

    private void buildComponent() {
        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        String appVersion = DeviceInfo.getAppVersion(getMContext());
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("EBOOK_CLIENT_ID","YOUR_CLIENT_ID");
        extraHeaders.put("EBOOK_CLIENT_SECRET","YOUR_CLIENT_SECRET");
        extraHeaders.put("EBOOK_CLIENT_OS","Android");
        extraHeaders.put("EBOOK_CLIENT_VERSION",appVersion);
        extraHeaders.put("EBOOK_CLIENT_LANGUAGE", AppUtils.languageCode());
        extraHeaders.put("EBOOK_CLIENT_COUNTRY", AppUtils.regionCode());
        // The account id is sent in decimal form, e.g. 42 becomes "42".
        extraHeaders.put("EBOOK_CLIENT_ACCOUNT", Long.valueOf(AccountManager.getAccountId(this)).toString());
        // Extra headers apply to this loadUrl request; pages reached later by navigating inside
        // the WebView are requested without them.
        webView.loadUrl(mLoadUrl, extraHeaders);
        webView.setWebViewClient(new WebViewClientClass());
    }

    /**
     * Defers to the default WebViewClient behavior; having any client set keeps link navigation
     * inside this WebView instead of handing it to another app.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public static void startActivity(Context context, String loadUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("load_url", loadUrl);
        context.startActivity(intent);
    }

    /**
     * Like startActivity but lets the caller await a result for requestCode; this class never
     * calls setResult, so the caller receives the default cancelled result.
     */
    public static void startActivityForResult(Activity context, String loadUrl, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("load_url", loadUrl);
        context.startActivityForResult(intent, requestCode);
    }
}
