/*
 * Balance request history screen. onCreate asks ServerApi.loadMyRassedRequests for
 * AppHelper.accountId, and displayRequests turns the JSON array string into RequestRecord objects.
 * These carry ID, contact, date, done flag, user, requested amount and account name and number,
 * and are shown through RequestReportAdapter in a one-column RecyclerView.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RequestReportAdapter;
import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.RequestRecord;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRequestActivity extends AppCompatActivity {
  /**
   * Rebuilt on each displayRequests call, and null until then.
   */
  public ArrayList<RequestRecord> requestList = null;

  /**
   * Each row must have every key read below, including the balance, IsDeleted and Message fields
   * that the item does not keep. IsDone must also parse as a boolean. The first row that fails
   * ends the loop silently, and the rows before it are still shown. An unparsable string gives an
   * empty list.
   */
  public void displayRequests(String data) {

    this.requestList = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(data);

      for(int i = 0; i < jsonArray.length(); i++) {
        JSONObject rowRecord = jsonArray.getJSONObject(i);

        RequestRecord item = new RequestRecord();

        item.id = rowRecord.getString("ID");
        item.email = rowRecord.getString("Email");
        item.insertedDate = rowRecord.getString("InsertedDate");

        String isDeleted = rowRecord.getString("IsDeleted");

        item.isDone = rowRecord.getBoolean("IsDone");

        item.mobileNo = rowRecord.getString("MobileNo");

        String newBalance = rowRecord.getString("NewBalance");
        String oldBalance = rowRecord.getString("OldBalance");
        String pNewBalance = rowRecord.getString("Pnewbalance");
        String pOldBalance = rowRecord.getString("Poldbalance");

        item.userName = rowRecord.getString("UserName");

        item.requestBalance = rowRecord.getString("RequestBalance");

        String m = rowRecord.getString("Message");

        item.accountName = rowRecord.getString("accountname");
        item.accountNo = rowRecord.getString("accountno");

        requestList.add(item);
      }
    } catch (Exception ignored) {
    }

    RecyclerView recyle_data = (RecyclerView) findViewById(R.id.recyle_data);

    // Layout and adapter are set after the try, so they run whether parsing succeeded or not.
    recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
    recyle_data.setNestedScrollingEnabled(false);

    RequestReportAdapter acct = new RequestReportAdapter(this, requestList);
    recyle_data.setAdapter(acct);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_request);

    // The request list is loaded once for AppHelper.accountId. It does not change until the screen
    // is recreated.
    ServerApi.loadMyRassedRequests(this, AppHelper.accountId);
  }
}
