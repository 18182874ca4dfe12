package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for firebase-iid's instance id: a token made once and kept.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
