/*
 * Base for the Robolectric tests. It gives each test its own server plus helpers to open screens,
 * type, tap drawer rows, read shown text and follow started activities. Server replies arrive
 * asynchronously, so tests call waitUntil, which idles the main looper between polls until a
 * condition holds. Screens are built with setup(), which runs them through create, start and
 * resume.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ServerApi;
import app.data.storage.AppHelper;

import com.google.android.material.navigation.NavigationView;
import com.ma.souqcard.R;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/**
 * Starts the server stand-in on a free port for each test, points ServerApi at it and runs the
 * splash screen's start-up, so each test begins as a fresh install seen by a guest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  public ShopServer server;

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, which is read back through port().
    server = ShopServer.start(0);
    // ServerApi's URLs are static, so they are reset before every test, with the asmx and shop
    // image URLs derived from the base.
    ServerApi.baseUrl = "http://127.0.0.1:" + server.port() + "/";
    ServerApi.asmxUrl = ServerApi.baseUrl + "android.asmx";
    ServerApi.shopImagesUrl = ServerApi.baseUrl + "images/Shop/";
    // The cart is a static list and would otherwise carry items from one test into the next.
    AppHelper.cartItems.clear();
    Robolectric.buildActivity(SplashActivity.class).setup();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Runs the main looper until the condition holds, as replies arrive from the server. */
  public static void waitUntil(BooleanSupplier condition) {
    // A ten-second limit; past it the assertion fails the test with "timed out".
    long deadline = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      // Idling the main looper runs the callbacks posted by background replies, such as
      // onPostExecute.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  public static <T extends Activity> T open(Class<T> screen) {
    return Robolectric.buildActivity(screen).setup().get();
  }

  /** Signs in through LoginActivity as a user would. */
  public static void signIn(String username, String password) {
    LoginActivity login = open(LoginActivity.class);
    type(login, R.id.txt_login_username, username);
    type(login, R.id.txt_login_password, password);
    login.findViewById(R.id.bt_login).performClick();
    // Login finishes itself on success, so isFinishing marks a completed sign-in. A refused
    // sign-in never finishes and ends in the timeout.
    waitUntil(login::isFinishing);
  }

  public static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** Every text shown in the view and its children, one per line. */
  public static String textOf(View view) {
    if (view instanceof TextView) {
      // A TextView subclass such as EditText or Button also ends the walk here, so its own text
      // counts.
      return ((TextView) view).getText() + "\n";
    }
    StringBuilder text = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        text.append(textOf(((ViewGroup) view).getChildAt(i)));
      }
    }
    return text.toString();
  }

  /** The drawer's row of a menu item (tap it with performClick), or null when the drawer has none. */
  public static View row(Activity home, int itemId) {
    NavigationView nav = home.findViewById(R.id.nav_view);
    MenuItem item = nav.getMenu().findItem(itemId);
    ArrayList<View> rows = new ArrayList<>();
    if (item != null) {
      // findViewsWithText matches by substring and ignores case, so the rows are filtered below
      // for an exact title.
      nav.findViewsWithText(rows, item.getTitle(), View.FIND_VIEWS_WITH_TEXT);
    }
    for (View row : rows) {
      // item is not null in this loop, since rows stays empty when it is null.
      if (item.getTitle().toString().equals(((TextView) row).getText().toString())) {
        return row;
      }
    }
    return null;
  }

  public static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  public static Intent nextStarted(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Opens the screen that activity started last, which must be screen. */
  public static <T extends Activity> T follow(Activity activity, Class<T> screen) {
    Intent next = nextStarted(activity);
    // Fails the test if another screen was started. When nothing was started, next is null and the
    // call throws.
    org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
    // The screen is built from the captured intent, so its extras reach it.
    return Robolectric.buildActivity(screen, next).setup().get();
  }
}
