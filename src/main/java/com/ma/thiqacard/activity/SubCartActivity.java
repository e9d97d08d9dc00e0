/*
 * Lists the sub-shops of the current account, filtered by a search text. The search button and
 * onResume both call ServerApi.loadSubShops with AppHelper.accountId and the current text of
 * searchInput. Because of onResume, the list is requested again each time the screen returns to
 * the front. showCartItems turns the JSON array response into MySubShopItem objects kept in
 * cartItems and binds them to MySubShopAdapter.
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
import app.adapter.MySubShopAdapter;
import app.data.storage.AppHelper;
import app.data.storage.MySubShopItem;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubCartActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Replaced with a new list on each showCartItems call, and null until the first one.
     */
    public ArrayList<MySubShopItem> cartItems = null;
    public EditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cart);


        // Must be set here because onResume reads its text right after onCreate, so the first
        // request goes out with an empty search text.
        searchInput = (EditText)findViewById(R.id.txt_search);

        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ServerApi.loadSubShops(SubCartActivity.this,AppHelper.accountId, searchInput.getText().toString());


            }
        });




    }


    public void showCartItems(String response) {

        cartItems = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(response);

            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                MySubShopItem item = new MySubShopItem();

                item.id = jo.getString("ID");
                item.responsibleShop = jo.getString("ParentName");

                jo.getString("RegDate");
                item.username = jo.getString("DeliverTime");
                item.email = jo.getString("EndTime");
                item.balance = jo.getString("InstaLink");
                // getBoolean accepts a JSON boolean or the strings "true" and "false", and any
                // other value throws and stops parsing at this item.
                item.active = jo.getBoolean("IsActive");
                item.mobile = jo.getString("Mobile");
                item.name = jo.getString("Name");
                jo.getString("Notes");
                item.companyName = jo.getString("ParentCompany");

                item.username = jo.getString("DeliverTime");

                cartItems.add(item);
            }
        } catch (Exception e) {

        }

        // Unlike the other list screens, the adapter is set outside the try, so a parse error
        // still shows the items read before it. If the third object lacks Name, the first two are
        // listed. A response that is not an array gives an empty list.
        RecyclerView myrv = (RecyclerView) findViewById(R.id.recyle_data);
        myrv.setLayoutManager(new GridLayoutManager(this, 1));
        myrv.setNestedScrollingEnabled(false);
        myrv.setAdapter(new MySubShopAdapter(this, cartItems));
    }

    @Override
    public void onResume() {
        super.onResume();


        ServerApi.loadSubShops(this,AppHelper.accountId,searchInput.getText().toString());

    }
}
