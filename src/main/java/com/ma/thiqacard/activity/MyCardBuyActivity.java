/*
 * Card purchase history screen filtered by a date range. Two DatePickerDialogs, opened from the
 * from and to views, show the picked day as d-m-yyyy. They also store it in fromDate or toDate as
 * a Unix-seconds string from AppHelper.dateToUnixSeconds. The refresh button calls reloadCards,
 * which sends the current range with AppHelper.accountId to ServerApi.loadMyCardBuys. displayCards
 * parses a JSON array string into CardPurchaseRecord objects and shows them with MyCardBuyAdapter
 * in a one-column list.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MyCardBuyAdapter;
import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.CardPurchaseRecord;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCardBuyActivity extends AppCompatActivity {
  /**
   * The first load in onCreate, and any reload before a date is picked, sends these default
   * strings as the range.
   */
  public String fromDate = "0000000000";
  public String toDate = "9999999999";
  public TextView fromDateText;
  public DatePickerDialog fromDatePicker;
  public TextView toDateText;
  public DatePickerDialog toDatePicker;
  /**
   * Replaced by a new list on every displayCards call, and null until the first one.
   */
  public ArrayList<CardPurchaseRecord> cardList = null;

  /**
   * The catch is empty and the adapter is set after it, so a failure partway still shows the rows
   * read so far. For example, three good rows followed by a row missing Price show those three,
   * and an unparsable string shows an empty list.
   */
  public void displayCards(String data) {

    this.cardList = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(data);

      for(int i = 0; i < jsonArray.length(); i++) {
        JSONObject rowRecord = jsonArray.getJSONObject(i);

        CardPurchaseRecord item = new CardPurchaseRecord();

        item.id = rowRecord.getString("ID");
        item.companyName = rowRecord.getString("CompanyName");
        item.productName = rowRecord.getString("ProductName");
        item.price = rowRecord.getString("Price");
        item.cardNumber = rowRecord.getString("CardNumber");
        item.cardSerial = rowRecord.getString("CardSerial");
        item.newBalance = rowRecord.getString("newbalance");
        item.date = rowRecord.getString("Date");
        item.oldBalance = rowRecord.getString("oldbalance");

        cardList.add(item);
      }
    } catch (Exception ignored) {
    }

    RecyclerView recyle_data = (RecyclerView) findViewById(R.id.recyle_data);

    recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
    recyle_data.setNestedScrollingEnabled(false);

    MyCardBuyAdapter acct = new MyCardBuyAdapter(this, cardList);
    recyle_data.setAdapter(acct);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_card_buy);

    this.fromDateText = (TextView) findViewById(R.id.txt_date1);
    this.toDateText = (TextView) findViewById(R.id.txt_date2);

    Calendar newCalendar = Calendar.getInstance();
    fromDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added only for display. Picking day 5 of the third
        // month shows 5-3-year, while 2 goes to dateToUnixSeconds.
        fromDateText.setText(dayOfMonth   + "-" + (monthOfYear+1) + "-" + year);
        // Picking a date only stores it, and no request is sent until the refresh button is
        // pressed.
        fromDate = "" + AppHelper.dateToUnixSeconds(year, monthOfYear, dayOfMonth);

      }

    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    Calendar newCalendar2 = Calendar.getInstance();
    toDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        toDateText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
        toDate = "" + AppHelper.dateToUnixSeconds(year, monthOfYear, dayOfMonth);
      }

    }, newCalendar2.get(Calendar.YEAR), newCalendar2.get(Calendar.MONTH), newCalendar2.get(Calendar.DAY_OF_MONTH));


    findViewById(R.id.date1_from).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          fromDatePicker.show();
        }

      }
    );
    findViewById(R.id.date2_to).setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
          toDatePicker.show();
        }

      }
    );


    ServerApi.loadMyCardBuys(this, AppHelper.accountId, fromDate, toDate);

    findViewById(R.id.bt_refresh_my_card_data).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        MyCardBuyActivity.reloadCards(MyCardBuyActivity.this);
      }
    });
  }

  /**
   * Static entry used by the refresh listener, and it only forwards to loadCards on the given
   * activity.
   */
  public static void reloadCards(MyCardBuyActivity activity) {
    activity.loadCards();
  }

  /**
   * fromDate and toDate are read at call time, so the latest choices from both dialogs are sent.
   */
  public final void loadCards() {
    ServerApi.loadMyCardBuys(this, AppHelper.accountId, fromDate, toDate);
  }
}
