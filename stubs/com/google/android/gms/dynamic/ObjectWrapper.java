// Stand-in for Google Play services' ObjectWrapper: hands back unchanged the object an
// IObjectWrapper holds; no process boundary here.
package com.google.android.gms.dynamic;

/**
 * Hands back unchanged the object an IObjectWrapper holds.
 */
public final class ObjectWrapper<T> implements IObjectWrapper {

    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Throws ClassCastException when the wrapper is not an ObjectWrapper.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper<T>) wrapper).wrapped;
    }
}
