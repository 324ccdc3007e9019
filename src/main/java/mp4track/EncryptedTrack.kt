package mp4track

import com.coremedia.iso.boxes.TrackBox
import com.googlecode.mp4parser.authoring.Mp4TrackImpl
import com.googlecode.mp4parser.authoring.tracks.CencEncryptedTrack
import com.googlecode.mp4parser.util.Path
import com.mp4parser.iso23001.part7.CencSampleAuxiliaryDataFormat
import com.mp4parser.iso23001.part7.TrackEncryptionBox
import java.nio.ByteBuffer
import java.util.UUID

/**
 * A CENC-encrypted track of an MP4 file (PdfUtils.parseEncryptedTracks): its samples as isoparser
 * reads them, and the per-sample encryption entries (IV and subsample ranges) the parser fills in.
 */
class EncryptedTrack(name: String, trackBox: TrackBox) : Mp4TrackImpl(name, trackBox), CencEncryptedTrack {
    @JvmField
    var sampleEncryptionEntries: MutableList<CencSampleAuxiliaryDataFormat> = ArrayList()

    private val keyId: UUID? = Path.getPath<TrackEncryptionBox>(
        trackBox,
        "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]"
    )?.default_KID

    override fun getSampleEncryptionEntries(): List<CencSampleAuxiliaryDataFormat> = sampleEncryptionEntries

    override fun getDefaultKeyId(): UUID? = keyId

    override fun hasSubSampleEncryption(): Boolean = sampleEncryptionEntries.any { it.pairs?.isNotEmpty() == true }

    companion object {
        /**
         * One sample's auxiliary entry (ISO/IEC 23001-7): the IV of ivSize bytes, then, when the
         * entry is longer than that, a 16-bit subsample count and for each subsample 16 bits of
         * clear and 32 bits of protected bytes.
         */
        @JvmStatic
        fun readAuxEntry(buffer: ByteBuffer, size: Long, ivSize: Int): CencSampleAuxiliaryDataFormat {
            val entry = CencSampleAuxiliaryDataFormat()
            if (size > 0) {
                entry.iv = ByteArray(ivSize)
                buffer.get(entry.iv)
                if (size > ivSize) {
                    val count = buffer.short.toInt() and 0xFFFF
                    entry.pairs = Array(count) {
                        val clear = buffer.short.toInt() and 0xFFFF
                        val protected = buffer.int.toLong() and 0xFFFFFFFFL
                        entry.createPair(clear, protected)
                    }
                }
            }
            return entry
        }
    }
}
