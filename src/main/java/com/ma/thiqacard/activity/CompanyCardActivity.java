/*
 * Shows companies as a two-column grid of images and titles fetched from requestUrl. The static
 * screenTitle and requestUrl must be set before the activity starts, since onCreate reads them
 * once to set the title and call ServerApi.loadCompanyCard. showCompanies takes the JSON array
 * text of the reply and builds the list that CardItemAdapter shows. The action bar menu shows the
 * account balance and opens AddRequestRassedActivity.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardItemAdapter;
import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.ContactDetails;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyCardActivity extends AppCompatActivity {
    /**
     * Stays null until showCompanies runs, and each call replaces it with a new list rather than
     * adding to it.
     */
    public ArrayList<ContactDetails> companies =null;
    public static String screenTitle="";
    public static String requestUrl="";

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_company_card);
        setTitle(screenTitle);
        ServerApi.loadCompanyCard(CompanyCardActivity.this,requestUrl);
    }
    public void showCompanies(String data_in){
        companies =new ArrayList<ContactDetails>();
        JSONArray array; // declare JSONArray
        // Any parse error, such as bad JSON or a missing ID, ImageFile or Title, is swallowed.
        // Entries added before it stay and the grid is still built. So for three entries where the
        // second lacks Title, only the first is shown, and unparseable text gives an empty grid.
        try {
            array = new JSONArray(data_in); //try read the string to JSONArray
            for (int i = 0; i < array.length(); i++) { //loop for creating jsonobject from json array
                JSONObject jObject = array.getJSONObject(i);

                ContactDetails model = new ContactDetails();
                model.id = jObject.getString("ID");
                model.imageFile = jObject.getString("ImageFile");
                model.title = jObject.getString("Title");

                companies.add(model);
            }
        }catch (Exception e){
        }

        RecyclerView recyle_data =(RecyclerView)findViewById(R.id.recyle_data);
        // With two columns, five companies fill three rows, and the last row is half empty.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2);
        recyle_data.setLayoutManager(layoutManager); //make it grid view withn 2 columns
        recyle_data.setNestedScrollingEnabled(false);
        CardItemAdapter adapter =new CardItemAdapter(this, companies);
        recyle_data.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rassedmenu, menu);

        // The catch also absorbs a null item when the inflated menu has no item_money.
        try{
            MenuItem item_money= menu.findItem(R.id.item_money);
            // Same visibility rule as the card screen: the item is hidden for an empty accountId or
            // "-1".
            if(AppHelper.accountId.length()>0 && !AppHelper.accountId.equals("-1")){
                item_money.setVisible(true);
                item_money.setTitle(getString(R.string.rassed) +"\n"+ AppHelper.balance +getString(R.string.sar));
            }else{
                item_money.setVisible(false);
            }
        }catch (Exception e){
        }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        switch (item.getItemId())
        {
            case R.id.item_money:
                // Tapping the balance opens the top-up request screen for any accountId except
                // "-1".
                if(!AppHelper.accountId.equals("-1")){
                    Intent p		= new Intent(CompanyCardActivity.this, AddRequestRassedActivity.class);
                    startActivity(p);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
