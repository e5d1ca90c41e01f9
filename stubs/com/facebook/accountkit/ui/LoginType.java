// Stand-in for the Account Kit phone sign-in SDK: how the user signs in.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
