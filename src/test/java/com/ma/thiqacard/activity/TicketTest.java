/*
 * Sends a support ticket as the shop. An empty form is refused locally. A filled one shows a
 * progress dialog until the server has stored the ticket under the shop's ID 1, and the ticket
 * then appears with its text in MyTicketActivity.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ma.souqcard.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TicketTest extends AppTest {
  @Test
  public void aSentTicketReachesTheServerAndIsListed() throws Exception {
    signIn("shop", "shop123");
    AddTicketActivity add = open(AddTicketActivity.class);
    add.findViewById(R.id.bt_send_ticket).performClick();
    assertEquals(add.getString(R.string.enter_all_data_to_tikent), toast());
    type(add, R.id.txt_ticket_title, "Refund");
    type(add, R.id.txt_ticket_message, "Please refund my last card.");
    add.findViewById(R.id.bt_send_ticket).performClick();
    Dialog progress = ShadowDialog.getLatestDialog();
    // The progress dialog appears on the tap, and its closing marks the end of the send; only then
    // is the ticket_added toast checked.
    assertTrue(progress.isShowing());
    waitUntil(() -> !progress.isShowing());
    assertEquals(add.getString(R.string.ticket_added), toast());
    assertEquals("Please refund my last card.", server.find("tickets", "Title", "Refund").getString("Message"));
    assertEquals(1, server.find("tickets", "Title", "Refund").getInt("UserId"));
    View list = open(MyTicketActivity.class).findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(list).contains("Refund"));
    assertTrue(textOf(list).contains("Please refund my last card."));
  }
}
