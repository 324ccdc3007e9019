package app.webview.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import app.text.BuilderUtils;

/**
 * Holds configuration for file access within the WebView.
 * Includes information about the operation type and accepted MIME type.
 */
public final class FileSystemConfig {

    /**
     * Unique identifier for this file operation instance.
     */
    public final String id;

    /**
     * The type of file system operation.
     */
    public final ComposeCallback fileOperation;

    /**
     * The MIME type used when launching file selection UI.
     */
    public final String fileMimeType;

    /**
     * Creates a new [FileSystemConfig] with a unique ID and specified [fileOperation].
     * The MIME type is "*&#47;*" when bit 4 of [flags] is set, otherwise "application/pdf".
     */
    public FileSystemConfig(ComposeCallback fileOperation, int flags) {
        // A fresh random id per instance means two separately built configs never compare equal,
        // even with the same operation and flags.
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "toString(...)");

        String mimeType = (flags & 4) != 0 ? "*/*" : "application/pdf";

        this.id = id;
        this.fileOperation = fileOperation;
        this.fileMimeType = mimeType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileSystemConfig)) return false;

        FileSystemConfig that = (FileSystemConfig) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        // fileOperation is compared by reference, not equals.
        if (this.fileOperation != that.fileOperation) return false;
        if (!Intrinsics.areEqual(this.fileMimeType, that.fileMimeType)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step uses the hash = hash * 31 + field pattern over the same three fields that
        // equals checks.
        int result = id.hashCode();
        result = result * 31 + fileOperation.hashCode();
        result = result * 31 + fileMimeType.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendField(new StringBuilder("FileSystemConfig(id=").append(id).append(", fileOperation=").append(fileOperation).append(", fileMimeType="), fileMimeType, ")");
    }
}
