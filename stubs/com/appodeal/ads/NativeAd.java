// Stand-in for one Appodeal native ad (the ad service is not served): it carries no content.
package com.appodeal.ads;

public class NativeAd {
}
