package zip;

/** A zip archive's end-of-central-directory record: comment length, entry count, where the central directory starts. */
public final class EndOfCentralDirectory {
    public final int commentByteCount;
    public final long entryCount;
    public final long centralDirectoryOffset;

    public EndOfCentralDirectory(int commentByteCount, long entryCount, long centralDirectoryOffset) {
        this.commentByteCount = commentByteCount;
        this.entryCount = entryCount;
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
}
