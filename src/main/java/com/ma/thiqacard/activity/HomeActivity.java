/*
 * Drives the home screen: a navigation drawer whose menu depends on the stored login state, a
 * two-column grid of companies, an image slider built from stored ads JSON, and balance and debt
 * shown in both the action bar and the drawer header. Work is started through ServerApi and tasks
 * such as CardsLoadTask and UserInfoTask, which are given this activity. The public methods
 * displayCards, displaySlider and updateDebt take raw JSON text. State lives in static AppHelper
 * fields and secure storage, and onResume re-reads it on every call, so logout only resets those
 * values and calls onResume. A background task compares the installed version name with one read
 * from a store page and may show an update dialog.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CompanyAdapter;
import app.adapter.SliderAdapter;
import app.api.CardsLoadTask;
import app.api.ServerApi;
import app.api.UserInfoTask;
import app.data.storage.AppHelper;
import app.data.storage.ContactDetails;
import app.data.storage.LinkInfo;
import app.data.storage.NamedValue;
import app.listeners.HomeLoadCallback;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ma.souqcard.R;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Login state is read from AppHelper.accountId throughout: "-1" means guest, and any other non-empty
 * value counts as a signed-in account.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Written by VersionCheckTask in the background; it stays null if the fetch or lookup fails,
     * and onPostExecute then shows nothing.
     */
    public String latestVersion;
    /**
     * Installed versionName, read in onCreate before VersionCheckTask starts, so it is already set
     * when onPostExecute compares.
     */
    public String appVersion;
    /**
     * Kept so onResume and updateDebt can reach the menu created in onCreateOptionsMenu; it is
     * null until that callback has run.
     */
    public Menu optionsMenu;
    /**
     * Assigned in displayCards, which looks the grid up again on every call.
     */
    public RecyclerView recyclerView;
    /**
     * displayCards replaces this list on each call rather than appending to it.
     */
    public ArrayList<ContactDetails> Data = new ArrayList<>();
    /**
     * Holds only ads whose IsActive is "1"; displaySlider replaces it once the stored JSON parses
     * as an array.
     */
    public ArrayList<LinkInfo> sliders = new ArrayList<>();

    public HomeActivity() {
        new Random();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the default back handling runs only when the drawer is
        // already closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Added as a drawer listener so the arrow follows drawer slides; the block below sets its
        // starting state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // sync the drawer indicator with the current drawer state
        toggle.setPosition(toggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
        // The content description uses the same drawer-open test as the progress above, so both
        // stay in step: the close description when open, the open one when closed.
        if (toggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable arrowDrawable = toggle.mSlider;
            int contentDescription = toggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
            // This only sets the flag once when the navigation button is not visible; nothing else
            // happens here.
            if (!toggle.mWarnedForDisplayHomeAsUp && !toggle.mActivityImpl.isNavigationVisible()) {
                toggle.mWarnedForDisplayHomeAsUp = true;
            }
            toggle.mActivityImpl.setActionBarUpIndicator(arrowDrawable, contentDescription);
        }

        final NavigationView   navigationView = findViewById(R.id.nav_view);
        // Each drawer item opens its own activity. The exceptions are main, which reloads the home
        // data; logout, which is passed to ServerApi with the current accountId; and language,
        // which toggles the stored value and then starts the splash screen.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Handle navigation view item clicks here.
                int id = menuItem.getItemId();
                Intent intenmt;
                if (id == R.id.nav_main) {
                    loadAccountData();
                } else if (id == R.id.nav_login) {
                     intenmt = new Intent(HomeActivity.this,LoginActivity.class);
                    startActivity(intenmt);
                }  else if (id == R.id.nav_notification) {
                    intenmt = new Intent(HomeActivity.this,NotifyActivity.class);
                    startActivity(intenmt);
                } else if (id == R.id.nav_logout) {
                     ServerApi.logout(HomeActivity.this,AppHelper.accountId);
                 }else if (id == R.id.nav_privacy) {
                    intenmt = new Intent(HomeActivity.this,PrivcayActivity.class);
                    startActivity(intenmt);
                } else if (id == R.id.nav_about_us) {
                    intenmt = new Intent(HomeActivity.this,AboutActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_privacy_2) {
                    intenmt = new Intent(HomeActivity.this,LicenseActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_bank_account) {
                    intenmt = new Intent(HomeActivity.this,BanksActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_my_card_buy) {
                    intenmt = new Intent(HomeActivity.this,MyCardBuyActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_my_account) {
                    intenmt = new Intent(HomeActivity.this,MyAccountsActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_change_password) {
                    intenmt = new Intent(HomeActivity.this,ChangePasswordsActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_add_rassed) {
                    intenmt = new Intent(HomeActivity.this,AddRequestRassedActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_account_report) {
                    intenmt = new Intent(HomeActivity.this,MyAccountMoneyReportActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_buy_card_report) {
                    intenmt = new Intent(HomeActivity.this,ProductBuyReportActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_rassed_requests) {
                    intenmt = new Intent(HomeActivity.this,MyRequestActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_ticket) {
                    intenmt = new Intent(HomeActivity.this,AddTicketActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_show_ticekt) {
                    intenmt = new Intent(HomeActivity.this,MyTicketActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_win_report) {
                    intenmt = new Intent(HomeActivity.this,MyGainActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_sub_shops) {
                    intenmt = new Intent(HomeActivity.this,SubCartActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_subshops_reports_account) {
                    intenmt = new Intent(HomeActivity.this,SubShopAccountReportActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_subshops_rassed_request) {
                    intenmt = new Intent(HomeActivity.this,SubShopRassedRequestActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_add_subshop) {
                    intenmt = new Intent(HomeActivity.this,AddShopActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_connect_printer) {
                    intenmt = new Intent(HomeActivity.this,DeviceListActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_dain) {
                    intenmt = new Intent(HomeActivity.this,MadianActivity.class);
                    startActivity(intenmt);
                }else if (id == R.id.nav_lang) {
                    // Only an exact "en" becomes "ar"; any other value, including empty, becomes
                    // "en". For example, "ar" becomes "en" and "" becomes "en".
                    String lang = AppHelper.readSecureValue(HomeActivity.this, "lang");
                    if(lang.equals("en")){
                        AppHelper.saveSecureValue(HomeActivity.this, "lang", "ar");
                    }else {
                        AppHelper.saveSecureValue(HomeActivity.this, "lang", "en");

                    }
                    // The splash screen is started after the save, so it sees the new value; this
                    // activity is not finished and stays in the back stack.
                    intenmt = new Intent(HomeActivity.this,SplashActivity.class);
                    startActivity(intenmt);
                }
                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });


        // With null, each menu icon keeps its own colours instead of a shared tint.
        navigationView.setItemIconTintList(null);

        // Both run before the options menu exists. Flag 1 makes displaySlider show the ads last
        // saved in secure storage instead of new data.
        loadAccountData();
        displaySlider("",1);

        FirebaseApp.initializeApp(this);


        // HomeLoadCallback receives this activity and handles the instance-id result when it
        // completes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new HomeLoadCallback(HomeActivity.this));
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Must be set before the check starts, because onPostExecute compares against it.
        appVersion = info.versionName;
        // The page fetch runs off the main thread; the result is only looked at in onPostExecute.
        new VersionCheckTask().execute();

    }

    /**
     * Company data is requested on every call, even offline. The cards task starts only when a
     * network is available, with an empty parameter list. Exceptions while building or starting it
     * are swallowed, so a failure leaves the grid as it was.
     */
    public final void loadAccountData(){
        ServerApi.loadCompanyData(HomeActivity.this);
        if(AppHelper.isNetworkAvailable(this)) {
            try {
                ArrayList nameValuePairs = new ArrayList();
                CardsLoadTask add_product = new CardsLoadTask(
                        nameValuePairs, this);
                add_product.execute();

            }catch (Exception e){
            }
        }
    }
    @Override
    public void onResume() {
        // Runs on each return to the screen and also from logout. It refreshes the action-bar
        // items, rebuilds the drawer menu and header, and asks for permissions. For a signed-in
        // account it also logs in again and requests user info.
        super.onResume();
        try {


            // If onCreateOptionsMenu has not run yet, optionsMenu is null and the catch skips this
            // block; onCreateOptionsMenu applies the same rules itself.
            final MenuItem item_money = optionsMenu.findItem(R.id.item_money);
            final MenuItem item_dain = optionsMenu.findItem(R.id.item_dain);

                if(AppHelper.accountId.length()>0 && !AppHelper.accountId.equals("-1")) {
                    item_money.setVisible(true);
                    item_dain.setVisible(true);
                    // For a balance of "150", the title is the rassed string, a line break, "150",
                    // then the sar string; the debt item follows the same pattern.
                    item_money.setTitle(getString(R.string.rassed) + "\n" + AppHelper.balance + getString(R.string.sar));
                    item_dain.setTitle(getString(R.string.mostahak) + "\n" + AppHelper.debt + getString(R.string.sar));
                }else {
                    item_money.setVisible(false);
                    item_dain.setVisible(false);
                }

        }catch (Exception e){
        }

        try {
            final NavigationView navigationView = findViewById(R.id.nav_view);

            // Only exactly "-1" gets the guest drawer; an empty accountId goes to the signed-in
            // branch below.
            if(AppHelper.accountId.equals("-1")) {

                navigationView.getMenu().clear(); //clear old inflated items.
                navigationView.inflateMenu(R.menu.activity_home_drawer);
            }else  {
                // With RegType "2", isShop "true" takes priority over IsPin "0"; every other case
                // gets the sub-shop menu.
                if(AppHelper.readSecureValue(this,"RegType").equals("2") && AppHelper.isShop.toLowerCase().equals("true")) {
                    navigationView.getMenu().clear(); //clear old inflated items.
                    navigationView.inflateMenu(R.menu.activity_home_drawer_login_shop);
                }else if(AppHelper.readSecureValue(this,"RegType").equals("2") && AppHelper.readSecureValue(this,"IsPin").equals("0")){
                    navigationView.getMenu().clear(); //clear old inflated items.
                    navigationView.inflateMenu(R.menu.activity_home_drawer_login);
                }else {
                    // Gets any RegType other than "2", and RegType "2" with IsPin not "0".
                    navigationView.getMenu().clear(); //clear old inflated items.
                    navigationView.inflateMenu(R.menu.activity_home_drawer_login_sub_shop);
                }
            }

            // Header view 0 holds both the user name and the balance line.
            TextView txt_username = navigationView.getHeaderView(0).findViewById(R.id.txt_username);
            txt_username.setText(AppHelper.userName);

            // A balance of "0" or blank empties the whole header line, which hides the debt too.
            // Otherwise the line shows balance and debt on two lines, for example rassed 150 sar,
            // then mostahak 20 sar.
            if(AppHelper.balance.equals("0") || AppHelper.balance.trim().equals("")){
                TextView txt_rassed = navigationView.getHeaderView(0).findViewById(R.id.txt_rassed);

                    txt_rassed.setText("");

            }else {
                TextView txt_rassed = navigationView.getHeaderView(0).findViewById(R.id.txt_rassed);
                txt_rassed.setText(getString(R.string.rassed) + AppHelper.balance + getString(R.string.sar) + "\n" + getString(R.string.mostahak) + AppHelper.debt + getString(R.string.sar));
            }
        }catch (Exception e){
        }



        boolean write_permission = false;
        // Runtime grants exist only above API 22; on older versions this stays false and nothing
        // is requested.
        if (android.os.Build.VERSION.SDK_INT > 22)
            write_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Only write-storage is checked, but a missing grant requests the whole set at once. 101
        // is the request code returned with the result.
        if (android.os.Build.VERSION.SDK_INT > 22 && !write_permission)
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH,  Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
                    101);



        // The same signed-in test as the action-bar items: non-empty and not "-1".
        if(AppHelper.accountId.length()>0 && !AppHelper.accountId.equals("-1")) {

            String username = AppHelper.readSecureValue(HomeActivity.this, "username");
            String passoword = AppHelper.readSecureValue(HomeActivity.this, "password");

            // Logs in again with the stored username and password on every resume of a signed-in
            // account.
            ServerApi.loginAndSaveSession(this,username,passoword);

            String id = AppHelper.accountId;
            String isShop = AppHelper.isShop;

            if (AppHelper.isNetworkAvailable(this)) {
                try {
                    ArrayList nameValuePairs = new ArrayList();
                    // The user-info request sends the account id and the shop flag as named
                    // values.
                    nameValuePairs.add(new NamedValue("id", id));
                    nameValuePairs.add(new NamedValue("IsShop", isShop + ""));
                    UserInfoTask add_product = new UserInfoTask(
                            nameValuePairs, this);
                    add_product.execute();

                }catch (Exception e){}
            }
        }



    }


    /**
     * Flag 0 means Result is new ads JSON: it is dropped if it equals the stored copy, and
     * otherwise saved and shown. Any other flag ignores Result and shows the stored copy. For
     * example, a second flag-0 call with the same text returns before the slider is touched.
     */
    public void displaySlider(String Result,int flag){

        try {
            if(flag==0) {
                if (AppHelper.readSecureValue(HomeActivity.this, "ext_ads").equals(Result)) {
                    return;
                }
                AppHelper.saveSecureValue(HomeActivity.this, "ext_ads", Result);
            }else {
                Result = AppHelper.readSecureValue(HomeActivity.this, "ext_ads");
            }
            // An empty or non-array string makes this constructor throw, and the catch leaves both
            // sliders and the slider view unchanged.
            JSONArray array = new JSONArray(Result);
            sliders = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                LinkInfo model = new LinkInfo();
                // The ID value is not kept, but getString still throws if the key is missing,
                // which aborts the whole list.
                obj.getString("ID");
                model.image = obj.getString("Image");
                model.isActive = obj.getString("IsActive");
                model.url = obj.getString("Link");
                // Only the exact string "1" counts as active; an entry with "0", "true" or
                // anything else is skipped.
                if(model.isActive.equals("1")) {
                    sliders.add(model);
                }

            }



            SliderView sliderView = findViewById(R.id.imageSlider);

            SliderAdapter adapter = new SliderAdapter(this,sliders);

            sliderView.setSliderAdapter(adapter);

            // A new adapter and auto cycling are set up on each successful call.
            sliderView.startAutoCycle();
            sliderView.setIndicatorAnimation(IndicatorAnimations.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

        }catch (Exception e){
        }

    }
    /**
     * Static wrapper so code holding a HomeActivity reference can trigger loadAccountData.
     */
    public static void refreshAccount(HomeActivity activity) {
        activity.loadAccountData();

    }
    public void displayCards(String result)
    {
        // The list is reset first. A parse error partway through keeps the entries read so far,
        // and an unparsable response gives an empty grid.
        Data = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ContactDetails temp = new ContactDetails();
                temp.id = obj.getString("ID");
                temp.imageFile = obj.getString("ImageFile");
                temp.title = obj.getString("Title");
                Data.add(temp);
            }

        }catch (Exception e){

        }
        recyclerView = findViewById(R.id.recyle_data);

         recyclerView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 2));
        // Turning off nested scrolling lets the grid move with its scrolling parent rather than
        // scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
        final CompanyAdapter myAdapter = new CompanyAdapter(HomeActivity.this, Data);
        recyclerView.setAdapter(myAdapter);

    }


    /**
     * Static entry point for callers that hold the activity; the token is sent with the current
     * accountId, which may be "-1".
     */
    public static void pushToken(HomeActivity activity,String token) {
        activity.sendTokenToServer(token);
    }
    /**
     * Any exception from updateToken is swallowed, so a token failure never reaches the caller.
     */
    public final void sendTokenToServer(String strToken) {
        try {
            ServerApi.updateToken(this,strToken,AppHelper.accountId);
        }catch (Exception e){
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The ViewPump wrapper lets its interceptors act on every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);


        // Stored for onResume and updateDebt.
        optionsMenu=menu;

        try {

            // Applies the same visibility rules as onResume for when this callback runs after it.
            final MenuItem item_money = optionsMenu.findItem(R.id.item_money);
            final MenuItem item_dain = optionsMenu.findItem(R.id.item_dain);

            if(AppHelper.accountId.length()>0 && !AppHelper.accountId.equals("-1")) {
                item_money.setVisible(true);
                item_dain.setVisible(true);
                item_money.setTitle(getString(R.string.rassed) + "\n" + AppHelper.balance + getString(R.string.sar));
                item_dain.setTitle(getString(R.string.mostahak) + "\n" + AppHelper.debt + getString(R.string.sar));
            }else {
                item_money.setVisible(false);
                item_dain.setVisible(false);
            }

        }catch (Exception e){
        }
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Reads only the first array element and stores debt as text. For example, full_requested 500
     * and full_paied 320 give "180". An empty array or a missing key throws into the catch. The
     * debt is saved before the menu is touched, so a null optionsMenu still leaves it stored.
     */
    public void updateDebt(String result){
        try {
            JSONArray array = new JSONArray(result);


                JSONObject obj = array.getJSONObject(0);
                AppHelper.debt = (obj.getInt("full_requested") - obj.getInt("full_paied")) + "";
                AppHelper.saveSecureValue(HomeActivity.this, "MOSTAHK", AppHelper.debt);

                final MenuItem item_dain = optionsMenu.findItem(R.id.item_dain);
                item_dain.setTitle(getString(R.string.mostahak) + "\n" + AppHelper.debt + getString(R.string.sar));
                NavigationView navigationView = findViewById(R.id.nav_view);
                TextView txt_rassed = navigationView.getHeaderView(0).findViewById(R.id.txt_rassed);
                // Rewrites the header line even when the balance is "0", unlike onResume, which
                // would blank it.
                txt_rassed.setText(getString(R.string.rassed) + AppHelper.balance + getString(R.string.sar) + "\n" + getString(R.string.mostahak) + AppHelper.debt + getString(R.string.sar));



        } catch (Exception e) {
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intenmt;
        if (item.getItemId() == R.id.item_money) {
            // Guest taps are ignored. An empty accountId still passes this check, though the items
            // are hidden unless accountId is non-empty and not "-1".
            if(!AppHelper.accountId.equals("-1")) {
                intenmt = new Intent(HomeActivity.this, AddRequestRassedActivity.class);
                startActivity(intenmt);
            }
        }else if (item.getItemId() == R.id.item_dain) {
            // Same guest check as the money item.
            if(!AppHelper.accountId.equals("-1")) {

                intenmt = new Intent(HomeActivity.this, MadianActivity.class);
                startActivity(intenmt);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * accountId must be set to "-1" before onResume runs, so the resume skips the re-login and
     * rebuilds the guest drawer and menu.
     */
    public void  logout(){
        try {
        // Static fields are reset first because onResume reads them rather than the stored values.
        AppHelper.accountId = "-1";
        // Fixed display name that onResume puts in the drawer header.
        AppHelper.userName = "زائر";
        // An empty balance makes onResume blank the header's balance line.
        AppHelper.balance = "";

        // The stored copies are cleared too, and CarType and PayType are reset to "1" to match the
        // static fields below.
        AppHelper.saveSecureValue(HomeActivity.this, "ID", "-1");
        AppHelper.saveSecureValue(HomeActivity.this, "username", "");
        AppHelper.saveSecureValue(HomeActivity.this, "password", "");
        AppHelper.saveSecureValue(HomeActivity.this, "money", "");
        AppHelper.saveSecureValue(HomeActivity.this, "IsShop", "");
        AppHelper.saveSecureValue(HomeActivity.this, "MOSTAHK", "");
        AppHelper.saveSecureValue(HomeActivity.this, "CarType","1");
        AppHelper.saveSecureValue(HomeActivity.this, "PayType", "1");

        AppHelper.carType = 1;
        AppHelper.payType = 1;

        // Calling onResume directly applies the guest state at once: with accountId "-1" it
        // inflates the guest drawer and skips the re-login and user-info request.
        onResume();

     }catch (Exception e){}
    }

    /**
     * Fetches a store page in the background, reads a version string from it, and on the main
     * thread offers an update when that string differs from appVersion.
     */
    public class VersionCheckTask extends AsyncTask<String, String, JSONObject> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public JSONObject doInBackground(String... params) {
            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.ma.lamsatk&hl=en").get();
                // Takes the text of the element at index 6 among those with this class. If the
                // page has fewer such elements, get throws and latestVersion keeps its previous
                // value.
                latestVersion = doc.getElementsByClass("htlgb")
                        .get(6)
                        .text();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned object is always empty and is not read; the result travels through
            // latestVersion instead.
            return new JSONObject();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // Any difference, ignoring case, shows the dialog, even when the store version is
                // older. For example, "1.2" against "1.3" shows it, while "1.2" against "1.2" does
                // not.
                if (!appVersion.equalsIgnoreCase(latestVersion)) {
                    // Show Update Dialog
                    if (!isFinishing()) {
                        // Skipped while the activity is finishing, since a dialog needs a live
                        // window.
                        showUpdateDialog();
                    }
                }
            }
            super.onPostExecute(jsonObject);
        }
    }
    /**
     * The dialog cannot be cancelled and has only a positive button, so it stays until the user
     * taps update, which opens the store listing through a market intent.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.new_app_update));
        builder.setPositiveButton(getString(R.string.update_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ma.lamsatk")));
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
