package com.soltalio.android.others;

/**
 * Hands one result back to the caller.
 */
public abstract class Callback<T> {
    public abstract void onSuccess(T t);
}
