package hh

import androidx.media3.session.ResourceHolder
import com.google.common.base.CharMatcher

/**
 * The pieces of a text split by a splitter (ResourceHolder's splitter role): kind 1 splits at a
 * separator string, kind 0 at each character the matcher matches. Each piece is trimmed with the
 * splitter's trimmer (its first); once the splitter's limit (its count) is down to one, the rest
 * of the text is the last piece. Empty pieces are kept.
 */
class SplitIterator(
    splitter: ResourceHolder,
    private val input: CharSequence,
    private val separator: Any,
    private val kind: Int,
) : Iterator<String> {
    private val trimmer = splitter.first as CharMatcher
    private var limit = splitter.count
    private var offset = 0
    private var next: String? = null

    private fun separatorStart(start: Int): Int {
        if (kind == 1) {
            val text = separator as String
            val last = input.length - text.length
            var p = start
            while (p <= last) {
                var i = 0
                while (i < text.length && input[p + i] == text[i]) {
                    i++
                }
                if (i == text.length) {
                    return p
                }
                p++
            }
            return -1
        }
        return (separator as CharMatcher).indexIn(input, start)
    }

    private fun separatorEnd(position: Int): Int =
        if (kind == 1) position + (separator as String).length else position + 1

    private fun computeNext(): String? {
        val nextStart = offset
        while (offset != -1) {
            var start = nextStart
            var end: Int
            val position = separatorStart(offset)
            if (position == -1) {
                end = input.length
                offset = -1
            } else {
                end = position
                offset = separatorEnd(position)
            }
            if (offset == nextStart) {
                // An empty separator match: move one on.
                offset++
                if (offset > input.length) {
                    offset = -1
                }
                continue
            }
            while (start < end && trimmer.matches(input[start])) {
                start++
            }
            while (end > start && trimmer.matches(input[end - 1])) {
                end--
            }
            if (limit == 1) {
                end = input.length
                offset = -1
                while (end > start && trimmer.matches(input[end - 1])) {
                    end--
                }
            } else {
                limit--
            }
            return input.subSequence(start, end).toString()
        }
        return null
    }

    override fun hasNext(): Boolean {
        if (next == null) {
            next = computeNext()
        }
        return next != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val result = next!!
        next = null
        return result
    }
}
