/*
 * Lists the product purchases of the current account. onCreate passes this activity and
 * AppHelper.accountId to ServerApi.loadProductBuyReport. showProducts turns a JSON array string
 * into ProductBuyEntry objects and hands them to ProductBuyReportAdapter in the recyle_data
 * RecyclerView. The entries live only in a local list that the adapter receives.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerApi;
import app.adapter.ProductBuyReportAdapter;
import app.data.storage.ProductBuyEntry;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing product purchases, loaded once in onCreate for the ID held in AppHelper.accountId.
 */
public class ProductBuyReportActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_buy_report);

        ServerApi.loadProductBuyReport(this, AppHelper.accountId);

    }


    /**
     * Parses the response as a JSON array with one object per purchase, so an array of 3 objects
     * gives 3 entries and 3 rows. Any parse error ends in the empty catch, so the screen keeps
     * what it showed before and no message appears.
     */
    public void showProducts(String products) {
        try {

            JSONArray ja = new JSONArray(products);
            ArrayList<ProductBuyEntry>entries = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                ProductBuyEntry entry = new ProductBuyEntry();
                JSONObject jo = ja.getJSONObject(i);
                // getString throws when a key is absent, so an object missing any key read below,
                // even one whose value is discarded, drops the whole report.
                entry.id = jo.getString("ID");
                entry.date = jo.getString("Date");

                // these fields are read but not shown in the report
                jo.getString("CompanyName");
                jo.getString("CardNumber");
                jo.getString("CardSerial");
                jo.getString("IsPrint");
                jo.getString("ItemCount");
                entry.newBalance = jo.getString("newbalance");
                entry.oldBalance = jo.getString("oldbalance");
                jo.getString("PackageID");
                entry.price = jo.getString("Price");
                jo.getString("PaymentID");
                jo.getString("ProductID");
                entry.productName = jo.getString("ProductName");
                entry.userName = jo.getString("UserName");
                entry.userName = jo.getString("UserName");



                entries.add(entry);

            }

            RecyclerView myrv = (RecyclerView) findViewById(R.id.recyle_data);
            // A GridLayoutManager with a span count of 1 lays the entries out in a single column,
            // one row per entry.
            myrv.setLayoutManager(new GridLayoutManager(this, 1));
            myrv.setNestedScrollingEnabled(false);
            myrv.setAdapter(new ProductBuyReportAdapter(this,  entries));

        } catch (Exception e) {
        }
    }
}
