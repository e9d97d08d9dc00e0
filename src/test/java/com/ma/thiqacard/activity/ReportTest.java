/*
 * Signs in as the shop account and checks three report screens against server data. These are the
 * account-money and product-purchase lists, the gains screen whose two tabs load unpaid and then
 * paid gains, and the sub-shop account report.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ma.souqcard.R;

import org.junit.Test;

public class ReportTest extends AppTest {
  @Test
  public void accountAndProductReportsListTheAccountsRows() {
    signIn("shop", "shop123");
    View moves = open(MyAccountMoneyReportActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(moves).contains("Balance top-up"));
    assertTrue(textOf(moves).contains("1006"));
    View buys = open(ProductBuyReportActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(buys).contains("Alpha 10"));
    assertTrue(textOf(buys).contains("1006"));
  }

  @Test
  public void gainsTabsLoadUnpaidThenPaid() {
    signIn("shop", "shop123");
    MyGainActivity gains = open(MyGainActivity.class);
    View list = gains.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(list).contains("Beta 15"));
    // The first tab lists unpaid gains only, so the paid entry must be absent.
    assertFalse(textOf(list).contains("Alpha 10"));
    ViewGroup tabs = gains.findViewById(R.id.tab);
    // The first tab starts selected; tapping the second must move the selection and reload the
    // list.
    assertTrue(tabs.getChildAt(0).isSelected() && !tabs.getChildAt(1).isSelected());
    tabs.getChildAt(1).performClick();
    assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
    waitUntil(() -> textOf(list).contains("Alpha 10"));
    // After the reload the unpaid entry is gone, so the list was replaced rather than added to.
    assertFalse(textOf(list).contains("Beta 15"));
  }

  @Test
  public void subShopAccountReportListsTheSubShopsMovements() {
    signIn("shop", "shop123");
    View list = open(SubShopAccountReportActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(list).contains("Balance added by the shop"));
    assertTrue(textOf(list).contains("213.25"));
  }
}
