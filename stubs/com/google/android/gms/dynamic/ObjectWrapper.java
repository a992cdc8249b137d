// Stand-in for Google Play services' ObjectWrapper: wraps an object in an IObjectWrapper and hands
// it back unchanged; no process boundary here.
package com.google.android.gms.dynamic;

/**
 * Wraps an object in an IObjectWrapper and hands it back unchanged.
 */
public final class ObjectWrapper<T> implements IObjectWrapper {

    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /**
     * Throws ClassCastException when the wrapper was not made by wrap.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapper<T>) wrapper).wrapped;
    }
}
