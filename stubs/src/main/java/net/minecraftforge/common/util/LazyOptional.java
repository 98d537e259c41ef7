// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a lazily resolved, invalidatable optional value.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return supplier != null && valid; }

    /**
     * This stub calls the supplier on every resolve, unlike Forge, which calls it once, caches the
     * result and throws if it returns null.
     */
    public Optional<T> resolve() { return isPresent() ? Optional.of(supplier.get()) : Optional.empty(); }

    public void ifPresent(java.util.function.Consumer<? super T> consumer) {
        if (isPresent()) consumer.accept(supplier.get());
    }

    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
