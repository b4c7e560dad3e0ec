// Stand-in for the AppLovin SDK, which no registry serves: the configuration handed to the
// initialisation callback.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
