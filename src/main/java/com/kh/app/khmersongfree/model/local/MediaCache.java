package com.kh.app.khmersongfree.model.local;

/**
 * Created by the local album and artist tabs before a load; they keep nothing in it.
 */
public class MediaCache {
}
