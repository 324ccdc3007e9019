package codec;

/** Scores a decoder candidate for a format; higher scores sort first (ScannerCallback's score). */
public interface CodecScorer {
    int score(Object candidate);
}
