/*
 * Decodes a MaxiCode symbol, taking the bounding box of all black pixels as its area. The box is
 * sampled into a 30 by 33 module grid packed one int per row, and a position table turns the set
 * modules into 144 six-bit codewords. The leading block goes through the decoder first, and its
 * low four bits give the mode, which sets the layout of the remaining blocks and how the text is
 * built.
 */
package app.maxicode;

import app.barcode.BarcodeReader;
import app.barcode.BinaryBitmap;
import app.decode.CodeTables;
import app.decode.ReedSolomonDecoder;
import app.matrix.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements BarcodeReader {

    /**
     * Detection finds only a bounding box, so every result shares this empty point array.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(0);

    @Override
    public Result decode(BinaryBitmap binaryBitmap, Map map) throws ChecksumException, FormatException, NotFoundException {

        final BitMatrix matrix = binaryBitmap.getBlackMatrix();
        final int[] bounds = detect(matrix);
        if (bounds == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int left = bounds[0];
        final int top = bounds[1];
        final int width = bounds[2];
        final int height = bounds[3];

        final int unitWidth = 30;
        final int unitHeight = 33;

        final int arraySize = Integer.SIZE;
        final int bitCount = width;
        final int byteCount = unitWidth;
        // Rounds 30 columns up to whole ints: (30 + 32 - 1) / 32 = 1, so each grid row fits in one
        // int.
        final int paddedWidth = (byteCount + arraySize) - 1;

        final int rowSize = paddedWidth / arraySize;
        final int[] bits = new int[unitHeight * rowSize];
        // Sample the 30x33 module grid; odd rows are shifted by half a module.
        for (int row = 0; row < unitHeight; row++) {
            // Samples the middle of each module row, clamped to the box. For example, with height
            // 99, row 0 gives (0 + 49) / 33 = 1 and row 32 gives (3168 + 49) / 33 = 97, both plus
            // top.
            final int iy = Math.min(((row * height) + (height / 2)) / unitHeight, height - 1) + top;
            for (int column = 0; column < unitWidth; column++) {
                // For example, with width 60 and column 0, row 0 samples (0 + 30) / 30 = 1 and row
                // 1, shifted, samples (0 + 30 + 30) / 30 = 2, both plus left.
                if (matrix.get(Math.min(((column * bitCount) + (bitCount / 2) + (((row & 1) * bitCount) / 2)) / unitWidth, bitCount - 1) + left, iy)) {
                    bits[(row * rowSize) + (column / arraySize)] = bits[(row * rowSize) + (column / Integer.SIZE)] | (1 << (column % arraySize));
                }
            }
        }


        final byte[] codewords = new byte[144];

        for (int row = 0; row < unitHeight; row++) {
            final int[] positions = CodeTables.POSITIONS[row];

            for (int column = 0; column < unitWidth; column++) {
                final int position = positions[column];

                // Negative table entries are skipped. Position p sets bit 5 - p % 6 of codeword p
                // / 6, most significant bit first; for example, p = 13 sets bit 4 of codeword 2.
                if (position >= 0 && (bits[(row * rowSize) + (column / arraySize)] >>> (column % arraySize) & 1) != 0) {
                    final int byteIndex = position / 6;
                    codewords[byteIndex] = (byte) (codewords[byteIndex] | (1 << (5 - (position % 6))));
                }
            }

        }

        final int iterationsPerformed = decoder.decodeBlock(codewords, 0, 10, 10, 0);

        // The mode is read only after the leading block has been through the decoder, so it comes
        // from the bytes as that call leaves them.
        final int mode = codewords[0] & 15;

        final byte[] bytes;
        final int errorsCorrected;

        // Modes 2, 3 and 4 share one block layout and a 94-byte result, mode 5 uses another with
        // 78 bytes, and any other mode is a format error.
        if (mode != 2 && mode != 3 && mode != 4) {
            if (mode != 5) {
                throw FormatException.getFormatInstance();
            }

            errorsCorrected = iterationsPerformed + decoder.decodeBlock(codewords, 20, 68, 56, 1) + decoder.decodeBlock(codewords, 20, 68, 56, 2);
            bytes = new byte[78];
        } else {
            errorsCorrected = iterationsPerformed + decoder.decodeBlock(codewords, 20, 84, 40, 1) + decoder.decodeBlock(codewords, 20, 84, 40, 2);
            bytes = new byte[94];
        }

        // Codewords 10 to 19 are dropped: the result keeps the first 10, then codewords from index
        // 20 on, for example 84 of them for a 94-byte result.
        System.arraycopy(codewords, 0, bytes, 0, 10);
        System.arraycopy(codewords, 20, bytes, 10, bytes.length - 10);

        final StringBuilder text = new StringBuilder(144);
        if (mode == 2 || mode == 3) {
            String formatted;
            if (mode == 2) {
                int country = CodeTables.readValue(bytes, CodeTables.COUNTRY_FIELD);
                int length = CodeTables.readValue(bytes, CodeTables.LENGTH_FIELD);
                if (length > 10) {
                    throw FormatException.getFormatInstance();
                }

                // Pads the value with leading zeros to length digits; for example, length 5 and
                // value 1234 give "01234". A length above 10 was rejected first, since the zero
                // pattern has only 10 characters to cut.
                final NumberFormat zipLocale = new DecimalFormat("0000000000".substring(0,
                        length));
                formatted = zipLocale.format(country);
            } else {
                byte[][] setMap = CodeTables.SET_MAP;

                StringBuilder sb = new StringBuilder(6);
                // Six characters, each looked up in the first character table by the value its set
                // map entry reads.
                for (int index = 0; index < 6; index++) {
                    byte[] set = setMap[index];
                    sb.append(CodeTables.CHAR_TABLE[0].charAt(CodeTables.readValue(bytes, set)));
                }

                formatted = sb.toString();
            }

            NumberFormat locale = new DecimalFormat("000");
            String regional = locale.format(CodeTables.readValue(bytes, CodeTables.FIRST_FIELD));
            String modester = locale.format(CodeTables.readValue(bytes, CodeTables.SECOND_FIELD));
            text.append(CodeTables.decodeText(10, 84, bytes));
            // With this header, the fields go in at offset 9, after the seven-character header and
            // the two characters that follow it; otherwise they are prefixed. Each field ends with
            // char 29, the ASCII group separator.
            if (text.toString().startsWith("[)>\u001e01\u001d")) {
                text.insert(9, formatted + (char) 29 + regional + (char) 29 + modester + (char) 29);
            } else {
                text.insert(0, formatted + (char) 29 + regional + (char) 29 + modester + (char) 29);
            }
        } else if (mode == 4) {
            text.append(CodeTables.decodeText(1, 93, bytes));
        } else if (mode == 5) {
            text.append(CodeTables.decodeText(1, 77, bytes));
        }

        final Result result = new Result(text.toString(), bytes, NO_POINTS, BarcodeFormat.MAXICODE);
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errorsCorrected);
        final String emc = String.valueOf(mode);
        if (emc != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, emc);
        }

        return result;
    }

    /**
     * decode writes no fields of this reader, so there is nothing to clear here.
     */
    @Override
    public void reset() {

    }

    // Returns {left, top, width, height} of the set bits, or null if none are set.
    private static int[] detect(BitMatrix bitMatrix) {
        // Starts empty, with left and top past the far edges and right and bottom at -1, so a
        // matrix with no set bit leaves right < left and returns null.
        int left = bitMatrix.width;
        int top = bitMatrix.height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < bitMatrix.height; y++) {
            for (int x32 = 0; x32 < bitMatrix.rowSize; x32++) {
                int bits = bitMatrix.bits[(bitMatrix.rowSize * y) + x32];
                if (bits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    int x = x32 * 32;
                    // A word is scanned only if it could move the edge. Shifting left by 31 -
                    // testBit keeps bits 0 to testBit, so the loop stops at the lowest set bit;
                    // for example, 0b1000 gives 3.
                    if (x < left) {
                        int testBit = 0;
                        while ((bits << (31 - testBit)) == 0) {
                            testBit++;
                        }
                        if (testBit + x < left) {
                            left = testBit + x;
                        }
                    }
                    if (x + 31 > right) {
                        // Counts down from bit 31 to the highest set bit; for example, 0b1000
                        // stops at 3.
                        int testBit2 = 31;
                        while ((bits >>> testBit2) == 0) {
                            testBit2--;
                        }
                        if (x + testBit2 > right) {
                            right = x + testBit2;
                        }
                    }
                }
            }
        }
        if (right < left || bottom < top) {
            return null;
        }
        // Width and height are inclusive; for example, left 5 and right 40 give a width of 36.
        return new int[]{left, top, right - left + 1, bottom - top + 1};
    }
}
