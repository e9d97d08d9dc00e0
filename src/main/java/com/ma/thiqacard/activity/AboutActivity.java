/*
 * Shows an HTML about page in a TextView and keeps the markup in the static htmlContent, so later
 * openings of the screen render it again without a server request. onCreate renders the cached
 * markup when it is non-empty. Otherwise it warns when offline, or asks ServerApi.loadAboutPage
 * for the page. showHtml both fills the cache and displays the markup.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AboutActivity extends AppCompatActivity {
    public static String htmlContent = "";

    public void showHtml(String html) {
        htmlContent = html;
        TextView textView = (TextView) findViewById(R.id.textView);
        // Html.fromHtml with a flags argument exists only from API 24, so older versions fall back
        // to the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(html, 63));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        if (htmlContent.length() > 0) {
            showHtml(htmlContent);
        } else if (!AppHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            ServerApi.loadAboutPage(this, "1");
        }
    }
}
