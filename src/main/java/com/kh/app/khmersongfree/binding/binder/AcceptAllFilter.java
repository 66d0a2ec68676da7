/*
 * Data-binding mapper whose matches returns true for every SingleItemObservable, so each item
 * binds with the given variable and layout.
 */
package com.kh.app.khmersongfree.binding.binder;

import app.databinding.mapper.ConditionalMapper;
import app.databinding.observable.SingleItemObservable;

/**
 * Accepts all
 *
 */
public class AcceptAllFilter extends ConditionalMapper<SingleItemObservable> {

    public AcceptAllFilter(int variableId, int layoutId) {
        super(variableId, layoutId);
    }

    @Override
    public boolean matches(SingleItemObservable item) {
        return true;
    }
}
