// Stands in for the cloud messaging topics; with no push service here, a subscription has
// nowhere to go.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    /**
     * Does nothing, unlike Firebase's server subscription.
     */
    public void subscribeToTopic(String topic) {
    }
}
