/*
 * Declares an empty class with no fields or methods.
 */
package com.ralsadex.tcast.main.shortvideo;

public class ShortVideoSelectionBanner {
}
