/*
 * Holds static app-wide session values and helpers. These cover an encrypted key/value store in
 * the private SQLite database lamsatkDB, date formatting, a network check, and a second AES scheme
 * keyed by aesKey. The store encrypts both key and value with encryptKey, which is deterministic,
 * so an encrypted key can be matched in a WHERE clause. saveSecureValue writes a row, and
 * readSecureValue finds it the same way and decrypts the value. Failures are absorbed: reads give
 * "No KEY", the aesKey helpers give "-1", and saves are silently dropped.
 */
package app.data.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppHelper {
    /**
     * Process-wide session values, mostly kept as strings. They hold these defaults until other
     * code assigns them.
     */
    public static String debt = "0";
    public static String balance = "0";
    public static String accountId = "-1";
    public static String userName = "زائر";
    public static String isShop = "0";
    public static int payType = 1;
    public static int carType = 1;
    /**
     * A single shared mutable cart list; every caller sees and changes the same instance.
     */
    public static ArrayList<CartItem> cartItems = new ArrayList<CartItem>();

    public static String aesKey = "AES_KEY_PLACEHOLDER";

    public static String readSecureValue(Context context, String strKey)
    {
        String result;
        SQLiteDatabase db = null;
        Cursor c = null;
        try
        {
            // openOrCreateDatabase creates the file if it is missing but does not create the
            // values table. If the table is absent, the query throws and the result becomes "No
            // KEY".
            db = context.openOrCreateDatabase("lamsatkDB", Context.MODE_PRIVATE, null);
            String cmd = "select [val] from [values] where [key]='" + encryptKey(strKey) +  "' ;";
            c = db.rawQuery(cmd, null);
            // With no matching row, moveToFirst returns false and the getString below throws,
            // which lands in the catch as "No KEY".
            c.moveToFirst();

            String tmp = c.getString(c.getColumnIndex("val"));
            // The stored val was written through encryptKey with these same parameters, so
            // decryptSafe reverses it. A decryption failure yields null, not "No KEY".
            result = AesCipher.create("DB_PASSPHRASE_PLACEHOLDER", "DB_SALT_PLACEHOLDER", new byte[16]).decryptSafe(tmp);
        }
        catch (Exception ex)
        {
            result = "No KEY";
        }
        finally
        {
            // The finally block closes both objects, even after a failure partway through.
            if (c != null) c.close();
            if (db != null) db.close();
        }
        return result;
    }

    public static String parseJsonDate(String jsonDate) {
        String ret = "";
        try {
            // Expects the serialized form /Date(ms)/. Dropping the first 6 characters and the last
            // 2 leaves the milliseconds, so "/Date(1000)/" becomes "1000". Any other shape, or
            // null, throws and returns "".
            jsonDate = jsonDate.substring(6, jsonDate.length() - 2);
            long millis = Long.valueOf(jsonDate);
            Date d = new Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd hh:mm", Locale.ENGLISH);
            ret = sdf.format(d);
        } catch(Exception t){}
        return ret;
    }

    public static String getDataDirectory(Context context){
        // The trailing slash lets callers append a file name directly.
        String mainPath = context.getFilesDir().getAbsolutePath() + "/";
        File f = new File(mainPath);
        if(!f.exists()){
            f.mkdirs();
        }
        return mainPath;
    }

    public static long dateToUnixSeconds(int year, int month, int day)
    {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 0 is January. The fields below set local
        // midnight, and dividing by 1000 turns milliseconds into whole seconds.
        now.set(Calendar.MONTH, month);
        now.set(Calendar.DAY_OF_MONTH, day);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now.getTime().getTime() / 1000;
    }

    public static String currentDateTime()
    {
        SimpleDateFormat simpleDateFormat;
        String dateTime;

        try {
            Date currentTime = new Date();
            // Uses the device locale, whereas parseJsonDate fixes Locale.ENGLISH, so the digits
            // may differ between the two.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            dateTime = simpleDateFormat.format(currentTime);

        } catch (Exception e) {
            dateTime = "";
        }
        return dateTime;
    }

    /**
     * The key is aesKey's bytes truncated or zero-padded to 16, and the IV is those same 16 bytes.
     * Only output of encryptAes with the same aesKey decrypts; anything else returns "-1".
     */
    public static String decryptAes(String psz) {
        String strValue;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[16];
            byte[] b = aesKey.getBytes("UTF-8");
            int len = b.length;
            if (len > key.length) {
                len = key.length;
            }
            System.arraycopy(b, 0, key, 0, len);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(key);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] encrypted = new byte[psz.length()];
            try {
                encrypted = cipher.doFinal(Base64.decode(psz, Base64.DEFAULT));
            } catch (Exception ex) {
                // The rethrow sends Base64 or decryption failures to the outer catch, which turns
                // them into "-1".
                throw ex;
            }
            byte[] decryptedString = encrypted;
            strValue = new String(decryptedString, "UTF-8");
        }
        catch (Exception ex)
        {
            strValue = "-1";
        }
        return strValue;
    }

    /**
     * Mirror of decryptAes: it builds the same 16-byte key from aesKey, uses it as the IV too, and
     * emits Base64.DEFAULT output, so its results decrypt there. Any failure, including null
     * input, returns "-1".
     */
    public static String encryptAes(String psz) {
        String strValue;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[16];
            byte[] b = aesKey.getBytes("UTF-8");
            int len = b.length;
            if (len > key.length) {
                len = key.length;
            }
            System.arraycopy(b, 0, key, 0, len);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(key);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] results = cipher.doFinal(psz.getBytes("UTF-8"));
            strValue = Base64.encodeToString(results, Base64.DEFAULT);
        } catch (Exception ex) {
            strValue = "-1";
        }
        return strValue;
    }

    /**
     * Deterministic for a given input, because AesCipher reuses a fixed passphrase, salt and IV.
     * Returns null if encryption fails.
     */
    public static String encryptKey(String psz) {
        return AesCipher.create("DB_PASSPHRASE_PLACEHOLDER", "DB_SALT_PLACEHOLDER", new byte[16]).encryptSafe(psz);
    }

    public static void saveSecureValue(Context context, String strKey, String strValue) {
        // Any failure is swallowed, so the caller gets no sign that the value was not stored.
        try {
            SQLiteDatabase db;
            db = context.openOrCreateDatabase("lamsatkDB", Context.MODE_PRIVATE, null);
            // Counts rows with the same encrypted key to choose between update and insert, which
            // keeps one row per key.
            String cmd = "select count(*) from [values] where [key]='" + encryptKey(strKey) + "' ;";
            Cursor c = db.rawQuery(cmd, null);
            c.moveToFirst();
            int count = c.getInt(0);
            c.close();
            if (count > 0) {
                //UPDATE
                db.execSQL("update [values] set [val]='" + encryptKey(strValue) + "' where [key]='" + encryptKey(strKey) + "' ;");
            } else {
                //ADD
                db.execSQL("insert into [values]([key],[val]) values ('" + encryptKey(strKey) + "' , '" + encryptKey(strValue) + "') ;");
            }
            db.close();
        } catch (Exception ex) {
        }
    }
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true whenever an active network exists, without checking that it is connected.
        return activeNetworkInfo != null;
    }

}
