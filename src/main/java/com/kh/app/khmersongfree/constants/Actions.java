/*
 * One shared instance whose getters return fixed broadcast action strings. The private constructor
 * keeps it the only instance.
 */
package com.kh.app.khmersongfree.constants;

/**
 * Broadcast actions that BaseMediaActivity listens for, beside the "closemusic" one.
 */
public final class Actions {

    public static final Actions actions = new Actions();

    private Actions() {
    }

    public final String getUpdateAction() {
        return "com.kh.app.khmersongfree.updatemusic";
    }

    public final String getStateAction() {
        return "com.kh.app.khmersongfree.statemusic";
    }
}
