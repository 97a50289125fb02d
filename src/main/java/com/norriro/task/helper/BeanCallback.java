package com.norriro.task.helper;

/**
 * The answer of a helper request, delivered on the main thread. When isError is true, e says why;
 * otherwise result may still be null.
 */
public interface BeanCallback<T> {

    void onResponse(T result, boolean isError, Exception e, okhttp3.Call call);
}
