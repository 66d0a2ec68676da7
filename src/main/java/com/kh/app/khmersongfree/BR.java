package com.kh.app.khmersongfree;

/**
 * Stands in for the variable ids that the data-binding compiler generates. The bindings pass the
 * ids 2, 3 and 4 as numbers: 2 is a row's item, 3 the list model, 4 the screen that handles it.
 */
public class BR {
  public static final int _all = 0;

  public static final int items = 1;

  public static final int item = 2;

  public static final int viewModel = 3;

  public static final int handler = 4;
}
