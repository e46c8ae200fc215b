package eu.melnera.android.dispatcherapp;

/**
 * Ids of the binding variables, as the bindings notify them (item 2, message 4, viewModel 5).
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 2;

    public static final int message = 4;

    public static final int viewModel = 5;
}
