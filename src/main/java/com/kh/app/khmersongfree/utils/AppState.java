package com.kh.app.khmersongfree.utils;

/**
 * Values live in static fields, so every caller of instance shares them. Nothing is persisted, and
 * they reset with the process.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    private AppState() {}

    public static String text = "";
    public static int firstValue;
    public static int secondValue;

    /** Base address of the app's API; MyApp sets it at start and remote.base.BaseRequest reads it. */
    public static String currentAction;

    // Getter and setter for text
    public final String getText() {
        return text;
    }
    public final void setText(String _text) {
        text = _text;
    }

    // Getter and setter for firstValue
    public final int getFirstValue() {
        return firstValue;
    }
    public final void setFirstValue(int _firstValue) {
        firstValue = _firstValue;
    }

    // Getter and setter for secondValue
    public final int getSecondValue() {
        return secondValue;
    }
    public final void setSecondValue(int _secondValue) {
        secondValue = _secondValue;
    }
}
