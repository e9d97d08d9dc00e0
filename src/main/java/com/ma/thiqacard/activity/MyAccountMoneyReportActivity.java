/*
 * Account money report screen. onCreate asks ServerApi.loadAccountMoneyReport for
 * AppHelper.accountId, and displayMoneyReport turns a JSON array string into AccountReportItem
 * rows shown through SimpleReportAdapter in a one-column RecyclerView. Each row keeps its
 * balances, ID, message, contact and date as strings.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SimpleReportAdapter;
import app.api.ServerApi;
import app.data.storage.AccountReportItem;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAccountMoneyReportActivity extends AppCompatActivity {
  /**
   * Every key read below must be present in every row, because getString throws on a missing one.
   * The catch swallows that and no adapter is set, so the list keeps what it showed before, which
   * on first load is nothing. An empty array sets an adapter with no rows.
   */
  public void displayMoneyReport(String data) {

    try {
      JSONArray jsonArray = new JSONArray(data);

      ArrayList<AccountReportItem> mostfadeedList = new ArrayList();
      for(int i = 0; i < jsonArray.length(); i++) {
        AccountReportItem item = new AccountReportItem();

        JSONObject rowRecord = jsonArray.getJSONObject(i);

        item.oldBalance = rowRecord.getString("OldBalance");
        item.newBalance = rowRecord.getString("NewBalance");
        item.requestBalance = rowRecord.getString("RequestBalance");
        String accountName = rowRecord.getString("accountname");

        item.id = rowRecord.getString("ID");
        item.message = rowRecord.getString("Message");
        item.email = rowRecord.getString("Email");
        item.insertedDate = rowRecord.getString("InsertedDate");
        item.mobileNo = rowRecord.getString("MobileNo");
        item.userName = rowRecord.getString("UserName");

        mostfadeedList.add(item);
      }

      RecyclerView recyle_data = (RecyclerView) findViewById(R.id.recyle_data);

      recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
      recyle_data.setNestedScrollingEnabled(false);

      SimpleReportAdapter acct = new SimpleReportAdapter(this, mostfadeedList);
      recyle_data.setAdapter(acct);

    } catch (Exception ignored) {
      String e = ignored.getMessage();


    }
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_account_money_report);

    // The report is loaded once on create for AppHelper.accountId. This screen has no refresh
    // control.
    ServerApi.loadAccountMoneyReport(this, AppHelper.accountId);
  }
}
