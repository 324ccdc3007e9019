/*
 * Holds a formatted message together with an optional argument array and throwable; the
 * one-argument constructor leaves both extras null, and NULL is a shared instance with every field
 * null.
 */
package com.belrazo.util;

public class FormattingTuple
{
    static public FormattingTuple NULL = new FormattingTuple(null);

    public final String message;

    public final Throwable throwable;

    public final Object[] argArray;

    public FormattingTuple(String message)
    {
        this(message, null, null);
    }

    /**
     * Fields keep the references given, so the caller's argArray array is shared, not copied.
     */
    public FormattingTuple(String message, Object[] argArray, Throwable throwable)
    {
        this.message = message;
        this.throwable = throwable;
        this.argArray = argArray;
    }

    public Object[] getArgArray()
    {
        return argArray;
    }

    public String getMessage()
    {
        return message;
    }

    public Throwable getThrowable()
    {
        return throwable;
    }
}
