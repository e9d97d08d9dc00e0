/*
 * End-to-end tests of the account screens against the test server: editing the shop's details and
 * changing a password. Each test signs in through the real login screen and drives the form by
 * typing into fields and clicking. It then checks both the toasts and the rows stored on the
 * server.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ma.souqcard.R;

import org.json.JSONObject;
import org.junit.Test;

public class AccountTest extends AppTest {
  /**
   * Collects all texts on the screen, each followed by a newline, so checking value + "\n"
   * requires some field to end with that value.
   */
  static String shown(MyAccountsActivity screen) {
    return textOf(screen.findViewById(android.R.id.content));
  }

  @Test
  public void myAccountShowsTheStoredValuesAndSavesNewOnes() throws Exception {
    signIn("shop", "shop123");
    MyAccountsActivity screen = open(MyAccountsActivity.class);
    for (String value : new String[] {"shop", "Main Shop", "0500000001", "shop@example.com", "0110000001", "0119000001", "1 Market St"}) {
      assertTrue(value, shown(screen).contains(value + "\n"));
    }
    // An empty mobile must be refused locally with a toast.
    type(screen, R.id.txt_mobile, "");
    screen.findViewById(R.id.bt_refresh_my_account_data).performClick();
    assertEquals(screen.getString(R.string.enter_mobile_to_continue), toast());
    type(screen, R.id.txt_mobile, "0555555555");
    type(screen, R.id.txt_name, "New Name");
    type(screen, R.id.txt_email, "new@example.com");
    type(screen, R.id.txt_address, "9 New St");
    screen.findViewById(R.id.bt_refresh_my_account_data).performClick();
    // Saving goes through the server, so the toast is awaited rather than read at once.
    waitUntil(() -> screen.getString(R.string.change_saved).equals(toast()));
    JSONObject account = server.find("accounts", "ID", 1);
    // phone was not typed, so it must keep its stored value while the four edited fields change.
    assertEquals("New Name 0555555555 new@example.com 9 New St 0110000001",
        String.join(" ", account.getString("name"), account.getString("mobile"), account.getString("email"),
            account.getString("address"), account.getString("phone")));
    // A freshly opened screen must show the saved values, not the ones it started with.
    String again = shown(open(MyAccountsActivity.class));
    assertTrue(again, again.contains("New Name\n") && again.contains("0555555555\n") && again.contains("new@example.com\n") && again.contains("9 New St\n"));
  }

  @Test
  public void changePasswordRefusesMismatchAndWrongCurrentThenSignsInWithTheNewOne() throws Exception {
    signIn("plain", "plain123");
    ChangePasswordsActivity screen = open(ChangePasswordsActivity.class);
    // With every field empty, the missing-input check must fire first.
    screen.findViewById(R.id.bt_change_password).performClick();
    assertEquals(screen.getString(R.string.enter_old_pass_new), toast());
    type(screen, R.id.txt_current_password, "wrong");
    type(screen, R.id.txt_new_password, "fresh1");
    type(screen, R.id.txt_new_confirm_password, "fresh2");
    screen.findViewById(R.id.bt_change_password).performClick();
    // The mismatch check runs locally even though the current password is also wrong.
    assertEquals(screen.getString(R.string.password_not_match), toast());
    type(screen, R.id.txt_new_confirm_password, "fresh1");
    screen.findViewById(R.id.bt_change_password).performClick();
    waitUntil(() -> screen.getString(R.string.change_password_failed).equals(toast()));
    // The refused attempt must leave the server's password unchanged.
    assertEquals("plain123", server.find("accounts", "ID", 3).getString("password"));
    type(screen, R.id.txt_current_password, "plain123");
    screen.findViewById(R.id.bt_change_password).performClick();
    waitUntil(() -> screen.getString(R.string.password_changed).equals(toast()));
    // Signing in with the new password proves the change, and account 3 is the plain user.
    signIn("plain", "fresh1");
    assertEquals("3", app.data.storage.AppHelper.accountId);
  }
}
