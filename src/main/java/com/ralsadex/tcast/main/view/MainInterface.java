package com.ralsadex.tcast.main.view;

/**
 * What a main screen offers the pages in its tabs.
 */
public interface MainInterface {

    /** Opens the QR-code scan (the essence page's scan button). */
    void navigateToQRCode();
}
