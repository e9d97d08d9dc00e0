/*
 * Wraps every server request the screens make as an encrypted SOAP call, and hands the decrypted
 * reply text back to the screen that asked. callSoapMethod is the single blocking path: it
 * encrypts each parameter value, posts the envelope to asmxUrl and decrypts the first property of
 * the reply. Every public method below follows the same order: check the network, build a
 * NamedValue list, then run an AsyncTask that shows a ProgressDialog in onPreExecute, calls
 * callSoapMethod in doInBackground and passes the string to an activity callback in onPostExecute.
 * Only loginAndSaveSession and addRassedToShop read the reply here and write the shared statics
 * and secure values in AppHelper.
 */
package app.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.adapter.SubShopRequestAdapter;
import app.data.storage.AppHelper;
import app.data.storage.NamedValue;

import com.ma.souqcard.R;
import com.ma.thiqacard.activity.AboutActivity;
import com.ma.thiqacard.activity.AddRassedActivity;
import com.ma.thiqacard.activity.AddRequestRassedActivity;
import com.ma.thiqacard.activity.AddShopActivity;
import com.ma.thiqacard.activity.AmountsActivity;
import com.ma.thiqacard.activity.BanksActivity;
import com.ma.thiqacard.activity.CardsActivity;
import com.ma.thiqacard.activity.ChangePasswordsActivity;
import com.ma.thiqacard.activity.CompanyCardActivity;
import com.ma.thiqacard.activity.HomeActivity;
import com.ma.thiqacard.activity.LicenseActivity;
import com.ma.thiqacard.activity.LoginActivity;
import com.ma.thiqacard.activity.MadianActivity;
import com.ma.thiqacard.activity.MyAccountMoneyReportActivity;
import com.ma.thiqacard.activity.MyAccountsActivity;
import com.ma.thiqacard.activity.MyCardBuyActivity;
import com.ma.thiqacard.activity.MyGainActivity;
import com.ma.thiqacard.activity.MyRequestActivity;
import com.ma.thiqacard.activity.MyTicketActivity;
import com.ma.thiqacard.activity.PrintsActivity;
import com.ma.thiqacard.activity.PrivcayActivity;
import com.ma.thiqacard.activity.ProductBuyReportActivity;
import com.ma.thiqacard.activity.RegisterActivity;
import com.ma.thiqacard.activity.SubCartActivity;
import com.ma.thiqacard.activity.SubShopAccountReportActivity;
import com.ma.thiqacard.activity.SubShopRassedRequestActivity;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerApi {

    /**
     * Root of the service; asmxUrl and shopImagesUrl below are joined to it once, when the class
     * initialises, so assigning a new baseUrl later does not change either of them.
     */
    public static String baseUrl = "https://service.example/";
    /**
     * Endpoint that callSoapMethod posts every request to, whatever the method name.
     */
    public static String asmxUrl = baseUrl + "android.asmx";
    /**
     * Image folder path, built from baseUrl in the same one-time way as asmxUrl.
     */
    public static String shopImagesUrl = baseUrl + "images/Shop/";

    // Parameter values are encrypted before sending; the first response property is decrypted.
    public static String callSoapMethod(String methodName, ArrayList<NamedValue> array)
    {
        // The method always returns one of three kinds of string: the decrypted reply on success,
        // "Error:" followed by the exception text when sending or reading the reply fails, or
        // "failed" when building the request itself fails. It never returns null, which is why
        // callers can call contains or length on the result without checking.
        String ret= "failed";
        // Holds the raw reply, then the decrypted reply or the error text. Only its final value is
        // copied into ret.
        String responseMessage="failed";
        try
        {
            // The method name becomes the element name of the request body, under the same
            // namespace that is prefixed to the SOAP action on the transport call, so both must
            // name the same server method.
            SoapObject request = new SoapObject("http://tempuri.org/", methodName);
            // Reused for each parameter; a fresh PropertyInfo is created per entry so each added
            // property keeps its own name and value.
            PropertyInfo pi=null;
            // Properties are added in list order, so the order in which each caller adds its
            // NamedValues is the order they appear in the request body. An empty list sends a body
            // with no parameters.
            for(int i=0;i<array.size();i++)
            {
                NamedValue namedValue=array.get(i);
                pi=new PropertyInfo();
                pi.setName(namedValue.key);
                // Only the value goes through AppHelper.encryptAes; the key is sent as written, so
                // the server must match on plain names and decrypt each value.
                String val= AppHelper.encryptAes( namedValue.value);
                pi.setValue(val);
                // Declaring String makes ksoap2 write every value, numbers included, as a string
                // element; callers turn ints and doubles into text before adding them.
                pi.setType(String.class);
                request.addProperty(pi);
            }
            // SOAP 1.1 envelope, the version whose SOAP action is sent as a separate header built
            // from the namespace and method name below.
            SoapSerializationEnvelope soap = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With dotNet set, ksoap2 writes the body elements in the form an ASMX service
                // expects; the request object becomes the outgoing body.
                soap.dotNet = true;
                soap.bodyOut = request;
            // A new transport is made for each call, so concurrent AsyncTasks never share a
            // connection object.
            HttpTransportSE transport = new HttpTransportSE(asmxUrl);
            try
            {
                // Blocks until the server answers or the connection fails, which is why every
                // caller runs this method inside doInBackground and never on the main thread.
                transport.call("http://tempuri.org/"+methodName, soap);
                Object response = soap.bodyIn;
                // A fault reply is thrown rather than cast, so it lands in the inner catch and
                // comes back as an "Error:" string instead of a ClassCastException.
                if(response instanceof SoapFault)
                {
                    throw (SoapFault)response;
                }
                SoapObject reply = (SoapObject)response;
                // Only the first property of the reply is read; any further properties are
                // ignored. A reply with no properties leaves obj null, so the toString call that
                // follows throws and the inner catch turns it into an "Error:" string.
                Object obj=reply.getPropertyCount() == 0 ? null : reply.getProperty(0);
                responseMessage = obj.toString();
                // The reply is decrypted with the same AppHelper pair used on the way out; an
                // exception here is also caught by the inner catch.
                responseMessage= AppHelper.decryptAes(responseMessage);
                ret= responseMessage;
            } catch (Exception e) {
                // Network failures, faults, cast failures and decryption failures all end here;
                // the text after "Error:" is the exception's toString, which callers pass on to
                // their activity unchanged.
                responseMessage = "Error:" + e.toString();
                ret= responseMessage;
            }
            }
        catch(Exception e){
            // Reached only when something before the transport call throws, such as encrypting a
            // value or a null parameter list.
            ret= "failed";
        }

       // Callers compare against "failed", test for "Error:" or parse JSON from this string, so
       // its three forms above must stay stable.
       return ret;
    }

    /**
     * Must be called on the main thread, since both the Toast and AsyncTask.execute need it. When
     * offline it only shows a toast and returns, so handleLoginResponse is never called in that
     * case. Otherwise it sends LOGIN_TO_SYSTEM with the username and password and passes the
     * decrypted reply, or an error string, to handleLoginResponse.
     */
    public static void login(final LoginActivity activity,final String userName, final String password){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{

            // Built on the calling thread and captured by the task; it is not changed after
            // execute, so the background thread reads it without locking.
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("username", userName));
            params.add(new NamedValue("password", password ));
            // AsyncTask runs onPreExecute on the main thread, then doInBackground on a worker
            // thread, then onPostExecute on the main thread, and it makes the worker's write to
            // result visible to onPostExecute.
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                // Starts empty but is always replaced, because callSoapMethod never returns null.
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("LOGIN_TO_SYSTEM",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The dialog is tied to the activity passed in, so it is shown before the
                    // request starts and removed in onPostExecute.
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.login_progress));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Dismissed before the callback so the activity can show its own UI or finish
                    // without the dialog still on screen.
                    progressDialog.dismiss();
                    activity.handleLoginResponse(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends ADD_BALANCE_TO_SUB_SHOP and then GET_BALANCE for the same fromId, one after the other
     * on one worker thread, so the balance is read after the add request has been answered. Both
     * strings go to handleRassedResponse together. The double rassed is turned into text by
     * concatenation: 25.5 becomes "25.5", 25 becomes "25.0", and 10000000 becomes "1.0E7".
     */
    public static void addBalanceToSubShop(final AddRassedActivity activity,final String fromId,final String toId,final String count,final double rassed){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", fromId));
            params.add(new NamedValue("shop_id", toId));
            params.add(new NamedValue("balance", count));
            // Sent under the key "paied"; this is the only numeric value here that is not already
            // a string when passed in.
            params.add(new NamedValue("paied",""+ rassed));

            // A separate list with only the ID, because GET_BALANCE takes a different parameter
            // set from the add call.
            final ArrayList<NamedValue> params2= new ArrayList<>();
            params2.add(new NamedValue("ID", fromId));

            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                // Both start empty and are always replaced by the two calls, so the callback never
                // receives null.
                String result="",balanceResult="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("ADD_BALANCE_TO_SUB_SHOP",params);
                    // Runs even when the first call came back as "failed" or "Error:", so the
                    // activity always gets a fresh balance string alongside the add result.
                    balanceResult= callSoapMethod("GET_BALANCE",params2);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_12));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    // Both results arrive at once; the activity decides from them whether the add
                    // went through.
                    activity.handleRassedResponse(result,balanceResult);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Same flow as addBalanceToSubShop, but sends REMOVE_BALANCE_FROM_SUB_SHOP without a "paied"
     * value and shows a different progress message. It reports to the same handleRassedResponse,
     * so that callback must handle results of both add and remove.
     */
    public static void removeBalanceFromSubShop(final AddRassedActivity activity,final String fromId,final String toId,final String count){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", fromId));
            params.add(new NamedValue("shop_id", toId));
            params.add(new NamedValue("balance", count));

            final ArrayList<NamedValue> params2= new ArrayList<>();
            params2.add(new NamedValue("ID", fromId));

            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="",balanceResult="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("REMOVE_BALANCE_FROM_SUB_SHOP",params);
                    // The balance is fetched after the removal has been answered, as in the add
                    // case.
                    balanceResult= callSoapMethod("GET_BALANCE",params2);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_13));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.handleRassedResponse(result,balanceResult);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends UPDATE_TOKEN with the user ID and the token in the background. It shows no dialog and
     * no toast, returns silently when offline, and discards the reply, so the caller gets no
     * signal of success or failure.
     */
    public static void updateToken(final HomeActivity activity, final String token,final String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId));
            params.add(new NamedValue("Token", token ));
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // The return value is ignored; callSoapMethod catches its own exceptions, so a
                    // failed update leaves no trace here.
                    callSoapMethod("UPDATE_TOKEN",params);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Repeats the login call without a network check, dialog or toast, then writes the account
     * into AppHelper's secure store and its static fields. A successful reply fills both; a reply
     * whose first ID is zero or negative resets them to a logged-out state. Any other reply, or a
     * parse failure, leaves the stored state as it was.
     */
    public static void loginAndSaveSession(final HomeActivity activity,final String userName, final String password){

        try{

            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("username", userName));
            params.add(new NamedValue("password", password ));
            new AsyncTask<Void, Void, Void>() {
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("LOGIN_TO_SYSTEM",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {

                        // Short replies are skipped: "failed" has 6 characters and never reaches
                        // the parser. Longer "Error:" strings do reach it, fail to parse as a JSON
                        // array, and end in the silent catch below.
                        if(result.length()>15) {

                            // The reply is expected to be a JSON array whose first object
                            // describes the account; an empty array makes getJSONObject throw into
                            // the catch.
                            JSONArray jsonArray = new JSONArray(result);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // getInt accepts a number or numeric text for ID; anything else throws
                            // and skips both branches.
                            if(jsonObject.getInt("ID") > 0) {
                                // Stored keys are not the JSON field names: "money" takes
                                // InstaLink, "email" EndTime, "company" StartTime, "fax"
                                // DeliverCost, "phone" CarTypeTxt and "address" Notes. Code that
                                // reads these keys relies on exactly this mapping.
                                AppHelper.saveSecureValue(activity, "ID", jsonObject.getString("ID"));
                                AppHelper.saveSecureValue(activity, "money", jsonObject.getString("InstaLink"));
                                AppHelper.saveSecureValue(activity, "Name", jsonObject.getString("Name"));
                                AppHelper.saveSecureValue(activity, "Mobile", jsonObject.getString("Mobile"));
                                AppHelper.saveSecureValue(activity, "email", jsonObject.getString("EndTime"));
                                AppHelper.saveSecureValue(activity, "company", jsonObject.getString("StartTime"));
                                AppHelper.saveSecureValue(activity, "fax", jsonObject.getString("DeliverCost"));
                                AppHelper.saveSecureValue(activity, "phone", jsonObject.getString("CarTypeTxt"));
                                AppHelper.saveSecureValue(activity, "address", jsonObject.getString("Notes"));
                                AppHelper.saveSecureValue(activity, "IsShop", jsonObject.getString("IsShop"));
                                AppHelper.saveSecureValue(activity, "PayType", jsonObject.getString("PayType"));
                                AppHelper.saveSecureValue(activity, "CarType", jsonObject.getString("CarType"));
                                // StartTime is written under both "company" above and "StartTime"
                                // here.
                                AppHelper.saveSecureValue(activity, "StartTime", jsonObject.getString("StartTime"));

                                // Set to "0" on every successful login; the reset branch below
                                // does not touch this key.
                                AppHelper.saveSecureValue(activity, "MOSTAHK","0");
                                // The statics mirror the values just saved, so other screens can
                                // read the account without going to the secure store.
                                AppHelper.accountId=jsonObject.getString("ID");
                                AppHelper.balance=jsonObject.getString("InstaLink");
                                AppHelper.isShop=jsonObject.getString("IsShop");
                                // PayType and CarType are read as ints here, while the same fields
                                // were saved as strings above. If either is not numeric, getInt
                                // throws after all the saves have run, leaving the store updated
                                // and some statics unset.
                                AppHelper.payType=jsonObject.getInt("PayType");
                                AppHelper.carType=jsonObject.getInt("CarType");
                                // debt is set only on success; the reset branch leaves it
                                // unchanged.
                                AppHelper.debt="0";
                            }else{
                                // Reached when the server returns an ID of zero or less. "-1" is
                                // the logged-out ID written to both the store and accountId.
                                AppHelper.saveSecureValue(activity, "ID", "-1");
                                AppHelper.saveSecureValue(activity, "money", "0");
                                // "username" is cleared here even though the success branch never
                                // writes it.
                                AppHelper.saveSecureValue(activity, "username", "");
                                AppHelper.saveSecureValue(activity, "Name", "");
                                AppHelper.saveSecureValue(activity, "Mobile", "");
                                AppHelper.saveSecureValue(activity, "email", "");
                                AppHelper.saveSecureValue(activity, "company", "");
                                AppHelper.saveSecureValue(activity, "fax", "");
                                AppHelper.saveSecureValue(activity, "phone", "");
                                AppHelper.saveSecureValue(activity, "address", "");
                                AppHelper.saveSecureValue(activity, "IsShop",  "");
                                AppHelper.saveSecureValue(activity, "PayType", "");
                                AppHelper.saveSecureValue(activity, "CarType", "");
                                AppHelper.saveSecureValue(activity, "StartTime", "");

                                AppHelper.accountId="-1";
                                AppHelper.balance="";
                                AppHelper.isShop="";
                                // -1 marks payType and carType as unset, in place of the server's
                                // numeric values.
                                AppHelper.payType=-1;
                                AppHelper.carType=-1;

                            }
                        }
                    }
                    catch (Exception e){
                    }
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_COMPANY_DATA with no parameters and passes the reply to displayCards. Offline, it
     * shows only the no-internet toast and never calls back.
     */
    public static void loadCompanyData(final HomeActivity activity){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            // Left empty on purpose but must not be null: callSoapMethod iterates it, and a null
            // list would make it return "failed" from the outer catch.
            final ArrayList<NamedValue> params= new ArrayList<>();
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_COMPANY_DATA",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.loading_progress));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayCards(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_PAGE_DATA with the given cid and gives the reply to showHtml. loadPrivacyPage,
     * loadLicense and loadBanks send the same method and key, so cid alone chooses which content
     * comes back.
     */
    public static void loadAboutPage(final AboutActivity activity,final String cId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("cid", cId));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    // The reply text goes to showHtml unchanged, including "failed" or "Error:"
                    // strings.
                    result= callSoapMethod("GET_PAGE_DATA",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showHtml(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Same request as loadAboutPage, with the cid chosen by the caller; the reply goes to
     * showPrivacy.
     */
    public static void loadPrivacyPage(final PrivcayActivity activity,final String cId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("cid", cId));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_PAGE_DATA",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showPrivacy(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Same GET_PAGE_DATA request with the caller's cid; only the target activity and its
     * displayContent callback differ.
     */
    public static void loadLicense(final LicenseActivity activity,final String cId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("cid", cId));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_PAGE_DATA",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayContent(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Same GET_PAGE_DATA request again; BanksActivity gets the reply through its own showHtml.
     */
    public static void loadBanks(final BanksActivity activity,final String cId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("cid", cId));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_PAGE_DATA",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showHtml(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends ADD_SHOP with ten values and passes the reply to handleResponse. The parameter names
     * are not the server keys: token goes as "user", company as "name", mobile2 as "phone" and cat
     * as "id". registerShop builds the same list and differs only in its callback.
     */
    public static void addShop(final AddShopActivity activity, String token,String company,String mail,String mobile,String password,String mobile2,String fax,String address,String cat,String type){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            // Order matters only for readability; the server matches on these key names, which
            // must stay identical to registerShop's.
            params.add(new NamedValue("user", token ));
            params.add(new NamedValue("name", company ));
            params.add(new NamedValue("email", mail ));
            params.add(new NamedValue("mobile", mobile ));
            params.add(new NamedValue("password", password ));
            params.add(new NamedValue("phone", mobile2 ));
            params.add(new NamedValue("fax", fax ));
            params.add(new NamedValue("address", address ));
            params.add(new NamedValue("id", cat ));
            params.add(new NamedValue("type", type ));

            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("ADD_SHOP",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.handleResponse(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Identical ADD_SHOP request to addShop, started from the registration screen; the reply goes
     * to showRegisterResult instead of handleResponse.
     */
    public static void registerShop(final RegisterActivity activity, String token,String company,String mail,String mobile,String password,String mobile2,String fax,String address,String cat,String type){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("user", token ));
            params.add(new NamedValue("name", company ));
            params.add(new NamedValue("email", mail ));
            params.add(new NamedValue("mobile", mobile ));
            params.add(new NamedValue("password", password ));
            params.add(new NamedValue("phone", mobile2 ));
            params.add(new NamedValue("fax", fax ));
            params.add(new NamedValue("address", address ));
            params.add(new NamedValue("id", cat ));
            params.add(new NamedValue("type", type ));

            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("ADD_SHOP",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showRegisterResult(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_USER_ACCOUNT_REPORT for the user ID and hands the raw reply to displayMoneyReport.
     */
    public static void loadAccountMoneyReport(final MyAccountMoneyReportActivity activity,final String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_USER_ACCOUNT_REPORT",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_to_load_kasaf));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayMoneyReport(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends one parameter list to two methods, GET_USER_ACCOUNT_PAIED_REPORT and then
     * GET_MADIN_FULL, and passes both replies to displayMadianData in that order. uType goes as
     * "IsShop" and limit as "name". The empty-string concatenation turns a null argument into the
     * text "null" rather than failing.
     */
    public static void loadMadianReport(final MadianActivity activity, String uId, String uType,String limit){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("id", uId ));
            params.add(new NamedValue("IsShop", ""+uType ));
            params.add(new NamedValue("name", ""+limit ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";
                String fullResult="";

                @Override
                protected Void doInBackground(Void... voids) {
                    // The list is only read, never changed, so sharing it between the two calls
                    // sends both requests the same values.
                    result= callSoapMethod("GET_USER_ACCOUNT_PAIED_REPORT",params);
                    // Runs after the first call whatever its outcome, so the activity always
                    // receives two strings.
                    fullResult= callSoapMethod("GET_MADIN_FULL",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayMadianData(result,fullResult);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends SEND_ADD_RASSED_REQUEST and gives the reply to handleResult. from and to are sent
     * under the keys "email" and "mobile", and bNo under "bacnkaccount", spelled as written; the
     * server matches these exact names.
     */
    public static void sendAddRassedRequest(final AddRequestRassedActivity activity,String userId,String rassed,String bName,String bNo,String from,String to){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            params.add(new NamedValue("rassed", rassed ));
            params.add(new NamedValue("name", bName ));
            params.add(new NamedValue("bacnkaccount", bNo ));
            params.add(new NamedValue("email", from ));
            params.add(new NamedValue("mobile", to ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("SEND_ADD_RASSED_REQUEST",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.add_rassed_progress));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.handleResult(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_SUB_SHOP_RASSED_REQUEST with the user ID and passes id under the key "name"; the
     * reply goes to showRassedRequests.
     */
    public static void loadRassedRequests(final SubShopRassedRequestActivity activity,String userId,String id){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            params.add(new NamedValue("name", id));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_SUB_SHOP_RASSED_REQUEST",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_15));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showRassedRequests(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_MY_RASSED_REQUEST for one user ID; the reply, success or error text, goes straight
     * to displayRequests.
     */
    public static void loadMyRassedRequests(final MyRequestActivity activity,String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_MY_RASSED_REQUEST",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_to_load_rassed));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayRequests(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_MY_TICKET for the user ID and gives the reply to displayTickets; its progress text
     * comes from the same string set as the rassed screens.
     */
    public static void loadMyTickets(final MyTicketActivity activity,String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_MY_TICKET",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_to_load_rassed_request));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayTickets(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends CHANGE_PASSWORD with the ID and the current and new passwords as "oldpass" and
     * "newpass". Like every value, both are encrypted by callSoapMethod; the reply goes to
     * handleResponse.
     */
    public static void changePassword(final ChangePasswordsActivity activity,String userId,String cPassword,String nPassword){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            params.add(new NamedValue("oldpass", cPassword ));
            params.add(new NamedValue("newpass", nPassword ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("CHANGE_PASSWORD",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.change_password_progress));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.handleResponse(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_MY_GAIN with the user ID, and order under the key "status"; the reply goes to
     * displayGains.
     */
    public static void loadMyGain(final MyGainActivity activity,String userId,String order){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            params.add(new NamedValue("status", order ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_MY_GAIN",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_10));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayGains(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_MY_CARDS_BUYS with the user ID and two date strings passed through unchanged, so
     * their format is whatever the calling activity builds. The reply goes to displayCards.
     */
    public static void loadMyCardBuys(final MyCardBuyActivity activity,String userId,String date1,String date2){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("user_id", userId ));
            params.add(new NamedValue("date1", date1 ));
            params.add(new NamedValue("date2", date2 ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_MY_CARDS_BUYS",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_to_load_data));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.displayCards(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends UPDATE_MY_ACCOUNT with nine values, company as "cname" and mobile2 as "phone", and
     * passes the reply to handleSaveResponse. It only sends the values and does not update
     * AppHelper's stored account fields.
     */
    public static void updateMyAccount(final MyAccountsActivity activity,String userId,String user,String company,String mobile2,String address,String mail,String name,String fax,String mobile){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            params.add(new NamedValue("username", user ));
            params.add(new NamedValue("cname", company ));
            params.add(new NamedValue("phone", mobile2 ));
            params.add(new NamedValue("address", address ));
            params.add(new NamedValue("email", mail ));
            params.add(new NamedValue("name", name ));
            params.add(new NamedValue("fax", fax ));
            params.add(new NamedValue("mobile", mobile ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("UPDATE_MY_ACCOUNT",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_to_save_data));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.handleSaveResponse(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends BUY with the card identifiers and amounts, then gives the reply to
     * handlePaymentResponse. Each number is turned into text by concatenation: cardCount 3 becomes
     * "3", while a double totalMoney of 10 becomes "10.0" and 7.5 becomes "7.5", so the server
     * receives Java's default number text.
     */
    public static void buyCards(final AmountsActivity activity,String user,String cardId,int cardCount,int cardNo,double totalMoney,double cardMoney,int qty){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("user", user ));
            params.add(new NamedValue("idc", cardId ));
            params.add(new NamedValue("ccardno", cardCount +"" ));
            params.add(new NamedValue("CardNoi", cardNo +"" ));
            // totalMoney and cardMoney are sent as separate values; nothing here checks that one
            // is a multiple of the other or of qty.
            params.add(new NamedValue("price", totalMoney +"" ));
            params.add(new NamedValue("Price4C", cardMoney +"" ));
            params.add(new NamedValue("qtyno", qty +"" ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("BUY",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_16));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.handlePaymentResponse(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_USER_BUY_PRODUCT_REPORT for the user ID and passes the reply to showProducts.
     */
    public static void loadProductBuyReport(final ProductBuyReportActivity activity,String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_USER_BUY_PRODUCT_REPORT",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_to_load_product));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showProducts(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_MY_SUB_SHOP with the user ID and a name value, then hands the reply to
     * showCartItems.
     */
    public static void loadSubShops(final SubCartActivity activity,String userId,String name){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            params.add(new NamedValue("name", name ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_MY_SUB_SHOP",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_11));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showCartItems(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_TO_PRINT for the user ID; the reply goes to showPrintData on the same
     * PrintsActivity that loadCardInfo reports to.
     */
    public static void loadCardsToPrint(final PrintsActivity activity, String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_TO_PRINT",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showPrintData(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_CARD_INFO with idc as "shop_id" and flag as "card_id", and passes the reply to
     * showCardInfo. It can run alongside loadCardsToPrint on the same activity, each with its own
     * dialog and callback.
     */
    public static void loadCardInfo(final PrintsActivity activity,String idc,String flag){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("shop_id", idc ));
            params.add(new NamedValue("card_id", flag ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_CARD_INFO",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.please_wait));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showCardInfo(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_CARDS_TYPES with cat as "id" and the user ID as "userid"; the reply goes to
     * showCards.
     */
    public static void loadCardTypes(final CardsActivity activity,String cat,String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("id", cat ));
            params.add(new NamedValue("userid", userId ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_CARDS_TYPES",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.loading_progress));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showCards(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_SUB_SHOP_ACCOUNT_REPORT for the given shop ID and passes the reply to
     * showRequests.
     */
    public static void loadSubShopAccountReport(final SubShopAccountReportActivity activity,String id){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", id ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_SUB_SHOP_ACCOUNT_REPORT",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_14));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showRequests(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends LOGOUT for the user ID. Unlike most methods it reads the reply itself and calls the
     * activity's logout only on a match, so the local session is kept when the server call fails.
     */
    public static void logout(final HomeActivity activity, String userId){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("ID", userId ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("LOGOUT",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.wait_logout));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    // A substring test: any decrypted reply containing "OK" counts as success.
                    // "failed" does not contain it, so that case shows the logout_failed toast.
                    if(result.contains("OK")){
                        activity.logout();
                    }else{
                        Toast.makeText(activity,activity.getString(R.string.logout_failed),Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Takes a plain Context plus an adapter and row index, so it can be started from a list row.
     * The arguments go under different keys: name as "user", mobile as "shop", mail as "balance"
     * and from as "paied". On success it marks the row done, updates the shared balance and
     * refreshes the list; every outcome ends in a toast.
     */
    public static void addRassedToShop(final Context activity,final int itemPos,final SubShopRequestAdapter adapter,String id,String name,String mobile,String mail,String from){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("id", id ));
            params.add(new NamedValue("user", name ));
            params.add(new NamedValue("shop", mobile ));
            params.add(new NamedValue("balance", mail ));
            params.add(new NamedValue("paied", from ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("ADD_RASSED_TO_SHOP",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The dialog is built from the passed Context, so that Context must be able to
                    // show a window, such as an activity.
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.string_17));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try{
                        // Dismissed first inside the try, so the dialog closes even when the JSON
                        // parsing below fails.
                        progressDialog.dismiss();
                        // A "failed" or "Error:" reply is not a JSON array, so the constructor
                        // throws and the catch shows operation_failed.
                        JSONArray jsonArray= new JSONArray(result);
                        JSONObject jsonObject= jsonArray.getJSONObject(0);
                        // Success is the string "1" in ID; any other value skips the updates but
                        // still shows the server's Message.
                        if(jsonObject.getString("ID").equals("1")){
                            // items is a static list on the adapter class, so itemPos must still
                            // point at the same row when the reply arrives. If the list has
                            // shrunk, get throws and the catch shows operation_failed before the
                            // balance is updated.
                            SubShopRequestAdapter.items.get(itemPos).isDone=true;
                            // The new balance comes from InstaLink and is written to the static
                            // field and the "money" key, the same key loginAndSaveSession uses, so
                            // both stay in step.
                            AppHelper.balance=jsonObject.getString("InstaLink");
                            AppHelper.saveSecureValue(activity, "money",AppHelper.balance);
                            adapter.refresh();
                        }
                        // Shown for both success and failure replies; a missing Message field
                        // throws and leads to the operation_failed toast.
                        Toast.makeText(activity,jsonObject.getString("Message"),Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e){
                        Toast.makeText(activity,activity.getString(R.string.operation_failed),Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();

        }
        catch (Exception e){
        }

    }

    /**
     * Sends GET_COMPANY_CARD_DATA with idc as "id" and passes the raw reply to showCompanies,
     * using the same loading message as loadCompanyData and loadCardTypes.
     */
    public static void loadCompanyCard(final CompanyCardActivity activity,String idc){
        if(!AppHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity,activity.getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            final ArrayList<NamedValue> params= new ArrayList<>();
            params.add(new NamedValue("id", idc ));
            new AsyncTask<Void, Void, Void>() {
                private ProgressDialog progressDialog = null;
                String result="";

                @Override
                protected Void doInBackground(Void... voids) {
                    result= callSoapMethod("GET_COMPANY_CARD_DATA",params);
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog( activity );
                    progressDialog.setMessage(activity.getString(R.string.loading_progress));
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    progressDialog.dismiss();
                    activity.showCompanies(result);
                }
            }.execute();

        }
        catch (Exception e){
        }

    }
}
