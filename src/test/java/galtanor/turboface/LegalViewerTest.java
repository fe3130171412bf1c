/*
 * Taps the document icon near the lower-left corner of the menu and follows the intent Robolectric
 * recorded. The started activity must be LegalViewer, and its first content view must be a WebView
 * that loaded legal.html from the assets.
 */
package galtanor.turboface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalViewerTest {
    @Test
    public void documentIconOpensTheLegalPageFromTheAssets() throws Exception {
        Play play = Play.launch();
        // Play flips y against the view height, so (60, 60) lies 60 units from the left and bottom
        // edges.
        play.tap(60, 60);

        Intent started = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(LegalViewer.class.getName(), started.getComponent().getClassName());
        LegalViewer viewer = Robolectric.buildActivity(LegalViewer.class, started).setup().get();
        WebView page = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/legal.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if legal.html is missing, so the file itself is checked and not
        // only the URL.
        viewer.getAssets().open("legal.html").close();
    }
}
