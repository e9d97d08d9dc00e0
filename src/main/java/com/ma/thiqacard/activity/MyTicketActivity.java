/*
 * Ticket list screen. onCreate asks ServerApi.loadMyTickets for AppHelper.accountId, and
 * displayTickets parses the JSON array string into TicketItem objects with ID, date, done flag,
 * user name, message and title. These are shown through TicketAdapter in a one-column
 * RecyclerView.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TicketAdapter;
import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.TicketItem;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTicketActivity extends AppCompatActivity {
  /**
   * Replaced on each displayTickets call, and null before the first reply.
   */
  public ArrayList<TicketItem> ticketList = null;

  /**
   * A row missing a key, or with an IsDone that is not a boolean, stops parsing. Earlier rows are
   * kept and the adapter is still set, so the screen shows a shorter list rather than nothing, and
   * an unparsable string shows an empty one.
   */
  public void displayTickets(String data) {

    this.ticketList = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(data);

      for(int i = 0; i < jsonArray.length(); i++) {
        JSONObject rowRecord = jsonArray.getJSONObject(i);

        TicketItem item = new TicketItem();

        item.id = rowRecord.getString("ID");
        item.insertedDate = rowRecord.getString("InsertedDate");

        item.isDone = rowRecord.getBoolean("IsDone");

        item.userName = rowRecord.getString("UserName");
        item.message = rowRecord.getString("Message");
        item.title = rowRecord.getString("Title");

        ticketList.add(item);
      }
    } catch (Exception ignored) {
    }

    RecyclerView recyle_data = (RecyclerView) findViewById(R.id.recyle_data);

    recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
    recyle_data.setNestedScrollingEnabled(false);

    TicketAdapter acct = new TicketAdapter(this, ticketList);

    recyle_data.setAdapter(acct);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_ticket);

    // The tickets are loaded once for AppHelper.accountId, with no refresh control here.
    ServerApi.loadMyTickets(this, AppHelper.accountId);
  }
}
