package auxinfo

import com.coremedia.iso.boxes.Box
import com.coremedia.iso.boxes.Container
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox

/**
 * Finds the saio/saiz pair (auxiliary information offsets and sizes) that holds a track's CENC
 * sample data in a sample table or track fragment: the pair whose aux info type is "cenc", or
 * that names no type.
 */
class AuxInfoFinder(private val container: Container) {
    var offsetsBox: Box? = null
        private set
    var sizesBox: Box? = null
        private set

    fun find(): AuxInfoFinder {
        for (box in container.getBoxes(SampleAuxiliaryInformationSizesBox::class.java)) {
            if (box.auxInfoType == null || box.auxInfoType == "cenc") {
                sizesBox = box
            }
        }
        for (box in container.getBoxes(SampleAuxiliaryInformationOffsetsBox::class.java)) {
            if (box.auxInfoType == null || box.auxInfoType == "cenc") {
                offsetsBox = box
            }
        }
        return this
    }
}
