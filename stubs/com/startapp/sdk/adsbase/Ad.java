// Stand-in for the StartApp SDK, which no registry serves: the ad handed to display callbacks.
package com.startapp.sdk.adsbase;

public class Ad {
}
