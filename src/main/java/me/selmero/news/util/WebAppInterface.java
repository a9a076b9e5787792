package me.selmero.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Methods marked JavascriptInterface can be called from script in the page loaded into the WebView
 * this object is attached to.
 */
public class WebAppInterface {
    Context context;
    WebView webview;
    SharedPreferences sharedpreferences;

    public static final String EmailKey = "email";
    public static final String PasswordKey = "pass";
    public static final String IPKey = "IP";
    public static final String DataKey = "data";


    /** Instantiate the interface and set the context */
    public WebAppInterface(Context c,WebView wv) {
        context = c;
        webview = wv;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void loadNewUrl(String url)
    {
        if (url == null) {
            return;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        // Input without a scheme, such as a relative path, is ignored.
        if (scheme == null) {
            return;
        }
        // Lowercasing with the ROOT locale makes "HTTPS" match on any device locale.
        scheme = scheme.toLowerCase(java.util.Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return;
        }
        // Script calls come on a thread of the WebView's own; the WebView is used on the UI thread.
        webview.post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(url);
            }
        });
    }
}
