/*
 * Tests the home screen as a guest: the company grid, the ad slider, the guest drawer and closing
 * the drawer with Back. A second test checks that slides saved on one start still show on the next
 * when the server is down.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;
import com.smarteist.autoimageslider.SliderView;

import java.time.Duration;

import org.junit.Test;

public class HomeTest extends AppTest {
  /** Taps the slide shown and returns the link it opens. */
  static String tapSlide(HomeActivity home) {
    ((ViewGroup) home.findViewById(R.id.imageSlider)).getChildAt(0).performClick();
    // The slide opens its link through an intent, so the intent's data string is the link.
    return nextStarted(home).getDataString();
  }

  @Test
  public void guestSeesCompaniesSliderAndGuestDrawer() {
    HomeActivity home = open(HomeActivity.class);
    ViewGroup grid = home.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(grid).contains("Beta Telecom"));
    assertTrue(textOf(grid).contains("Alpha Mobile"));
    SliderView slider = home.findViewById(R.id.imageSlider);
    waitUntil(() -> slider.getChildCount() == 1);
    // only the active ad is shown: the slider's next page is the same one
    assertEquals("http://example.com/offers", tapSlide(home));
    // Four seconds of looper time lets the slider advance, and with one ad it must still show the
    // same slide.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
    assertEquals("http://example.com/offers", tapSlide(home));
    String drawer = textOf(home.findViewById(R.id.nav_view));
    assertTrue(drawer, drawer.contains(home.getString(R.string.title_login)));
    DrawerLayout layout = home.findViewById(R.id.drawer_layout);
    layout.openDrawer(Gravity.START);
    // Back with the drawer open must close the drawer rather than leave the screen.
    home.onBackPressed();
    assertEquals(false, layout.isDrawerOpen(Gravity.START));
  }

  @Test
  public void nextStartShowsTheCachedSlidesWithTheServerDown() {
    HomeActivity home = open(HomeActivity.class);
    // The ads reply is cached under ext_ads, and waiting for it ensures the next screen has slides
    // to fall back on.
    waitUntil(() -> AppHelper.readSecureValue(home, "ext_ads").contains("slide1.png"));
    server.stop();
    // With the server stopped, the new screen can only show the cached slides.
    HomeActivity next = open(HomeActivity.class);
    assertEquals("http://example.com/offers", tapSlide(next));
  }
}
