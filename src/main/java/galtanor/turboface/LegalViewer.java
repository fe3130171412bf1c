/*
 * Shows the bundled legal.html page in a WebView that fills the activity.
 */
package galtanor.turboface;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LegalViewer extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var webView = new WebView(getBaseContext());
        webView.loadUrl("file:///android_asset/legal.html");
        setContentView(webView);
    }
}
