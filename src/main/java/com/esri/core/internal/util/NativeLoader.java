/*
 * Startup hook; SdkInfo picks one implementation per VM and hands it out.
 */
package com.esri.core.internal.util;

public abstract interface NativeLoader {
    public abstract void initialize();
}
