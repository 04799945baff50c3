// Stand-in for the IronSource SDK's banner size, which no registry here serves: the standard
// banner that the app asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
