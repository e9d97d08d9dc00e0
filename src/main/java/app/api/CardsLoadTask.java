/*
 * Fetches ads off the main thread with a GET_ADS SOAP call using the given parameters. It then
 * hands the raw reply text to the home screen's slider on the main thread.
 */
package app.api;

import android.os.AsyncTask;

import com.ma.thiqacard.activity.HomeActivity;

import java.util.ArrayList;

public class CardsLoadTask extends AsyncTask<Void, Void, Void> {
    public final ArrayList params;
    public final HomeActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute. It stays empty until the call returns.
     */
    String result="";

    public CardsLoadTask(ArrayList params, HomeActivity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        result= ServerApi.callSoapMethod("GET_ADS",params);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.displaySlider(result,0);
    }
}
