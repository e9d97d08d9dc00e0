/*
 * Opens the About, privacy, license and banks pages twice. The first pass runs while the server is
 * up and waits for each page's HTML to appear as rendered text. The second runs after the server
 * is stopped, and the same text must still appear, so it depends on the first pass having kept
 * each page.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ma.souqcard.R;

import java.util.Map;

import org.junit.Test;

public class PagesTest extends AppTest {
  @Test
  public void pagesShowTheirHtmlTextThenShowItFromTheCacheWithTheServerStopped() {
    // Empties each page's static htmlContent so the first pass cannot reuse text left by an
    // earlier test.
    AboutActivity.htmlContent = PrivcayActivity.htmlContent = LicenseActivity.htmlContent = BanksActivity.htmlContent = "";
    Map<Class<? extends Activity>, String> pages = Map.of(
        AboutActivity.class, "We sell prepaid cards to shops.",
        PrivcayActivity.class, "Your data stays with us",
        LicenseActivity.class, "Licensed for use by registered shops only.",
        BanksActivity.class, "First Bank: SA00 0000 0001");
    for (Map.Entry<Class<? extends Activity>, String> page : pages.entrySet()) {
      TextView text = open(page.getKey()).findViewById(R.id.textView);
      waitUntil(() -> text.getText().toString().contains(page.getValue()));
      // No "<" left in the view means the markup was rendered rather than shown as raw HTML.
      assertFalse(text.getText().toString(), text.getText().toString().contains("<"));
    }
    server.stop();
    for (Map.Entry<Class<? extends Activity>, String> page : pages.entrySet()) {
      assertTrue(textOf(open(page.getKey()).findViewById(R.id.textView)).contains(page.getValue()));
    }
  }
}
