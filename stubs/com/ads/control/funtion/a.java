// Stand-in for the ad wrapper library's ad callback under its short name; AdCompleteCallback holds its members.
package com.ads.control.funtion;

public class a extends AdCompleteCallback {
}
