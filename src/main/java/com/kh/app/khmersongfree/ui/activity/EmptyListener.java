/*
 * Supplies a MyApp callback whose onDone does nothing when no follow-up is needed.
 */
package com.kh.app.khmersongfree.ui.activity;

import com.kh.app.khmersongfree.MyApp;

final class EmptyListener implements MyApp.Companion.Callback {
    @Override
    public void onDone() {
    }
}
