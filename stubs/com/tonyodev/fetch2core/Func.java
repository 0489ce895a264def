// Stand-in for the Fetch download manager library: com.tonyodev.fetch2core.Func, the result callback.
package com.tonyodev.fetch2core;

public interface Func<T> {
    void call(T result);
}
