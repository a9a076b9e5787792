/*
 * Callback an adapter invokes to ask its owner to retry loading a page of results.
 */
package me.selmero.news.util;

public interface PaginationAdapterCallback {

    void retryPageLoad();
}
