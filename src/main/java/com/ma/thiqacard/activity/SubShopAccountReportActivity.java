/*
 * Shows a report of balance requests for the current account. onCreate calls
 * ServerApi.loadSubShopAccountReport for AppHelper.accountId once, and nothing reloads it on
 * resume. showRequests parses the JSON array response into BalanceRequest objects kept in requests
 * and binds them to SubShopAccountReportAdapter.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerApi;
import app.adapter.SubShopAccountReportAdapter;
import app.data.storage.AppHelper;
import app.data.storage.BalanceRequest;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubShopAccountReportActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reset to an empty list at the start of each showRequests call.
     */
    public ArrayList<BalanceRequest> requests = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_shop_account_report);



        ServerApi.loadSubShopAccountReport(this, AppHelper.accountId);

    }


    public void showRequests(String response) {
            requests = new ArrayList<>();
        try {
            JSONArray ja =new JSONArray(response);

            for(int i=0;i<ja.length();i++)
            {
                JSONObject jo = ja.getJSONObject(i);
                BalanceRequest r = new BalanceRequest();

                // getString throws on any absent key, including the discarded fromname,
                // UpdateDate, Pnewbalance and Poldbalance, so one incomplete object aborts the
                // whole report.
                r.id = jo.getString("ID");
                jo.getString("fromname");
                r. insertedDate = jo.getString("InsertedDate");
                r.mobileNo = jo.getString("MobileNo");
                r.requestBalance = jo.getString("RequestBalance");
                r.oldBalance = jo.getString("OldBalance");
                r.message = jo.getString("Message");
                r.userName = jo.getString("UserName");
                r.newBalance = jo.getString("NewBalance");



                jo.getString("UpdateDate");
                jo.getString("Pnewbalance");
                jo.getString("Poldbalance");


                requests.add(r);



            }

            // Set up only after every object has parsed. After a parse error the screen keeps its
            // earlier list, or none, while requests holds the objects read before the error.
            RecyclerView myrv = (RecyclerView) findViewById(R.id.recyle_data);
            myrv.setLayoutManager(new GridLayoutManager(this, 1));
            myrv.setNestedScrollingEnabled(false);
            myrv.setAdapter(new SubShopAccountReportAdapter(this, requests));


        } catch (Exception e) {
        }



    }


}
