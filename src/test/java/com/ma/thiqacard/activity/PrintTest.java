/*
 * Drives card printing over Bluetooth against Robolectric's shadow adapter. It covers listing a
 * purchase's cards and sending them to the stored printer, the no-printer dialog and the font-size
 * control, and choosing a printer from paired and scanned devices. It also covers reprinting a row
 * from the purchase history and filtering that history by date. printer() must run before any
 * screen that looks for the paired device.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.bluetooth.BluetoothHelper;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import java.io.InputStream;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

public class PrintTest extends AppTest {
  /**
   * Address of the one paired device that printer() creates; tests store it as address_mac to
   * select that printer.
   */
  static final String MAC = "00:11:22:33:44:55";

  @Test
  public void afterPurchaseListsCardsAndPrintsOnStoredPrinter() throws Exception {
    signIn("sub", "sub123");
    printer();
    // Static flag that PrintsActivity reads when it starts; it is set before open() so the screen
    // sees it, and the test then expects card 1005000000000000 to be listed.
    PrintsActivity.afterPurchase = true;
    PrintsActivity prints = open(PrintsActivity.class);
    waitUntil(() -> textOf(prints.cardsText).contains("1005000000000000"));
    // The print button reads the stored address; without it the tap shows the printer_not_set
    // dialog that the next test checks.
    AppHelper.saveSecureValue(prints, "address_mac", MAC);
    prints.findViewById(R.id.btn_print).performClick();
    // Takes the shadow RFCOMM socket on BluetoothHelper.SERIAL_PORT for the stored device and the
    // stream that collects whatever the app wrote to it.
    InputStream sink = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
        .createRfcommSocketToServiceRecord(BluetoothHelper.SERIAL_PORT)).getOutputStreamSink();
    // The latest dialog is the one shown while printing; once it closes, the server update and the
    // write are expected to be done.
    waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    // Purchase row 2 must now be flagged as printed on the server.
    assertTrue(server.find("purchases", "ID", 2).getBoolean("IsPrint"));
    // The available() bytes are all that has been written so far; decoded as UTF-8 they must
    // include the card number.
    String printed = new String(sink.readNBytes(sink.available()), "UTF-8");
    assertTrue(printed, printed.contains("1005000000000000"));
  }

  @Test
  public void noPrinterDialogClosesAndFontUpGrows() {
    PrintsActivity prints = open(PrintsActivity.class);
    // With no address_mac stored, the print tap shows a dialog instead of connecting.
    prints.findViewById(R.id.btn_print).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(prints.getString(R.string.printer_not_set), textOf(dialog.findViewById(R.id.txt_message)).trim());
    dialog.findViewById(R.id.btn_close).performClick();
    assertFalse(dialog.isShowing());
    // The size is taken before the tap so that growth can be compared afterwards.
    float size = prints.cardsText.getTextSize();
    prints.findViewById(R.id.btn_font_up).performClick();
    // One step up stores and shows "11", and the card text must then be larger.
    assertEquals("11", AppHelper.readSecureValue(prints, "font"));
    assertEquals("11", ((TextView) prints.findViewById(R.id.txt_font_size)).getText());
    assertTrue(prints.cardsText.getTextSize() > size);
  }

  @Test
  public void pairedDeviceTapStoresAddressAndScanListsFound() {
    printer();
    DeviceListActivity list = open(DeviceListActivity.class);
    ListView paired = list.findViewById(R.id.paired_devices);
    // Each paired row reads as the device name, a line break, then the address.
    assertTrue(textOf(paired).contains("Printer\n" + MAC));
    list.findViewById(R.id.button_scan).performClick();
    BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
    // The found device arrives the way the system delivers it, as an ACTION_FOUND broadcast
    // carrying the device extra, and must show in the new-devices list.
    list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
    waitUntil(() -> textOf(list.findViewById(R.id.new_devices)).contains("66:77:88:99:AA:BB"));
    // Tapping the first paired row saves its address as the printer and closes the list.
    shadowOf(paired).performItemClick(0);
    assertEquals(MAC, AppHelper.readSecureValue(list, "address_mac"));
    assertTrue(list.isFinishing());
  }

  @Test
  public void myPurchasesInRangeAndRowPrintOpensIt() {
    signIn("shop", "shop123");
    MyCardBuyActivity buys = open(MyCardBuyActivity.class);
    View rows = buys.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(rows).contains("1001000000000000"));
    // The first row's print button opens PrintsActivity for that card.
    rows.findViewById(R.id.bt_print_card).performClick();
    PrintsActivity prints = follow(buys, PrintsActivity.class);
    assertTrue(textOf(prints.cardsText).contains("1001000000000000"));
    buys.findViewById(R.id.date1_from).performClick();
    // DatePicker months are zero-based, so this is 1 January 2030; confirming closes the picker.
    buys.fromDatePicker.updateDate(2030, 0, 1);
    buys.fromDatePicker.getButton(Dialog.BUTTON_POSITIVE).performClick();
    waitUntil(() -> !buys.fromDatePicker.isShowing());
    // Refreshing with a start date after every listed purchase must leave the list empty.
    buys.findViewById(R.id.bt_refresh_my_card_data).performClick();
    waitUntil(() -> textOf(rows).isEmpty());
  }

  /** A paired printer on an enabled Bluetooth adapter. */
  static void printer() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
    shadowOf(device).setName("Printer");
    // setBondedDevices replaces the adapter's bonded set with just this device, so it is the only
    // paired row.
    shadowOf(adapter).setBondedDevices(Set.of(device));
  }
}
