/*
 * Exercises signing in and registering. A shop signs in from the guest drawer, and afterwards its
 * drawer, balance and debt menu items and its server-side push token must reflect the account. A
 * plain account gets a drawer without sub-shop rows. Refused sign-ins and registrations must show
 * their toasts, and a newly registered account must be able to sign in.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SignInTest extends AppTest {
  /**
   * Title text of an options-menu item; the balance and debt items carry their amounts in it.
   */
  static String title(Menu menu, int id) {
    return menu.findItem(id).getTitle().toString();
  }

  @Test
  public void shopSignsInFromTheDrawerAndSeesItsDrawerBalanceDebtAndToken() {
    // The test keeps the controller so it can pause the home screen while the login screen is in
    // front and resume it afterwards, as the system would.
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = controller.get();
    Menu menu = shadowOf(home).getOptionsMenu();
    assertFalse(menu.findItem(R.id.item_money).isVisible());
    row(home, R.id.nav_login).performClick();
    controller.pause();
    LoginActivity login = follow(home, LoginActivity.class);
    type(login, R.id.txt_login_username, "shop");
    type(login, R.id.txt_login_password, "shop123");
    login.findViewById(R.id.bt_login).performClick();
    // The login screen finishes itself on success; the stored ID and password are checked only
    // after that.
    waitUntil(login::isFinishing);
    assertEquals("1", AppHelper.readSecureValue(login, "ID"));
    assertEquals("shop123", AppHelper.readSecureValue(login, "password"));
    // After it resumes, the home screen must show the shop's sub-shop row and the visible balance
    // item.
    controller.resume();
    assertNotNull(row(home, R.id.nav_sub_shops));
    assertTrue(menu.findItem(R.id.item_money).isVisible());
    // The balance item's title carries the account balance, 900 here.
    assertTrue(title(menu, R.id.item_money).contains("900"));
    // debt 100 requested - 60 paid by the shop's sub-shop
    waitUntil(() -> title(menu, R.id.item_dain).contains("40"));
    // the next start sends the device's push token for the account
    String token = open(HomeActivity.class).getSharedPreferences("instance_id", 0).getString("token", null);
    // The token kept in the instance_id preferences must equal the one the server holds for
    // account 1.
    waitUntil(() -> token.equals(server.find("accounts", "ID", 1).optString("token")));
  }

  @Test
  public void plainAccountGetsTheDrawerWithoutSubShops() {
    signIn("plain", "plain123");
    HomeActivity home = open(HomeActivity.class);
    assertNull(row(home, R.id.nav_sub_shops));
    assertNotNull(row(home, R.id.nav_logout));
  }

  @Test
  public void signInRefusals() {
    LoginActivity login = open(LoginActivity.class);
    // With both fields empty the screen refuses locally with enter_user_pass.
    login.findViewById(R.id.bt_login).performClick();
    assertEquals(login.getString(R.string.enter_user_pass), toast());
    type(login, R.id.txt_login_username, "shop");
    type(login, R.id.txt_login_password, "wrong");
    login.findViewById(R.id.bt_login).performClick();
    // A wrong password shows the server's message text as it arrives.
    waitUntil(() -> "Wrong username or password".equals(toast()));
    type(login, R.id.txt_login_username, "nobody");
    login.findViewById(R.id.bt_login).performClick();
    // An unknown username gets the app's own username_pass_incorrect text instead.
    waitUntil(() -> login.getString(R.string.username_pass_incorrect).equals(toast()));
    // None of the refusals signs anyone in, so the account ID stays "-1".
    assertEquals("-1", AppHelper.accountId);
    // a reply that does not decrypt reads as "-1"
    assertEquals("-1", AppHelper.decryptAes("AAAA"));
  }

  /**
   * Fills the four registration fields, all fixed except the given username, and submits.
   */
  static void register(RegisterActivity screen, String username) {
    type(screen, R.id.txt_register_username, username);
    type(screen, R.id.txt_register_name, "New Shop");
    type(screen, R.id.txt_register_mobile, "0500000009");
    type(screen, R.id.txt_register_password, "new123");
    screen.findViewById(R.id.bt_register).performClick();
  }

  @Test
  public void registeredAccountCanSignIn() {
    RegisterActivity screen = open(RegisterActivity.class);
    register(screen, "newshop");
    waitUntil(() -> "The account was created".equals(toast()));
    // A successful registration clears the form.
    assertEquals("", textOf(screen.findViewById(R.id.txt_register_username)).trim());
    signIn("newshop", "new123");
    // Signing in stores the ID that the server gave the new account.
    assertEquals(server.find("accounts", "username", "newshop").optString("ID"), AppHelper.accountId);
  }

  @Test
  public void registerRefusals() {
    RegisterActivity screen = open(RegisterActivity.class);
    screen.findViewById(R.id.bt_register).performClick();
    assertEquals(screen.getString(R.string.enter_all_data_to_continue), toast());
    register(screen, "shop");
    waitUntil(() -> "This username is already in use".equals(toast()));
    // The accounts table still has four rows, so the refused duplicate added nothing.
    assertEquals(4, server.tables.get("accounts").size());
  }
}
