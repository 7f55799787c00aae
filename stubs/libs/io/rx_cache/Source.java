// Stand-in for RxCache's Source (not served by any registry): where a Reply's data came from.
package io.rx_cache;

public enum Source {
    MEMORY, CLOUD
}
