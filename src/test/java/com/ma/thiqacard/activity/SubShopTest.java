/*
 * Tests a shop managing its sub-shops. It covers finding one by name, adding and taking back
 * balance through AddRassedActivity, creating a new sub-shop, and the debt report's totals and
 * search. AddRassedActivity is always reached from a list row and then checked by openFrom.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ma.souqcard.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class SubShopTest extends AppTest {
  /**
   * Asserts that the previous screen asked for AddRassedActivity, then opens it and checks that it
   * was filled in for the "sub" account.
   */
  static AddRassedActivity openFrom(android.app.Activity from) {
    assertEquals(AddRassedActivity.class.getName(), nextStarted(from).getComponent().getClassName());
    AddRassedActivity add = open(AddRassedActivity.class);
    assertEquals("sub", add.usernameField.getText().toString());
    return add;
  }

  /**
   * Paied value of the newest row in the server's movements table, that is, what the last transfer
   * recorded as paid.
   */
  double lastPaied() throws Exception {
    List<JSONObject> moves = server.tables.get("movements");
    return moves.get(moves.size() - 1).getDouble("Paied");
  }

  @Test
  public void subShopsListSearchAndBalance() throws Exception {
    signIn("shop", "shop123");
    SubCartActivity subs = open(SubCartActivity.class);
    ViewGroup list = subs.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(list).contains("Corner Kiosk"));
    // A search with no match must empty the list; "Corner" then narrows it to the one sub-shop.
    type(subs, R.id.txt_search, "zzz");
    subs.findViewById(R.id.bt_search).performClick();
    waitUntil(() -> list.getChildCount() == 0);
    type(subs, R.id.txt_search, "Corner");
    subs.findViewById(R.id.bt_search).performClick();
    waitUntil(() -> list.getChildCount() == 1);
    list.findViewById(R.id.bt_item_add_rassed_to_shop).performClick();
    AddRassedActivity add = openFrom(subs);
    String sar = add.getString(R.string.sar), paid = add.getString(R.string.paied_money);
    type(add, R.id.txt_request_rassed, "100");
    type(add, R.id.txt_request_rassed_paied, "20");
    // With cash chosen, the paid total is the amount plus the extra: 100 + 20 shows 120.0, and the
    // server records 120 paid.
    add.cashRadio.performClick();
    assertEquals(paid + "120.0" + sar, add.fullRassedText.getText().toString());
    add.addButton.performClick();
    // The sub-shop's balance goes from 200 to 300.
    waitUntil(() -> add.rassedField.getText().toString().equals("300"));
    assertEquals(120, lastPaied(), 0);
    type(add, R.id.txt_request_rassed, "50");
    type(add, R.id.txt_request_rassed_paied, "10");
    // With ajel chosen, only the entered 10 counts as paid, while the balance still rises by 50 to
    // 350.
    add.ajelRadio.performClick();
    assertEquals(paid + "10.0" + sar, add.fullRassedText.getText().toString());
    add.addButton.performClick();
    waitUntil(() -> add.rassedField.getText().toString().equals("350"));
    assertEquals(10, lastPaied(), 0);
    type(add, R.id.txt_request_rassed, "400");
    // Taking back 400 from a balance of 350 is refused on the screen itself.
    add.deleteButton.performClick();
    assertEquals(add.getString(R.string.balance_not_enugh), toast());
    type(add, R.id.txt_request_rassed, "30");
    add.deleteButton.performClick();
    // Taking back 30 leaves 320, both on screen and on the server's account 2.
    waitUntil(() -> add.rassedField.getText().toString().equals("320"));
    assertEquals(320, server.find("accounts", "ID", 2).getDouble("balance"), 0);
    type(add, R.id.txt_request_rassed, "5000"); // more than the shop's 780
    add.cashRadio.performClick();
    // The shop's 780 is its 900, less the 100 and 50 given, plus the 30 taken back; the server
    // refuses 5000, and the sub-shop keeps 320.
    add.addButton.performClick();
    waitUntil(() -> "Your balance is not enough".equals(toast()));
    assertEquals("320", add.rassedField.getText().toString());
  }

  @Test
  public void shopAddsSubShop() throws Exception {
    signIn("shop", "shop123");
    AddShopActivity form = open(AddShopActivity.class);
    View save = form.findViewById(R.id.bt_register);
    // Saving an empty form is refused locally.
    save.performClick();
    assertEquals(form.getString(R.string.enter_all_data_to_continue), toast());
    type(form, R.id.txt_register_username, "newsub");
    type(form, R.id.txt_register_name, "New Kiosk");
    type(form, R.id.txt_register_mobile, "0500000009");
    type(form, R.id.txt_register_password, "new123");
    save.performClick();
    // On success the form clears, and the new row's parent is 1, the signed-in shop's ID.
    waitUntil(() -> form.usernameField.length() == 0);
    assertEquals(1, server.find("accounts", "username", "newsub").getInt("parent"));
    View list = open(SubCartActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(list).contains("New Kiosk"));
  }

  @Test
  public void debtReportTotalsSearchAndAddBalance() {
    signIn("shop", "shop123");
    MadianActivity debts = open(MadianActivity.class);
    ViewGroup list = debts.findViewById(R.id.recyle_data);
    waitUntil(() -> list.getChildCount() == 1);
    String sums = textOf((View) debts.findViewById(R.id.txt_sum_request).getParent());
    // The totals show requested 100, paid 60 and remaining 40, each on its own line within the
    // parent's text.
    assertTrue(sums, sums.contains("\n100\n") && sums.contains("\n60\n") && sums.contains("\n40\n"));
    assertTrue(textOf(list).contains("40.0"));
    list.findViewById(R.id.bt_add_rassed).performClick();
    // The row's add button opens AddRassedActivity showing the sub-shop's current balance.
    assertEquals("213.25", openFrom(debts).rassedField.getText().toString());
    type(debts, R.id.txt_search, "zzz");
    debts.findViewById(R.id.bt_search).performClick();
    waitUntil(() -> list.getChildCount() == 0);
    // The totals follow the filtered set, so an empty search result gives 0.
    waitUntil(() -> textOf(debts.findViewById(R.id.txt_sum_request)).contains("\n0\n"));
  }
}
