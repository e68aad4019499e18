package com.ralsadex.tcast.middleware.tcast.base;

/**
 * The floating-remote-button screen under the name the feature screens extend (BaseFloatActivity
 * is the same screen under the name of TCastBarActivity's base).
 */
public class TCastFloatActivity extends BaseFloatActivity {
}
