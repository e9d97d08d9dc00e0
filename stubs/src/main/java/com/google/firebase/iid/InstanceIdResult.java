// Stands in for the cloud instance-id result: the install token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
