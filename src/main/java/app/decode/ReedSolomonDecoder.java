package app.decode;

import app.wrapper.LibraryMembers;

import com.google.zxing.ChecksumException;
import com.google.zxing.maxicode.decoder.Decoder;

/**
 * MaxiCode's error correction over GF(64) (field 0, the only one it takes): decodeBlock corrects a
 * block of codewords in place (all of them, or the even or odd ones: mode 0, 1, 2) and returns how
 * many errors it corrected. It is zxing's maxicode Decoder's own correction, called by name.
 */
public final class ReedSolomonDecoder {
    private final Decoder decoder = new Decoder();

    public ReedSolomonDecoder(int field) {
    }

    public int decodeBlock(byte[] codewords, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        return (Integer) LibraryMembers.call(Decoder.class, decoder, "correctErrors",
                new Class[] {byte[].class, int.class, int.class, int.class, int.class},
                codewords, start, dataCodewords, ecCodewords, mode);
    }
}
