package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's ConfigEntryBuilder: one generic field builder serves all four kinds. */
public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {}

    public Entry<Double> startDoubleField(Component label, double value) {
        return new Entry<>(label, value, Double::valueOf);
    }

    public Entry<Integer> startIntField(Component label, int value) {
        return new Entry<>(label, value, Integer::valueOf);
    }

    public Entry<Float> startFloatField(Component label, float value) {
        return new Entry<>(label, value, Float::valueOf);
    }

    public Entry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new Entry<>(label, value, Boolean::valueOf);
    }

    /** A settings entry, built in place: {@code build()} gives the entry itself. */
    public static final class Entry<T extends Comparable<T>> {
        private final Component label;
        private final Function<String, T> parser;
        private T value;
        private T min;
        private T max;
        private Consumer<T> saveConsumer = v -> { };

        Entry(Component label, T value, Function<String, T> parser) {
            this.label = label;
            this.value = value;
            this.parser = parser;
        }

        /** The reset button's value; the stand-in has no reset button. */
        public Entry<T> setDefaultValue(T defaultValue) { return this; }

        public Entry<T> setMin(T min) {
            this.min = min;
            return this;
        }

        public Entry<T> setMax(T max) {
            this.max = max;
            return this;
        }

        /** The stand-in shows no tooltips. */
        public Entry<T> setTooltip(Component tooltip) { return this; }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        /**
         * Returns this same builder, whereas Cloth Config's field builders build a separate list
         * entry.
         */
        public Entry<T> build() { return this; }

        public Component label() { return label; }

        public void type(String text) { value = parser.apply(text); }

        public boolean outOfBounds() {
            return (min != null && value.compareTo(min) < 0) || (max != null && value.compareTo(max) > 0);
        }

        public String bounds() { return min + ".." + max; }

        public void save() { saveConsumer.accept(value); }

        @Override
        public String toString() {
            return label.getString() + " = " + value + (min == null && max == null ? "" : " [" + bounds() + "]");
        }
    }
}
