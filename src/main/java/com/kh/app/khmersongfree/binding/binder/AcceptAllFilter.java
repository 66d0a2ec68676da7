package com.kh.app.khmersongfree.binding.binder;

import app.databinding.mapper.b_2;

/**
 * Accepts all
 *
 */
public class AcceptAllFilter extends b_2<e.f.a.e.b.a> {

    public AcceptAllFilter(int variableId, int layoutId) {
        super(variableId, layoutId);
    }

    /**
     * Returns true for every item, so no item is ever rejected.
     */
    @Override
    public boolean c(e.f.a.e.b.a item) {
        return true;
    }
}
