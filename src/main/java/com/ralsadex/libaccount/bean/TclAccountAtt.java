package com.ralsadex.libaccount.bean;

/** What the server knows of an account name: whether it exists and has a password. */
public class TclAccountAtt {
    public boolean exist;
    public boolean hasPwd;
}
