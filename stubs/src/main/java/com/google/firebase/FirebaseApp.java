// Stands in for the cloud app initialiser: keeps the application context for the token service.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static Context context;

    public static void initializeApp(Context c) {
        context = c.getApplicationContext();
    }
}
