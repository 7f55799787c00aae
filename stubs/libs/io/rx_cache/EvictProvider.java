// Stand-in for RxCache's EvictProvider (not served by any registry): true drops the provider's cached records.
package io.rx_cache;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
