package me.selmero.news.base;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import me.selmero.news.R;
import me.selmero.news.util.WebAppInterface;

/**
 * The live screen: the live page in a WebView, with WebAppInterface as its script interface.
 */
public class OANPlusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
        webView.loadUrl(getString(R.string.live_url));
    }
}
