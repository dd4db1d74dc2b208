// Stand-in for Fabric's Kit (io.fabric.sdk.android), which no registry here serves: what
// Fabric.with takes (Crashlytics, Answers).
package io.fabric.sdk.android;

/**
 * Empty here, while Fabric's Kit declares abstract lifecycle methods.
 */
public abstract class Kit {
}
