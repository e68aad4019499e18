package com.ralsadex.tcast.main.view;

/** What the overseas main screen offers its tabs: the home tab's scan entry opens the QR-code screen through it. */
public interface MainInterface {
    void navigateToQRCode();
}
