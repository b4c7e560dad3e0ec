// Stand-in for the AppLovin SDK, which no registry serves: starts nothing and reports itself
// initialised.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // Calls the listener before returning; the SDK calls it once initialisation ends.
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        });
    }
}
