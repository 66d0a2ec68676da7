/*
 * Integer ids that bindings switch on in setVariable and onFieldChange. _all (0) signals that
 * every property changed.
 */
package com.kh.app.khmersongfree;

/**
 * Stands in for the variable ids that the data-binding compiler generates: item is a row's item,
 * viewModel the list model, handler the screen that handles it.
 */
public class BR {
  public static final int _all = 0;

  public static final int items = 1;

  public static final int item = 2;

  public static final int viewModel = 3;

  public static final int handler = 4;
}
