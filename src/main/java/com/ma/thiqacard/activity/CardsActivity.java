package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardsAdapter;
import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.MarketData;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing card types from requestUrl under screenTitle. Both are static and must be set
 * before the activity starts, since onCreate reads them only once.
 */
public class CardsActivity extends AppCompatActivity {
	public ArrayList<MarketData> cards=new ArrayList<>();
	public static String requestUrl="";
	public static String screenTitle="";
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
	
	 @Override
		public void onCreate(Bundle arg0) {
			super.onCreate(arg0);
			setContentView(R.layout.activity_cards);
			setTitle(screenTitle);
			// This only starts the request. Nothing is drawn here; the list appears when showCards
			// is called with the response text.
			ServerApi.loadCardTypes(this,requestUrl,AppHelper.accountId);
 	}
 	public void showCards(String data_in){
        // A new list on every call, so a second response replaces the cards instead of adding to
        // them.
        cards =new ArrayList<MarketData>();
        JSONArray array; // declare JSONArray
        // Any parse error (bad JSON, a missing key, a wrong type) ends the loop with a failure
        // message. Entries added before it stay, the rest are dropped, and the list is still
        // shown, possibly empty.
        try {
            array = new JSONArray(data_in); //try read the string to JSONArray
            for (int i = 0; i < array.length(); i++) { //loop for creating jsonobject from json array
                JSONObject jObject = array.getJSONObject(i);
                MarketData model = new MarketData();

                model.id = jObject.getString("ID");
                String CompanyID = jObject.getString("CompanyID");
                String CompanyName = jObject.getString("CompanyName");
                String DescTitle = jObject.getString("DescTitle");
                String DescValue = jObject.getString("DescValue");

                model.fileName = jObject.getString("FileName");
                model.active = jObject.getBoolean("IsActive");
                boolean IsDeleted = jObject.getBoolean("IsDeleted");
                model.name = jObject.getString("Name");
                model.price1 = jObject.getDouble("Price1");
                model.price2 = jObject.getDouble("Price2");
                model.price3 = jObject.getDouble("Price3");
                model.cardNo = jObject.getInt("CardNo");
                model.cardNoi = jObject.getInt("CardNoi");

                model.price4 = jObject.getDouble("Price4");
                model.cardNo = jObject.getInt("CardNo");
                model.cardNoi = jObject.getInt("CardNoi");

                model.newPrice= jObject.getDouble("new_price");
                model.price1A= jObject.getDouble("Price1A");
                model.price1B= jObject.getDouble("Price1B");
                model.price1C= jObject.getDouble("Price1C");

                model.price2A= jObject.getDouble("Price2A");
                model.price2B= jObject.getDouble("Price2B");
                model.price2C= jObject.getDouble("Price2C");

                model.price3A= jObject.getDouble("Price3A");
                model.price3B= jObject.getDouble("Price3B");
                model.price3C= jObject.getDouble("Price3C");

                model.price4A= jObject.getDouble("Price4A");
                model.price4B= jObject.getDouble("Price4B");
                model.price4C= jObject.getDouble("Price4C");

                //#######################APi data
                model.isFromApi = jObject.getString("is_from_api");
                String product_id_from_api = jObject.getString("product_id_from_api");

                // An entry is kept only if it is active and either CardNo is above zero or
                // is_from_api is exactly "1". For example, CardNo 0 with is_from_api "0" is
                // skipped even when active.
                if(model.cardNo>0 || model.isFromApi.equals("1")){
                    if(model.active){
                        cards.add(model);
                    }
                }

            }//end loop for creating jsonobject from json array
        }catch (Exception e){
            Toast.makeText(this, getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
        }
        // Reached even after a parse error, so the screen always gets an adapter.
        RecyclerView recyle_data =(RecyclerView)findViewById(R.id.recyle_data);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,1);
        recyle_data.setLayoutManager(layoutManager); //single column grid
        recyle_data.setNestedScrollingEnabled(false);
        CardsAdapter adapter =new CardsAdapter(this, cards);
        recyle_data.setAdapter(adapter);
    }
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.rassedmenu, menu);
	      
	        try{
		        MenuItem item_money= menu.findItem(R.id.item_money); 
			   	// The balance item is shown only when accountId is non-empty and not "-1". The catch
			   	// absorbs a null item if the menu has no item_money.
			   	if(AppHelper.accountId.length()>0 && !AppHelper.accountId.equals("-1")){
					item_money.setVisible(true);
					item_money.setTitle(getString(R.string.Rassed) +"\n"+ AppHelper.balance +getString(R.string.sar));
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
					// Only "-1" is refused here. An empty accountId passes this check, though the
					// item is hidden in that case.
					if(!AppHelper.accountId.equals("-1")){
						Intent p		= new Intent(CardsActivity.this, AddRequestRassedActivity.class);
						startActivity(p);
					}	
	                break;
	            default:
	                break;
	        }
	        return super.onOptionsItemSelected(item);
	    }
}
