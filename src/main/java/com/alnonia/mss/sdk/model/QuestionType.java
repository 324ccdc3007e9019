/*
 * Represents a question kind as a base value with an optional tail; the three subclasses use
 * "checkbox", "rating" and "text". getData joins them as value_tail, for example "rating" plus
 * "text" gives "rating_text", and a null or empty tail gives the value alone. plus changes this
 * instance in place.
 */
package com.alnonia.mss.sdk.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class QuestionType {
    private final String value;
    private String tail;

    public QuestionType(String value, String tail, DefaultConstructorMarker marker) {
        this(value, tail);
    }

    public final String getData() {
        CharSequence tail = this.tail;
        if (tail != null && tail.length() != 0) {
            return value + "_" + this.tail;
        }
        return value;
    }

    public final String getTail() {
        return tail;
    }

    public final String getValue() {
        return value;
    }

    public final QuestionType plus(QuestionType type) {
        CharSequence tail = type.tail;
        if (tail != null && tail.length() != 0) {
            // A type that already has a tail is refused, so compound types nest only one level
            // deep.
            throw new IllegalArgumentException("question tail has a value");
        }
        // Only the other type's value is copied, because its tail is known to be empty here.
        this.tail = type.value;
        return this;
    }

    public final void setTail(String tail) {
        this.tail = tail;
    }

    private QuestionType(String value, String tail) {
        this.value = value;
        this.tail = tail;
    }

    public final QuestionType getTailType() {
        // Builds a new instance from the tail string on every call. An unknown or null tail gives
        // null.
        return QuestionTypeKt.switchType(tail);
    }

    // bit 2 of the mask means the tail was left at its default (null)
    public QuestionType(String value, String tail, int mask, DefaultConstructorMarker marker) {
        this(value, (mask & 2) != 0 ? null : tail, null);
    }

    public static final class Checkbox extends QuestionType {
        public Checkbox() {
            super("checkbox", null, 2, null);
        }
    }

    public static final class Rating extends QuestionType {
        public Rating() {
            super("rating", null, 2, null);
        }
    }

    public static final class Text extends QuestionType {
        public Text() {
            super("text", null, 2, null);
        }
    }
}
