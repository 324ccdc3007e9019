package k7

import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput

/**
 * A binary search seeker's timestamp search (media3 keeps its own TimestampSeeker protected): where
 * in the input the target timestamp lies, and a reset once the seek has finished.
 */
interface TimestampSeeker {
    fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): BinarySearchSeeker.TimestampSearchResult

    fun onSeekFinished()
}
