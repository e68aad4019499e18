/*
 * Declares an empty public class in this package with no members.
 */
package com.ixralor.main;

public class DataBindingInfo {
}
