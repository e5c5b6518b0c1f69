// Stand-in for com.google.firebase:firebase-common's FirebaseApp. The app ships no Firebase project values, so the
// served SDK can't start; this one only holds the application context, set by FirebaseInitProvider at start. Where
// the host starts no manifest providers (Robolectric doesn't), the default app starts on first use instead, from the
// running application, as the provider would have.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // Needs no project values: the real initializeApp gives null when the resources hold
            // none, this one always makes the app.
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null && application != null) {
            initializeApp(application);
        }
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
