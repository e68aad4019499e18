/*
 * Interface for two boolean configuration queries, overSea and horizontal.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.repository;

public interface ConfigManager {
    boolean overSea();
    boolean horizontal();
}
