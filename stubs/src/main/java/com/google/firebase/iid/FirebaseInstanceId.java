// Stands in for the cloud instance-id service: the install token is an id made on the device
// and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /** A task completed with this install's token. */
    public Task<InstanceIdResult> getInstanceId() {
        // Without an earlier FirebaseApp.initializeApp this throws a NullPointerException, where
        // the library throws IllegalStateException.
        SharedPreferences prefs = FirebaseApp.context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        if (prefs.getString("token", null) == null) {
            prefs.edit().putString("token", UUID.randomUUID().toString()).apply();
        }
        String token = prefs.getString("token", null);
        return new Task<>(() -> token);
    }
}
