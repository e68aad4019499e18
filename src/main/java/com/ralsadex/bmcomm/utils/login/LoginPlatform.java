package com.ralsadex.bmcomm.utils.login;

/**
 * The login screen a login asks for: TCL opens the TCL account login directly (no quick login).
 */
public enum LoginPlatform {
    TCL
}
