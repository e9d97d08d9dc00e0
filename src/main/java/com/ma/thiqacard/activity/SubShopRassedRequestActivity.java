/*
 * Lists balance requests for the current account with a search filter. The search button and
 * onResume both call ServerApi.loadRassedRequests with AppHelper.accountId and the text in
 * searchInput, so the list is fetched again whenever the screen returns to the front.
 * showRassedRequests parses the JSON array response into BalanceRequest objects, including
 * account, user and done fields. It then binds them to SubShopRequestAdapter.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerApi;
import app.adapter.SubShopRequestAdapter;
import app.data.storage.AppHelper;
import app.data.storage.BalanceRequest;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubShopRassedRequestActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public ArrayList<BalanceRequest> requests = null;
    public EditText searchInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_shop_rassed_request);

        // onResume reads this field right after onCreate, so it must be found here, and the first
        // request is sent with an empty search text.
        searchInput = (EditText)findViewById(R.id.txt_search);

        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ServerApi.loadRassedRequests(SubShopRassedRequestActivity.this, AppHelper.accountId, searchInput.getText().toString());

            }
        });

    }


    public void showRassedRequests(String response) {

        // Replaced on every response, so results of an earlier search are never merged with new
        // ones.
        requests = new ArrayList<>();


        try {
            JSONArray ja = new JSONArray(response);

            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                BalanceRequest r = new BalanceRequest();

                // Every key read in this loop must be present, discarded ones included. getString
                // and getBoolean throw on an absent key, and one bad object stops the whole list.
                r.id = jo.getString("ID");
                jo.getString("fromname");
                r.insertedDate = jo.getString("InsertedDate");
                r.mobileNo = jo.getString("MobileNo");
                r.requestBalance = jo.getString("RequestBalance");
                r.oldBalance = jo.getString("OldBalance");
                r.message = jo.getString("Message");
                r.userName = jo.getString("UserName");
                r.newBalance = jo.getString("NewBalance");


                jo.getString("UpdateDate");
                jo.getString("Pnewbalance");
                jo.getString("Poldbalance");

                r.accountName = jo.getString("accountname");
                r.accountNo = jo.getString("accountno");

                r.userId = jo.getString("UserId");
                r.email = jo.getString("Email");
                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case,
                // and any other value throws.
                r.isDone = jo.getBoolean("IsDone");

                requests.add(r);


            }

            // Set up only once all objects have parsed, so after a parse error the list shown
            // before stays on screen.
            RecyclerView myrv = (RecyclerView) findViewById(R.id.recyle_data);
            myrv.setLayoutManager(new GridLayoutManager(this, 1));
            myrv.setNestedScrollingEnabled(false);
            myrv.setAdapter(new SubShopRequestAdapter(this, requests));


        } catch (Exception e) {
        }


    }


    @Override
    public void onResume() {
        super.onResume();


        ServerApi.loadRassedRequests(this, AppHelper.accountId, searchInput.getText().toString());

    }


}
