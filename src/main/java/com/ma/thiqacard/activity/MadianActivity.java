/*
 * Madian report screen. onCreate, and later the search button, ask ServerApi.loadMadianReport for
 * AppHelper.accountId and AppHelper.isShop with the trimmed search text. displayMadianData takes
 * two JSON array strings. The first row of the second one fills three total views. The first one
 * becomes AccountReportItem rows in a one-column RecyclerView. Any parsing error ends the method
 * silently, leaving whatever was already set on screen.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MyAccountReportAdapter;
import app.api.ServerApi;
import app.data.storage.AccountReportItem;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MadianActivity extends AppCompatActivity {

  public EditText searchField;

  /**
   * data2 must hold at least one object, and only its first is used. Its totals are read as ints,
   * so for example full_requested 500 and full_paied 320 show 500, 320 and 180.
   */
  public void displayMadianData(String data, String data2) {
    try {
      JSONArray jsonArray2 = new JSONArray(data2);
      JSONObject row = jsonArray2.getJSONObject(0);

      ((TextView) findViewById(R.id.txt_sum_request)).setText(getString(R.string.sum_tahweel) + "\n" + row.getInt("full_requested") + "\n" + getString(R.string.sar));
      ((TextView) findViewById(R.id.txt_sum_paied)).setText(getString(R.string.sum_tassded) + "\n" + row.getInt("full_paied") + "\n" + getString(R.string.sar));
      ((TextView) findViewById(R.id.txt_sum_mostahaq)).setText(getString(R.string.sum_mossadad) + "\n" + (row.getInt("full_requested") - row.getInt("full_paied")) + "\n" + getString(R.string.sar));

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
        item.userId = rowRecord.getString("UserId");
        item.message = rowRecord.getString("Message");
        item.email = rowRecord.getString("Email");
        item.insertedDate = rowRecord.getString("InsertedDate");
        item.mobileNo = rowRecord.getString("MobileNo");
        item.userName = rowRecord.getString("UserName");
        // These three are read as doubles, and a non-numeric value aborts the whole list, not just
        // that row.
        item.paied = rowRecord.getDouble("Paied");

        item.sumPaied = rowRecord.getDouble("sum_paied");
        item.sumRequestBalance = rowRecord.getDouble("sum_request_balance");

        mostfadeedList.add(item);
      }

      RecyclerView recyle_data = (RecyclerView) findViewById(R.id.recyle_data);

      // A span count of 1 makes the grid a single column.
      recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
      recyle_data.setNestedScrollingEnabled(false);

      MyAccountReportAdapter acct = new MyAccountReportAdapter(this, mostfadeedList);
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
    setContentView(R.layout.activity_madian);

    this.searchField = (EditText) findViewById(R.id.txt_search);

    // This first load runs before the user can type, so it sends the search box text as inflated
    // from the layout.
    ServerApi.loadMadianReport(this, AppHelper.accountId, AppHelper.isShop, searchField.getText().toString().trim());

    findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        ServerApi.loadMadianReport(MadianActivity.this, AppHelper.accountId, AppHelper.isShop, searchField.getText().toString().trim());
      }
    });
  }
}
