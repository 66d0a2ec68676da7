/*
 * Adds nothing to PlayerBindingImpl. The constructor forwards both arguments, so mapping and
 * binding for this layout variant behave exactly as the parent's do.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout-xlarge variant of the player bar (fragment_media_control): the same views as
 * PlayerBindingImpl.
 */
public class PlayerControlsBindingImpl extends PlayerBindingImpl {

    public PlayerControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
