// Stand-in for the AppLovin MAX SDK, which no registry serves: why a load or show failed.
package com.applovin.mediation;

public interface MaxError {
}
