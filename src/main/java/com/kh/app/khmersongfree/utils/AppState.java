package com.kh.app.khmersongfree.utils;

/**
 * Values live in static fields, so every caller of instance shares them. Nothing is persisted, and
 * they reset with the process.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    private AppState() {}

    public static String sleepAmPm = "";
    public static int sleepHour;
    public static int sleepMinute;

    /** Base address of the app's API; MyApp sets it at start and remote.base.BaseRequest reads it. */
    public static String apiBaseUrl;

    // Getter and setter for sleepAmPm
    public final String getSleepAmPm() {
        return sleepAmPm;
    }
    public final void setSleepAmPm(String _sleepAmPm) {
        sleepAmPm = _sleepAmPm;
    }

    // Getter and setter for sleepHour
    public final int getSleepHour() {
        return sleepHour;
    }
    public final void setSleepHour(int _sleepHour) {
        sleepHour = _sleepHour;
    }

    // Getter and setter for sleepMinute
    public final int getSleepMinute() {
        return sleepMinute;
    }
    public final void setSleepMinute(int _sleepMinute) {
        sleepMinute = _sleepMinute;
    }
}
