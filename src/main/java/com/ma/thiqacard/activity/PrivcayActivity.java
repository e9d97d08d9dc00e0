/*
 * Shows the privacy page as HTML. The first open asks the server for page "2", and the reply
 * arrives through showPrivacy, which caches the HTML in a static field. Later opens in the same
 * process render the cached copy with no request.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.api.ServerApi;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.ma.souqcard.R;

public class PrivcayActivity extends AppCompatActivity {
    public static String htmlContent="";

    public void showPrivacy(String html){
        htmlContent = html;
        TextView txt_value = findViewById(R.id.textView);
        // FROM_HTML_MODE_COMPACT exists only from Android N. Older versions use the one-argument
        // form.
        txt_value.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html,Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(html));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privcay);
        // ServerApi.loadPrivacyPage shows the no_internet toast itself when offline.
        if(htmlContent.length()>0){
            showPrivacy(htmlContent);
        }else {
            ServerApi.loadPrivacyPage(PrivcayActivity.this, "2");
        }
    }
}
