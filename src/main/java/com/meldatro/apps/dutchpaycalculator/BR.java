/*
 * Integer keys for setVariable. Each value must match the value the binding classes switch on, or
 * setting that variable has no effect on them.
 */
package com.meldatro.apps.dutchpaycalculator;

/**
 * Ids of the binding variables, as the binding classes' setVariable switches expect them.
 */
public class BR {
    public static final int activity = 1;
    public static final int fragment = 2;
    public static final int item = 3;
    public static final int view = 5;
    public static final int viewModel = 6;
    public static final int clickHandlerCard = 7;
}
