/*
 * Shows a Google Play developer listing page in a WebView above a banner ad, or an alert when the
 * device is offline. onCreate checks Util.isOnline before touching the WebView, and
 * MyWebViewClient keeps tapped links inside the same view.
 */
package com.wellatec.kanakadara_stotram;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoreApps extends Activity {

    WebSettings     ws;
    WebView webView;
    String url="https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en";
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // When offline, the WebView is never set up or loaded, and only the alert appears.
        if(Util.isOnline(this))
        {
            webView = findViewById(R.id.wv);
            webView.setWebViewClient(new MyWebViewClient());

            ws = webView.getSettings();
            ws.setBuiltInZoomControls(true);
            // JavaScript is enabled for the loaded pages, and built-in zoom lets the user zoom
            // them.
            ws.setJavaScriptEnabled(true);

            webView.loadUrl(url);
        }
        else
        {
            Util.showAlert(this, Util.ALERT_NO_NETWORK);
        }
    }

	@Override
	protected void onResume() {

		super.onResume();
		adView.resume();
	}


	@Override
	protected void onPause() {

		adView.pause();
		super.onPause();
	}
    class MyWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loads the link here and returns true, so the WebView does not load it a second time.
            view.loadUrl(url);
            return true;
        }
    }
}
