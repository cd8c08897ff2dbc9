// Stand-in for Google Sign-In's signed-in account.
package com.google.android.gms.auth.api.signin;

/**
 * Carries only a name and email, unlike the library's account, which also has an ID and tokens.
 */
public class GoogleSignInAccount {
    /** Extras of the sign-in result Intent that carry the account. */
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_EMAIL = "email";

    private final String displayName;
    private final String email;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
