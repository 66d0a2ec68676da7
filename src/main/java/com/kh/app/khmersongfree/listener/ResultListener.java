/*
 * A single callback that passes one result of type T to its listener.
 */
package com.kh.app.khmersongfree.listener;

/**
 * Hands a picked result (e.g. a video to play) back to the host.
 */
public interface ResultListener<T> {
    void onResult(T item);
}
