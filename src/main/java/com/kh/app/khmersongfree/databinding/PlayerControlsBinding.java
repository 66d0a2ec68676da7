/*
 * Reuses PlayerBindingImpl's view mapping and bind pass unchanged. The constructor only forwards
 * its arguments, giving this layout variant its own binding type.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout-large variant of the player bar (fragment_media_control): the same views as
 * PlayerBindingImpl.
 */
public class PlayerControlsBinding extends PlayerBindingImpl {

    public PlayerControlsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
