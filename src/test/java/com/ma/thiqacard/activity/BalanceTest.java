/*
 * End-to-end tests of balance requests. A sub-shop sends one, and both it and its parent shop see
 * it listed. The shop then charges two requests, one as cash and one on credit, and the balances
 * are checked on the device and on the server.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import org.json.JSONObject;
import org.junit.Test;

public class BalanceTest extends AppTest {
  @Test
  public void subShopSendsRequestSeenInBothLists() throws Exception {
    signIn("sub", "sub123");
    AddRequestRassedActivity form = open(AddRequestRassedActivity.class);
    View send = form.findViewById(R.id.bt_request_raseed);
    send.performClick(); // mobile and email come filled from the account
    assertEquals(form.getString(R.string.enter_account_convert), toast());
    type(form, R.id.txt_convert_bank_account, "SA99 0001");
    type(form, R.id.txt_convert_name, "Kiosk Owner");
    type(form, R.id.txt_request_rassed, "75");
    send.performClick();
    // The form clears its fields after a successful send, which marks the reply as handled.
    waitUntil(() -> form.mobileField.length() == 0);
    assertEquals(form.getString(R.string.rassed_added), toast());
    JSONObject sent = server.find("requests", "accountno", "SA99 0001");
    // The amount is stored as a number, and the mobile comes from the sub account.
    assertEquals(75, sent.getDouble("RequestBalance"), 0);
    assertEquals("0500000002", sent.getString("MobileNo"));
    View mine = open(MyRequestActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(mine).contains("SA99 0001"));
    signIn("shop", "shop123");
    View shops = open(SubShopRassedRequestActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(shops).contains("SA99 0001"));
  }

  @Test
  public void shopChargesRequestsInCashAndOnCredit() throws Exception {
    // The second request is a copy of request 1 with its own ID and an amount of 30.
    server.tables.get("requests").add(new JSONObject(server.find("requests", "ID", 1).toString()).put("ID", 2).put("RequestBalance", 30));
    signIn("shop", "shop123");
    ViewGroup list = open(SubShopRassedRequestActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> list.getChildCount() == 2);
    list.getChildAt(0).findViewById(R.id.bt_add_rassed_cash).performClick();
    // A charged row hides its other button, which signals that the reply arrived.
    waitUntil(() -> list.getChildAt(0).findViewById(R.id.bt_add_rassed_ajel).getVisibility() == View.INVISIBLE);
    // The shop's balance drops by each amount charged: 50 for request 1 gives 850, then 30 for
    // request 2 gives 820.
    assertEquals("850", AppHelper.balance);
    list.getChildAt(1).findViewById(R.id.bt_add_rassed_ajel).performClick();
    waitUntil(() -> list.getChildAt(1).findViewById(R.id.bt_add_rassed_cash).getVisibility() == View.INVISIBLE);
    assertEquals("820", AppHelper.balance);
    assertEquals(820, server.find("accounts", "ID", 1).getDouble("balance"), 0);
    assertEquals(280, server.find("accounts", "ID", 2).getDouble("balance"), 0);
    // Cash records the amount as paid, while the credit charge marks the request done with nothing
    // paid.
    assertEquals(50, server.find("requests", "ID", 1).getDouble("Paied"), 0);
    assertEquals(true, server.find("requests", "ID", 2).getBoolean("IsDone"));
    assertEquals(0, server.find("requests", "ID", 2).getDouble("Paied"), 0);
  }
}
