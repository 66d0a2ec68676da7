package com.kh.app.khmersongfree.utils;

/**
 * Values live in static fields, so every caller of instance shares them. Nothing is persisted, and
 * they reset with the process.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    private AppState() {}

    private static String text = "";
    private static int firstValue;
    private static int secondValue;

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
