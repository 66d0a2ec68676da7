// Stand-in for MaterialSearchBar (com.github.mancj:MaterialSearchBar, not served): a bar holding one
// text field, with the calls SearchSongGlobalActivity makes. It has no suggestions list, so the
// suggestion calls do nothing.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {
    private final EditText searchEdit;
    private OnSearchActionListener onSearchActionListener;

    /**
     * Only onSearchStateChanged(true) is ever fired here, from openSearch, while the library also
     * reports confirmed searches and button taps.
     */
    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRoundedSearchBarEnabled(boolean isRoundedSearchBarEnabled) {
    }

    public void setIconRippleStyle(boolean borderless) {
    }

    public void openSearch() {
        searchEdit.requestFocus();
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(true);
        }
    }

    public void clearSuggestions() {
    }

    public void hideSuggestionsList() {
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        searchEdit.addTextChangedListener(textWatcher);
    }

    public void setOnSearchActionListener(OnSearchActionListener onSearchActionListener) {
        this.onSearchActionListener = onSearchActionListener;
    }
}
