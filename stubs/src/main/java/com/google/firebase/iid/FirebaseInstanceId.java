// Stands in for the cloud instance-id service: the install token is an id made on the device
// and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import b.b.a.b.k.h_2;
import b.b.b.c_2;
import b.b.b.m.a_2;
import b.b.b.m.w0;

import java.util.UUID;

public class FirebaseInstanceId {
    public static FirebaseInstanceId k() {
        return new FirebaseInstanceId();
    }

    /** A task completed with this install's token. */
    public h_2<a_2> a() {
        SharedPreferences prefs = c_2.context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new h_2<>(new w0(token));
    }
}
