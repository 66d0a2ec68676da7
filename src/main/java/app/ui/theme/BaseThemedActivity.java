package app.ui.theme;

import android.os.Bundle;

import androidx.appcompat.app.j_2;

import app.StyleIds;

public abstract class BaseThemedActivity extends j_2 {
    /**
     * Subclasses override this to pick the theme id used in t0.
     */
    protected int getThemeResId() {
        return StyleIds.Theme_AppCompat;
    }

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
        int themeId = getThemeResId();
        f2(2, themeId);
    }
}
