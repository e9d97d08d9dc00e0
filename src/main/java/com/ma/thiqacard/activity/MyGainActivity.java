/*
 * Gain report screen. onCreate loads gains for AppHelper.accountId with the tab value "0", and
 * each newly selected tab reloads with its position as a string. displayGains parses a JSON array
 * string into GainRecord objects and shows them through GainReportAdapter in a one-column
 * RecyclerView.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GainReportAdapter;
import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.GainRecord;

import com.google.android.material.tabs.TabLayout;
import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGainActivity extends AppCompatActivity {

  /**
   * Rebuilt by every displayGains call, and null before the first one.
   */
  public ArrayList<GainRecord> gainList = null;

  /**
   * Every key below is read, including IsDone, CompanyPrice, CBalance, MId, oldbalance and UserId,
   * which are not stored on the item. A row missing any of them, or with a flag that is not a
   * boolean or "true"/"false" string, ends the loop. The rows already added are still shown.
   */
  public void displayGains(String data) {

    this.gainList = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(data);

      for(int i = 0; i < jsonArray.length(); i++) {
        JSONObject rowRecord = jsonArray.getJSONObject(i);

        GainRecord item = new GainRecord();

        item.id = rowRecord.getString("ID");

        boolean isDone = rowRecord.getBoolean("IsDone");

        item.isPaid = rowRecord.getBoolean("IsPaid");

        item.cardName = rowRecord.getString("CardName");
        item.cardPrice = rowRecord.getString("CardPrice");
        item.dateOrder = rowRecord.getString("DateOrder");

        String companyPrice = rowRecord.getString("CompanyPrice");
        String cBalance = rowRecord.getString("CBalance");

        item.mBalance = rowRecord.getString("MBalance");

        String mId = rowRecord.getString("MId");

        item.mName = rowRecord.getString("MName");

        String oldBalance = rowRecord.getString("oldbalance");
        String userId = rowRecord.getString("UserId");

        gainList.add(item);
      }
    } catch (Exception ignored) {
    }

    RecyclerView recyle_data = (RecyclerView) findViewById(R.id.recyle_data);

    recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
    recyle_data.setNestedScrollingEnabled(false);

    GainReportAdapter acct = new GainReportAdapter(this, gainList);
    recyle_data.setAdapter(acct);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_gain);

    // "0" is the same string the tab listener sends for the tab at position 0.
    ServerApi.loadMyGain(this, AppHelper.accountId, "0");

    TabLayout tab = ((TabLayout) findViewById(R.id.tab));

    // reloads the gains for the position of the selected tab
    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      // Tapping the tab already shown sends no new request.
      public void onTabReselected(TabLayout.Tab tab) {
      }

      public void onTabSelected(TabLayout.Tab tab) {
        ServerApi.loadMyGain(MyGainActivity.this, AppHelper.accountId, "" + tab.getPosition());
      }

      public void onTabUnselected(TabLayout.Tab tab) {
      }

    });
  }
}
