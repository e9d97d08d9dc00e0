/*
 * Startup screen that applies the stored language and creates the local tables. It seeds default
 * settings, copies saved values into AppHelper's static fields and opens HomeActivity after a
 * delay. All of this runs in onCreate in that order, so defaults written on a first run are
 * already stored when the static fields are read. The handler starts HomeActivity 3500 ms later.
 * onPause finishes the splash once it is covered, and onDestroy removes any pending post.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created on the main thread, so the posted Runnable also runs there, and only after onCreate
     * has returned.
     */
    public final Handler handler = new Handler();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configuration config;
        Locale locale;
        // Any stored lang other than "en" selects Arabic, including the unset value on a first
        // run, because the seeding below runs after this check.
        if (AppHelper.readSecureValue(this,"lang").equals("en")){
            locale = new Locale("en");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
        }else
        {
            locale = new Locale("ar");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
        }

        // The locale is set on the base context's resources before setContentView, so the splash
        // layout is inflated with strings for that language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());


        setContentView(R.layout.activity_splash);

        // Database setup and default seeding share one try, so an exception while creating the
        // tables also skips all the seeding, and the empty catch hides it.
        try{
            // Opens the private database, creating it when absent. IF NOT EXISTS makes both CREATE
            // statements no-ops on later launches, and the handle is closed as soon as the tables
            // exist.
            SQLiteDatabase mydatabase = openOrCreateDatabase("lamsatkDB",MODE_PRIVATE,null);
            String CreateVALUESTable =
                    "CREATE TABLE IF NOT EXISTS [values] (\n" +
                            "  [key] [nvaRCHAR(50)], \n" +
                            "  [val] [nvaRCHAR(50)]" +
                            ");\n";
            mydatabase.execSQL(CreateVALUESTable);

            String CreateMessagesTable =
                    "CREATE TABLE IF NOT EXISTS [messages] (\n" +
                            "  [ID] INTEGER PRIMARY KEY AUTOINCREMENT , \n" +
                            "  [Title] [NVARCHAR(500)] , " +
                            "  [Body] [NVARCHAR(1000)] , " +
                            "  [Date1] [NVARCHAR(30)] " +
                            " " +
                            ");";
            mydatabase.execSQL(CreateMessagesTable);

            mydatabase.close();

            // seed default settings on first run
            if (AppHelper.readSecureValue(this,"money").equals("No KEY"))
            {
                // Each key is written only when its read returns "No KEY", so a setting saved
                // earlier is never overwritten by these defaults.
                AppHelper.saveSecureValue(SplashActivity.this,"money","0");

            }
            if (AppHelper.readSecureValue(this,"lang").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"lang","ar");

            }
            if (AppHelper.readSecureValue(this,"font").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"font","10");

            }
            if (AppHelper.readSecureValue(this,"username").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"username","زائر");

            }
            if (AppHelper.readSecureValue(this,"ID").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"ID","-1");

            }
            if (AppHelper.readSecureValue(this,"password").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"password","");

            }
            if (AppHelper.readSecureValue(this,"MOSTAHK").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"MOSTAHK","0");

            }
            if (AppHelper.readSecureValue(this,"CarType").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"CarType","1");

            }
            if (AppHelper.readSecureValue(this,"address_mac").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"address_mac","");

            }
            if (AppHelper.readSecureValue(this,"PayType").equals("No KEY"))
            {
                AppHelper.saveSecureValue(SplashActivity.this,"PayType","1");

            }



        }catch (Exception ex)
        {

        }


        // The Runnable runs on the main thread after onCreate returns, so the AppHelper fields set
        // further down are loaded before HomeActivity starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this,HomeActivity.class));
            }
        },3500);

        // The text is made visible as its enter_up animation starts.
        TextView txttxt = findViewById(R.id.txttxt);
        Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enter_up);
        txttxt.startAnimation(animFadeIn);
        txttxt.setVisibility(View.VISIBLE);



        try{

            // Copies stored values into AppHelper's static fields for other screens. A blank
            // stored username falls back to the same default the seeding writes.
            AppHelper.userName =AppHelper.readSecureValue(this, "username");
            if (AppHelper.userName.trim().length()==0){
                AppHelper.userName = "زائر";
            }
            AppHelper.accountId =AppHelper.readSecureValue(this, "ID");
            AppHelper.balance =AppHelper.readSecureValue(this, "money");
            AppHelper.isShop =AppHelper.readSecureValue(this, "IsShop");

            AppHelper.debt =AppHelper.readSecureValue(this, "MOSTAHK");
            // Integer.valueOf throws on a non-numeric value. A failure here also leaves carType
            // unset.
            AppHelper.payType=Integer.valueOf(AppHelper.readSecureValue(this, "PayType"));
            AppHelper.carType=Integer.valueOf(AppHelper.readSecureValue(this, "CarType"));
        }catch (Exception ex){}
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause removes the splash from the back stack once HomeActivity covers it.
        // Leaving the app before the delay ends also finishes it, and onDestroy then drops the
        // pending start.
        finish();
    }

    /**
     * Drops the pending start of HomeActivity when the splash is left before the delay ends.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
