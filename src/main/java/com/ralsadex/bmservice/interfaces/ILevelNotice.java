/*
 * Callback notified with an integer point value through levelNotice.
 */
package com.ralsadex.bmservice.interfaces;

public interface ILevelNotice {
    void levelNotice(int point);
}
