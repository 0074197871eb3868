package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result (see FirebaseInstanceId): the instance's messaging
 * token.
 */
public interface InstanceIdResult {
    String getToken();
}
