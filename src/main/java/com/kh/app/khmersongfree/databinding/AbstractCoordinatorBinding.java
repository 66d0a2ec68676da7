/*
 * Base for a binding whose layout exposes no child views and no variables; it only forwards the
 * root view and the observed-field count to ViewDataBinding.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCoordinatorBinding extends ViewDataBinding {

    protected AbstractCoordinatorBinding(Object bindingComponent, View root,
                                         int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
