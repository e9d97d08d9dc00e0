/*
 * End-to-end tests of browsing and buying cards. One test walks from a company on the home grid to
 * its groups and card types. Others cover buying with the count buttons, the guest and
 * short-balance paths that stop a purchase, and adding to the cart. The amounts helper opens the
 * first card type straight from CardsActivity by setting its static requestUrl.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BrowseBuyTest extends AppTest {
  @Test
  public void companyGroupThenCardTypesAtAccountPrice() {
    signIn("plain", "plain123");
    HomeActivity home = open(HomeActivity.class);
    View grid = home.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(grid).contains("Alpha Mobile"));
    // findViewById returns the first card_name in the grid, so the first company is tapped.
    grid.findViewById(R.id.card_name).performClick();
    CompanyCardActivity company = follow(home, CompanyCardActivity.class);
    View groups = company.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(groups).contains("Alpha Recharge"));
    // A group from another company must not appear.
    assertFalse(textOf(groups).contains("Beta"));
    groups.findViewById(R.id.card_name).performClick();
    CardsActivity cards = follow(company, CardsActivity.class);
    String shown = waitForCards(cards);
    // 6.25 is the price for this account, shown on the line after the card name.
    assertTrue(shown, shown.contains("Alpha 10\n6.25"));
    assertFalse(shown, shown.contains("Alpha 20") || shown.contains("Alpha 50"));
  }

  @Test
  public void buyKeepsCountAndLowersBalanceThenOpensPrint() throws Exception {
    signIn("plain", "plain123");
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
    AmountsActivity amounts = amounts(R.id.item_card_buy_now);
    // The count never drops below 1.
    click(amounts, R.id.image_amount_minus, 1);
    assertEquals("1", textOf(amounts.findViewById(R.id.txt_amount_selected)).trim());
    // Seven taps from 1 end at 6, so the count stops rising there; one minus then gives 5.
    click(amounts, R.id.image_amount_add, 7);
    assertEquals("6", textOf(amounts.findViewById(R.id.txt_amount_selected)).trim());
    click(amounts, R.id.image_amount_minus, 1);
    // At 5 cards the total is 5 × 6.25 = 31.25.
    assertEquals("31.25" + amounts.getString(R.string.sar) + "\n", textOf(amounts.findViewById(R.id.txt_amount_money)));
    click(amounts, R.id.bt_amount_confirm, 1);
    waitUntil(() -> "The cards were bought".equals(toast()));
    PrintsActivity prints = follow(amounts, PrintsActivity.class);
    waitUntil(() -> textOf(prints.cardsText).contains("1001000000000005"));
    // 268.75 + 31.25 = 300, so the plain account is charged exactly the shown total.
    assertEquals(268.75, server.find("accounts", "ID", 3).getDouble("balance"), 0);
    // Pausing and resuming the home screen refreshes the balance shown in its options menu.
    home.pause().resume();
    assertTrue(shadowOf(home.get()).getOptionsMenu().findItem(R.id.item_money).getTitle().toString().contains("268.75"));
  }

  @Test
  public void guestSignsInFirstShortBalanceRefusedCartAdds() throws Exception {
    // No sign-in here: the guest starts directly at the amounts screen.
    AmountsActivity amounts = amounts(R.id.item_card_buy_now);
    click(amounts, R.id.bt_amount_confirm, 1);
    assertEquals(amounts.getString(R.string.login_to_continue), toast());
    follow(amounts, LoginActivity.class);
    signIn("plain", "plain123");
    // The balance is set to 6, below one card's price of 6.25.
    server.find("accounts", "ID", 3).put("balance", 6);
    click(amounts, R.id.bt_amount_confirm, 1);
    waitUntil(() -> "Your balance is not enough".equals(toast()));
    // A refused purchase starts no screen and leaves all five cards of type 1 unsold.
    assertEquals(null, nextStarted(amounts));
    assertEquals(5, server.find("types", "ID", 1).getJSONArray("cards").length());
    AmountsActivity cart = amounts(R.id.item_card_add_to_chart);
    click(cart, R.id.image_amount_add, 1);
    click(cart, R.id.bt_amount_confirm, 1);
    assertEquals(1, AppHelper.cartItems.size());
    assertEquals("Alpha 10", AppHelper.cartItems.get(0).card.name);
    // A count of 2 is the starting 1 plus one tap; adding to the cart closes the screen.
    assertEquals(2, AppHelper.cartItems.get(0).amountCount);
    assertTrue(cart.isFinishing());
  }

  static String waitForCards(CardsActivity cards) {
    View list = cards.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(list).contains("Alpha 10"));
    return textOf(list);
  }

  /** Opens the first card type of the first group through the given button of its row. */
  static AmountsActivity amounts(int button) {
    // The field is static, so it is set before the screen is opened.
    CardsActivity.requestUrl = "1";
    CardsActivity cards = open(CardsActivity.class);
    waitForCards(cards);
    cards.findViewById(button).performClick();
    return follow(cards, AmountsActivity.class);
  }

  static void click(AmountsActivity amounts, int id, int times) {
    for (int i = 0; i < times; i++) amounts.findViewById(id).performClick();
  }
}
