package app.barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/** A decoder of one barcode format that reads a symbol from a binarized image (app.maxicode.MaxiCodeReader). */
public interface BarcodeReader {
    Result decode(BinaryBitmap binaryBitmap, Map map) throws ChecksumException, FormatException, NotFoundException;

    void reset();
}
