/*
 * Shows license text rendered from HTML. The text is loaded through ServerApi and kept in a static
 * field, so later openings in the same process reuse it instead of fetching it again.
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
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.ma.souqcard.R;

public class LicenseActivity extends AppCompatActivity {
    /**
     * Static cache shared by all instances: displayContent fills it, and onCreate uses it whenever
     * it is non-empty.
     */
    public static String htmlContent="";

    public void displayContent(String htmlValue){
        htmlContent = htmlValue;

        TextView txt_value = (TextView) findViewById(R.id.textView);
        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument form.
        txt_value.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(htmlValue,Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(htmlValue));



    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);


        if(htmlContent.length()>0){
            displayContent(htmlContent);
        }else {
            // With no cached text and no network, only a toast appears and the text view stays
            // empty.
            if (!AppHelper.isNetworkAvailable(LicenseActivity.this)) {
                Toast.makeText(LicenseActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

            } else {
                ServerApi.loadLicense(LicenseActivity.this, "4");

            }
        }

    }
}
