// Stand-in for the ad wrapper library's AdMob manager under its short name; AdmobManager holds its members.
package com.ads.control.admob;

public class l extends AdmobManager {
    private static final l INSTANCE = new l();

    public static l c() {
        return INSTANCE;
    }
}
