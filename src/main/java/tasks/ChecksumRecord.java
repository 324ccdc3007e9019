package tasks;

import java.util.zip.CRC32;

/** A per-thread checksum slot (DefaultValues case 10): the name it is kept for and its CRC-32. */
public final class ChecksumRecord {
    public String name;
    public CRC32 crc;
}
