package app.lang;

/**
 * A mutable slot a function writes its answer into (Kotlin's Ref.ObjectRef).
 */
public final class AnswerHolder {
    public Object value;
}
