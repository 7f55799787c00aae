// Stand-in for RxCache's Reply (not served by any registry): the data a cached call hands back.
package io.rx_cache;

public class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
