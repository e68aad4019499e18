package com.ralsadex.bmcomm.base;

/**
 * The mark of a data source (a repository) of the mall: it asks the servers and hands results on.
 */
public interface Repository {
}
