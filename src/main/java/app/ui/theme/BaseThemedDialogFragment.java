/*
 * Gives every subclass dialog a frameless style, with the theme chosen by getThemeResId and
 * Theme_AppCompat as the fallback.
 */
package app.ui.theme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.kh.app.khmersongfree.R;

public abstract class BaseThemedDialogFragment extends AppCompatDialogFragment {
    /**
     * Subclasses override this to pick the theme id used in onCreate.
     */
    protected int getThemeResId() {
        return R.style.Theme_AppCompat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before the dialog exists, so it applies to that dialog.
        setStyle(STYLE_NO_FRAME, getThemeResId());
    }
}
