// Stand-in for the ad wrapper library's billing helper: no store here, so nothing is purchased unless a test says so.
package com.ads.control.billing;

public class a {
    private static final a INSTANCE = new a();
    private boolean purchased;

    public static a a() {
        return INSTANCE;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** For tests only; the app never sets it. */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
