package com.esri.core.map;

/**
 * Callbacks that receive a result or an error.
 *
 * @param <T> Type of the callback parameter. Will be passed to {@linkplain
 * #onCallback(Object) onCallback} method.
 */
public interface CallbackListener<T> {
    /**
     * Accepts callback parameter and callback-parameter specific application
     * logic.
     */
    void onCallback(T objects);
    /**
     * Accepts the error that occurred.
     */
    void onError(Throwable e);
}
