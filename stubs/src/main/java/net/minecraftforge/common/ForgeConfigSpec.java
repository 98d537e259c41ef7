// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a config specification; values are read from a night-config TOML config,
// and a value that is absent or fails its check falls back to its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import net.minecraftforge.fml.config.IConfigSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void acceptConfig(CommentedConfig data) {
        for (ConfigValue<?> value : values) {
            Object read = data == null ? null : data.get(value.path);
            value.loaded = read != null && value.check.test(read) ? value.convert(read) : null;
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> prefix = new ArrayList<>();

        /**
         * This stub drops the comment lines, unlike Forge, whose builder attaches them to the next
         * value defined and writes them into the config file.
         */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) { prefix.add(name); return this; }

        public Builder pop() { prefix.remove(prefix.size() - 1); return this; }

        private <V, C extends ConfigValue<V>> C add(C value) { values.add(value); return value; }

        private List<String> path(List<String> name) {
            List<String> path = new ArrayList<>(prefix);
            path.addAll(name);
            return path;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path(List.of(path)), () -> defaultValue, v -> defaultValue.getClass().isInstance(v)));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(List.of(path)), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(List.of(path)), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(path), defaultSupplier, v -> v instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> check;
        private Object loaded;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> check) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.check = check;
        }

        Object convert(Object read) { return read; }

        /**
         * Before acceptConfig has run, this stub gives the default value, unlike Forge, which
         * throws IllegalStateException when a value is read before its config is loaded.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() { return loaded != null ? (T) loaded : defaultSupplier.get(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, () -> defaultValue, v -> v instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, () -> defaultValue, v -> v instanceof Number n && n.longValue() >= min && n.longValue() <= max);
        }

        @Override
        Object convert(Object read) { return ((Number) read).intValue(); }
    }
}
