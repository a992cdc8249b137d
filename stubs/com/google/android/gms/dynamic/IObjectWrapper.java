// Stand-in for Google Play services' IObjectWrapper: an opaque handle around an object passed
// between the app and the services; here everything stays in-process.
package com.google.android.gms.dynamic;

/**
 * An opaque handle around an object passed between the app and the services.
 */
public interface IObjectWrapper {
}
