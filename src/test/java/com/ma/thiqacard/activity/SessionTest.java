/*
 * Covers the drawer's session actions on HomeActivity. Switching the language restarts through the
 * splash and flips the stored "lang" between Arabic and English. Logging out clears the account's
 * push token on the server and the stored ID, after which the drawer falls back to its guest rows.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.Menu;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import org.junit.Test;

public class SessionTest extends AppTest {
  /** Taps the drawer's language row and runs the restarted splash; returns the text it shows. */
  static String switchLanguage() {
    HomeActivity home = open(HomeActivity.class);
    // The language row restarts the app at the splash, which is where the new language first
    // shows.
    row(home, R.id.nav_lang).performClick();
    SplashActivity splash = follow(home, SplashActivity.class);
    return ((TextView) splash.findViewById(R.id.txttxt)).getText().toString();
  }

  @Test
  public void languageSwitchesToEnglishThenBackToArabic() {
    // A fresh install starts in Arabic, so the first switch gives English and the second one
    // returns to Arabic.
    assertEquals("Cards", switchLanguage());
    assertEquals("en", AppHelper.readSecureValue(open(HomeActivity.class), "lang"));
    assertEquals("بطاقات", switchLanguage());
    assertEquals("ar", AppHelper.readSecureValue(open(HomeActivity.class), "lang"));
  }

  @Test
  public void logoutClearsTheTokenThenShowsTheGuestDrawer() {
    signIn("shop", "shop123");
    HomeActivity home = open(HomeActivity.class);
    Menu menu = shadowOf(home).getOptionsMenu();
    waitUntil(() -> menu.findItem(R.id.item_dain).getTitle().toString().contains("40"));
    // The test waits until the server holds a token for account 1, so that the later empty value
    // shows logout cleared it.
    waitUntil(() -> !server.find("accounts", "ID", 1).optString("token").isEmpty());
    ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
    // Waits for the opened drawer to give the logout row a height before tapping it.
    waitUntil(() -> row(home, R.id.nav_logout).getHeight() > 0);
    row(home, R.id.nav_logout).performClick();
    // The balance menu item hides once the screen shows the signed-out state.
    waitUntil(() -> !menu.findItem(R.id.item_money).isVisible());
    assertEquals("", server.find("accounts", "ID", 1).optString("token"));
    // A stored ID of "-1" marks that no account is signed in, as on a fresh start.
    assertEquals("-1", AppHelper.readSecureValue(home, "ID"));
    assertNotNull(row(home, R.id.nav_login));
  }
}
