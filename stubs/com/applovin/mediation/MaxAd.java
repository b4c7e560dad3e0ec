// Stand-in for the AppLovin MAX SDK, which no registry serves: an ad that was shown.
package com.applovin.mediation;

public interface MaxAd {
}
