/*
 * Holds one non-null name string and compares names by exact class and value, so a TagName never
 * equals an AttributeName with the same text. toString returns the raw value.
 */
package app.dom;

import java.util.Objects;

import org.jsoup.helper.Validate;

public abstract class QualifiedName {
    public final String value;

    public QualifiedName(String value) {
        Validate.notNull(value);
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QualifiedName that = (QualifiedName) o;
        return Objects.equals(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
