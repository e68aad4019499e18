package com.ralsadex.libaccount.toast;

/** How the account library shows a short message (the host supplies it through TclConfig.addToast). */
public interface IToast {
    void show(String msg);
}
