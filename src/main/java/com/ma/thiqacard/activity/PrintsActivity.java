/*
 * Shows and prints bought cards. onCreate sets the text size from the stored font value. It then
 * either asks the server for the account's latest cards, which come back through showPrintData, or
 * shows the static cards list at once. Printing asks the server for each card again, and
 * showCardInfo sends each reply to the printer, so one tap makes one request and one print job per
 * card. The static cards and afterPurchase fields are how other screens hand data in.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.api.ServerApi;
import app.bluetooth.BluetoothHelper;
import app.data.storage.AppHelper;
import app.data.storage.CardPurchaseRecord;
import app.listeners.DialogDismissListener;
import app.listeners.PrintsFontDecreaseListener;
import app.listeners.PrintsFontIncreaseListener;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the cards to print, either the last purchase (afterPurchase) or the cards handed over in
 * the static list, and prints each one on the Bluetooth printer stored under "address_mac".
 */
public class PrintsActivity extends AppCompatActivity {
  /**
   * Read and reset in onCreate, so one purchase triggers a single reload. Set it before starting
   * this screen.
   */
  public static boolean afterPurchase = false;
  /**
   * Replaced wholesale by showPrintData. Other screens may fill it before starting this activity.
   */
  public static ArrayList<CardPurchaseRecord> cards = new ArrayList<>();
  public TextView cardsText;

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_prints);

    this.cardsText = findViewById(R.id.txt_cards);
    TextView sizeLabel = findViewById(R.id.txt_font_size);
    String font = AppHelper.readSecureValue(this, "font");
    // The size is in dp, so a stored "18" gives 18dp text and the label shows 18.
    this.cardsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(font));
    sizeLabel.setText(font);
    findViewById(R.id.btn_font_up).setOnClickListener(new PrintsFontIncreaseListener(this, cardsText, sizeLabel));
    findViewById(R.id.btn_font_down).setOnClickListener(new PrintsFontDecreaseListener(this, cardsText, sizeLabel));
    findViewById(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        printCards();
      }
    });

    if (afterPurchase) {
      // Cleared first, so a re-created screen shows the cards already loaded into the static list
      // instead of asking again.
      afterPurchase = false;
      ServerApi.loadCardsToPrint(this, AppHelper.accountId);
    } else {
      showCards();
    }
  }

  public void showPrintData(String data) {
    // A fresh list is built before parsing. A reply that fails part way keeps the rows read before
    // the failure and drops the rest. A reply that is not an array shows nothing.
    cards = new ArrayList<>();
    try {
      JSONArray jsonArray = new JSONArray(data);
      for (int i = 0; i < jsonArray.length(); i++) {
        cards.add(readCard(jsonArray.getJSONObject(i)));
      }
    } catch (Exception ignored) {
    }
    showCards();
  }

  public final void showCards() {
    StringBuilder text = new StringBuilder();
    for (CardPurchaseRecord card : cards) {
      // Each card's block already ends in a newline, so this extra one leaves a blank line between
      // cards.
      text.append(cardText(card)).append("\n");
    }
    this.cardsText.setText(text.toString());
  }

  public final void printCards() {
    // printerAddress maps the missing-key marker to an empty string, so an unset printer stops
    // here before any request is sent.
    if (printerAddress().length() == 0) {
      showPrinterDialog(getString(R.string.printer_not_set));
      return;
    }
    // Each card is looked up on the server again. The printing happens later in showCardInfo, once
    // per reply.
    for (CardPurchaseRecord card : cards) {
      ServerApi.loadCardInfo(this, AppHelper.accountId, card.id);
    }
  }

  /**
   * The reply holds the card's row when it belongs to the account; any other reply prints
   * nothing.
   */
  public void showCardInfo(String data) {
    CardPurchaseRecord card;
    try {
      // Only the first row is used. An empty array, a reply that is not JSON, or a row missing any
      // field lands in the catch and prints nothing, without a message.
      card = readCard(new JSONArray(data).getJSONObject(0));
    } catch (Exception e) {
      return;
    }
    // A new helper per card opens and closes its own socket, and the two trailing newlines feed
    // paper between cards. Each failed print shows its own dialog, so three failed cards show
    // three dialogs.
    if (!new BluetoothHelper(null).print(printerAddress(), cardText(card) + "\n\n")) {
      showPrinterDialog(getString(R.string.print_failed));
    }
  }

  public final String printerAddress() {
    String address = AppHelper.readSecureValue(this, "address_mac");
    // The "No KEY" reply is treated as unset and turned into "", so callers only need to test the
    // length.
    return address.equals("No KEY") ? "" : address;
  }

  public final void showPrinterDialog(String message) {
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog_printer);
    ((TextView) dialog.findViewById(R.id.txt_message)).setText(message);
    dialog.findViewById(R.id.btn_close).setOnClickListener(new DialogDismissListener(this, dialog));
    dialog.show();
  }

  public final String cardText(CardPurchaseRecord card) {
    // Labels come from string resources, so the text follows the app's language. The date goes
    // through AppHelper.parseJsonDate before it is shown.
    return card.companyName + "\n" + card.productName + "\n"
        + getString(R.string.card_number2) + card.cardNumber + "\n"
        + getString(R.string.serial) + card.cardSerial + "\n"
        + getString(R.string.s3er_bataka) + card.price + "\n"
        + AppHelper.parseJsonDate(card.date) + "\n";
  }

  /**
   * Every key must be present, since getString throws on a missing key and callers catch that.
   * Keys are case-sensitive, so newbalance and oldbalance must stay lower-case.
   */
  public static CardPurchaseRecord readCard(JSONObject row) throws Exception {
    CardPurchaseRecord item = new CardPurchaseRecord();
    item.id = row.getString("ID");
    item.companyName = row.getString("CompanyName");
    item.productName = row.getString("ProductName");
    item.price = row.getString("Price");
    item.cardNumber = row.getString("CardNumber");
    item.cardSerial = row.getString("CardSerial");
    item.newBalance = row.getString("newbalance");
    item.date = row.getString("Date");
    item.oldBalance = row.getString("oldbalance");
    return item;
  }
}
