// media3 keeps the legacy session stub package-private; the media-session result constructor takes it
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package androidx.media3.session

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import android.view.MotionEvent
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.session.MediaSession.ControllerInfo as ControllerRecord
import androidx.media3.session.MediaSessionLegacyStub as SessionStub
import app.wrapper.LibraryMembers
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ts.TsUtil
import com.google.common.util.concurrent.FutureCallback
import kotlinx.coroutines.sync.Mutex
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds one of many unrelated roles, chosen by the constructor and tagged in variant: a map
 * builder, a read-write lock, a packed layout-node table, a media event dispatcher, an RTSP
 * request sender, a transport-stream timestamp seeker, a range lookup, a JSON-style path, a
 * complex color and more. Every method casts first and second to the types its own role needs, so
 * calling a method on an instance built for another role fails with a ClassCastException.
 */
class ResourceHolder : FutureCallback<Any?>, k7.TimestampSeeker {
  /**
   * Set once by each constructor; toString and valueFor branch on it, and constructors that take
   * no variant argument fix it (for example 12 for the lock pair, 16 for the timestamp seeker, 23
   * for inflated colors).
   */
  @JvmField val variant: Int
  @JvmField var first: Any? = null
  @JvmField var second: Any? = null
  /**
   * Reused per role: entry count for the map builder, reader count for the lock, used length of
   * the node array, CSeq counter for RTSP, PCR PID for the seeker, cursor index for valueFor, or a
   * status code or sequence number.
   */
  @JvmField var count: Int = 0

  constructor(variant: Int, marker: Byte) {
    this.variant = variant
  }

  fun put(key: Any?, value: Any?): ResourceHolder {
    // Entries are stored flat, key at 2*i and value at 2*i+1, so n entries need 2n slots; with
    // count 3 and an array of length 6, needed is 8 and the array is grown before writing.
    val needed = (count + 1) * 2
    val array = first as Array<Any?>
    if (needed > array.size) {
      first = array.copyOf(ih.Capacities.expand(array.size, needed))
    }
    ih.CollectionHelpers.checkEntryNotNull(key, value)
    val entries = first as Array<Any?>
    val size = count
    val index = size * 2
    entries[index] = key
    entries[index + 1] = value
    count = size + 1
    return this
  }

  fun putAll(from: Iterable<*>): ResourceHolder {
    // Only a Collection reports its size up front, so only then is the array presized once; other
    // iterables rely on put growing as it goes.
    if (from is Collection<*>) {
      val size = count
      val needed = (from.size + size) * 2
      val array = first as Array<Any?>
      if (needed > array.size) {
        first = array.copyOf(ih.Capacities.expand(array.size, needed))
      }
    }
    // Each element must be a Map.Entry, or the cast fails while iterating; entries are appended in
    // iteration order through put.
    for (entry in from as Iterable<Map.Entry<*, *>>) {
      put(entry.key, entry.value)
    }
    return this
  }

  fun putAll(map: Map<*, *>): ResourceHolder {
    // Passes the entry set, which is a Collection, so the presizing branch of putAll always
    // applies.
    return putAll(map.entries)
  }

  /** Takes a read lock: the first reader also takes the write lock. */
  suspend fun acquireRead() {
    // first is a gate mutex that guards count, the number of active readers; second is the write
    // mutex, which is held on behalf of the reader group as a whole rather than by one coroutine.
    val gate = first as Mutex
    gate.lock()
    try {
      // The first reader waits on the write mutex while still holding the gate, so later readers
      // queue on the gate until a writer has finished.
      if (count == 0) {
        (second as Mutex).lock()
      }
      count++
    } finally {
      gate.unlock(null)
    }
  }

  /** Releases a read lock: the last reader also releases the write lock. */
  suspend fun releaseRead() {
    val gate = first as Mutex
    // Must be paired with an earlier acquireRead; the reader whose decrement brings count to zero
    // unlocks the write mutex, which an unowned Mutex lets a different coroutine do.
    gate.lock()
    try {
      if (--count == 0) {
        (second as Mutex).unlock(null)
      }
    } finally {
      gate.unlock(null)
    }
  }

  suspend fun withReadLock(block: () -> Any?): Any? {
    // block is not a suspend function, so it runs to completion while the read lock is held; the
    // finally block releases the lock even if block throws.
    acquireRead()
    try {
      return block()
    } finally {
      releaseRead()
    }
  }

  suspend fun withWriteLock(block: () -> Any?): Any? {
    // Taking the write mutex directly waits until the last reader has released it, and while it is
    // held the next first reader blocks, which keeps out every new reader.
    val writeLock = second as Mutex
    writeLock.lock()
    try {
      return block()
    } finally {
      writeLock.unlock(null)
    }
  }

  fun grow() {
    // Doubles the capacity of both parallel arrays; new IntArray slots are filled with -1, the
    // value path() treats as no index. With count 4, both arrays grow to 8 and slots 4 to 7 hold
    // -1.
    val newSize = count * 2
    first = (first as Array<Any?>).copyOf(newSize)
    val defaultNext = IntArray(newSize) { -1 }
    (second as IntArray).copyInto(defaultNext)
    second = defaultNext
  }

  fun onSwapToApplicationAttempt() {
    // first must hold a request saved by recordRequest; the resent request reuses its method and
    // URI under the client's current session id.
    androidx.media3.common.util.Assertions.checkStateNotNull(first as rtsp.RtspRequest?)
    val headerValues = (first as rtsp.RtspRequest).headers.values
    val extraHeaders = HashMap<String, String>()
    for (attr in headerValues.keySet() as Iterable<String>) {
      // These four headers are skipped because createRequest supplies CSeq, user agent and session
      // id to its header builder and adds Authorization itself; for a repeated header only its
      // last value is carried over.
      if ("CSeq" != attr && "User-Agent" != attr && "Session" != attr && "Authorization" != attr) {
        extraHeaders.put(attr, com.google.common.collect.Iterables.getLast(headerValues.get(attr)) as String)
      }
    }
    val lastRequest = first as rtsp.RtspRequest
    recordRequest(
      createRequest(lastRequest.method, (second as rtsp.RtspClient).sessionId, extraHeaders, lastRequest.uri),
    )
  }

  fun recordRequest(request: rtsp.RtspRequest) {
    val cseqValue = request.headers.value("CSeq")
    // The CSeq header must be present and numeric; a missing value throws at !! and a non-numeric
    // one at parseInt.
    val cseq = Integer.parseInt(cseqValue!!)
    val client = second as rtsp.RtspClient
    val pendingRequests = client.pendingRequests
    // A CSeq still pending in the client's table is rejected, so each in-flight request has a
    // unique sequence number.
    androidx.media3.common.util.Assertions.checkState(pendingRequests.get(cseq) == null)
    pendingRequests.append(cseq, request)
    val lines = rtsp.RtspMessages.serializeRequest(request)
    client.messageChannel.send(lines)
    // Saved as the last request sent, which onSwapToApplicationAttempt resends.
    first = request
  }

  fun split(input: CharSequence): List<String> {
    val strategy = second as app.view.TaggedValue
    // Kind 11 marks a separator string (as built by ofString); any other kind treats the value as
    // a CharMatcher (ofChar uses 12).
    val kind = strategy.kind
    val value = strategy.value
    val iter: hh.SplitIterator =
      when (kind) {
        11 -> hh.SplitIterator(this, input, value as String, 1)
        else -> hh.SplitIterator(this, input, value as com.google.common.base.CharMatcher, 0)
      }
    // The iterator is drained eagerly and the result wrapped as unmodifiable, so callers get a
    // fixed list rather than a lazy view.
    val result = ArrayList<String>()
    while (iter.hasNext()) {
      result.add(iter.next() as String)
    }
    return Collections.unmodifiableList(result)
  }

  // Each node takes three longs: (left << 32 | top), (right << 32 | bottom), flags and ids.
  fun setFlag(id: Int, value: Boolean) {
    // Ids are masked to 25 bits, the same way addNode stores them in the low bits of each node's
    // third long.
    val nodeId = id and 0x1ffffff
    val nodes = first as LongArray
    val size = count
    var i = 0
    // Steps by 3 longs per node and stops at count, so spare capacity beyond the used length is
    // never matched.
    while (i < nodes.size - 2 && i < size) {
      val flagIndex = i + 2
      val entry = nodes[flagIndex]
      if ((entry.toInt() and 0x1ffffff) == nodeId) {
        val marker = if (value) 1L else 0L
        // The mask clears bits 63 and 60 and keeps bits 61 and 62; 1152921504606846976 is 2^60, so
        // true sets both bit 60 and bit 63 and false clears both. Only the first node with that id
        // is changed.
        nodes[flagIndex] =
          (0x6fffffffffffffffL and entry) or (1152921504606846976L * marker) or (marker * Long.MIN_VALUE)
        return
      }
      i += 3
    }
  }

  fun shiftOffsets(deltaX: Int, deltaY: Int, rootEntry: Long) {
    // Walks the subtree depth first with an explicit stack held in second, which addNode grows to
    // the same length as the node array.
    val d = first as LongArray
    val stack = second as LongArray
    stack[0] = rootEntry
    var stackSize = 1
    while (stackSize > 0) {
      stackSize--
      val entry = stack[stackSize]
      // A stack entry is a third node long: low 25 bits are the parent id to match, bits 25 to 49
      // the index where scanning starts, bits 50 to 59 the recorded extent of nodes.
      val pid = entry.toInt() and 0x1ffffff
      var childIndex = (entry shr 25).toInt() and 0x1ffffff
      val childCount = (entry shr 50).toInt() and 0x3ff
      // An extent of 1023 is the cap addNode applies, so the scan then runs to count. Otherwise a
      // node at 0 with extent 3, pushed with start 3, scans indices 3, 6 and 9.
      val lastChildIndex = if (childCount == 1023) count else childCount * 3 + childIndex
      if (childIndex < 0) {
        break
      }
      while (childIndex < d.size - 2 && childIndex < lastChildIndex) {
        val flagIndex = childIndex + 2
        val childEntry = d[flagIndex]
        if (((childEntry shr 25).toInt() and 0x1ffffff) == pid) {
          val oldStart = d[childIndex]
          val endIndex = childIndex + 1
          val oldEnd = d[endIndex]
          // Adds deltaY to the low half (top or bottom) and deltaX to the high half (left or
          // right); the low half is masked to 32 bits so a negative sum does not spill into the
          // high half.
          d[childIndex] =
            ((oldStart.toInt() + deltaY).toLong() and 0xffffffffL) or
              (((oldStart shr 32).toInt() + deltaX).toLong() shl 32)
          d[endIndex] =
            ((oldEnd.toInt() + deltaY).toLong() and 0xffffffffL) or
              (((oldEnd shr 32).toInt() + deltaX).toLong() shl 32)
          // Copies bit 63 into bit 60 with OR only, so bit 60 is never cleared here.
          d[flagIndex] = (((childEntry shr 63) and 1L) shl 60) or childEntry
          // Only a node with a nonzero extent is descended into; its entry is pushed with the scan
          // start moved to the node right after it.
          if (((childEntry shr 50).toInt() and 0x3ff) > 0) {
            stack[stackSize] =
              (u3.LayoutMasks.WITHOUT_CHILD_START and childEntry) or
                (((childIndex + 3) and 0x1ffffff).toLong() shl 25)
            stackSize++
          }
        }
        childIndex += 3
      }
    }
  }

  fun dispatchEvent(event: MediaLoadData) {
    // The period id is captured now, but count is read when each posted lambda runs, so a change
    // to count before then is what the listener sees.
    val periodId = first as MediaSource.MediaPeriodId
    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
    // dispatch do not affect this loop; postOrRun runs inline when already on the handler's
    // thread.
    for (listenerHolder in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = listenerHolder.listener
      Util.postOrRun(listenerHolder.handler) { listener.onUpstreamDiscarded(count, periodId, event) }
    }
  }

  fun readBounds(id: Int, block: (Int, Int, Int, Int) -> Unit) {
    val nodeId = id and 0x1ffffff
    val nodes = first as LongArray
    val size = count
    var i = 0
    while (i < nodes.size - 2 && i < size) {
      // Uses the same id match and stride as setFlag; if no node has the id, block is never
      // called.
      if ((nodes[i + 2].toInt() and 0x1ffffff) == nodeId) {
        val start = nodes[i]
        val end = nodes[i + 1]
        // Passes left and right from the high halves and top and bottom from the low halves of the
        // two position longs.
        block((start shr 32).toInt(), start.toInt(), (end shr 32).toInt(), end.toInt())
        return
      }
      i += 3
    }
  }

  override fun onSeekFinished() {
    val packetBuffer = second as ParsableByteArray
    val empty = Util.EMPTY_BYTE_ARRAY
    // Points the buffer at the shared empty array, dropping the data peeked during the last
    // search.
    packetBuffer.reset(empty, empty.size)
  }

  fun build(checkDuplicates: Boolean): com.google.common.collect.ImmutableMap<Any?, Any?> {
    if (checkDuplicates) {
      // The duplicate record is checked before and after ArrayBackedMap.create, which receives
      // this holder, so a record present in second after that call is also reported.
      val duplicate = second as ih.DuplicateKeyRecord?
      if (duplicate != null) {
        throw duplicate.exception()
      }
    }
    // Wraps the first count key-value pairs from the flat array.
    val map = ih.ArrayBackedMap.create(count, first as Array<Any?>, this)
    if (checkDuplicates) {
      val duplicate = second as ih.DuplicateKeyRecord?
      if (duplicate != null) {
        throw duplicate.exception()
      }
    }
    return map
  }

  fun build(): com.google.common.collect.ImmutableMap<Any?, Any?> {
    // Never throws for a recorded duplicate key.
    return build(false)
  }

  fun buildOrThrow(): com.google.common.collect.ImmutableMap<Any?, Any?> {
    // Throws the recorded duplicate-key exception, if any.
    return build(true)
  }

  override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): BinarySearchSeeker.TimestampSearchResult {
    val inputPosition = input.position
    // Looks at no more than 112800 bytes, which is 600 packets of 188 bytes; peekFully does not
    // advance the input's read position.
    val bytesToSearch = Math.min(112800L, input.length - inputPosition).toInt()
    val packetBuffer = second as ParsableByteArray
    packetBuffer.reset(bytesToSearch)
    input.peekFully(packetBuffer.data, 0, bytesToSearch)
    val limit = packetBuffer.limit()
    var lastPacketEnd = -1L
    var lastPcrPosition = -1L
    var lastPcrTimeUs = TIME_UNSET
    // Scans one 188-byte transport-stream packet at a time, reading the PCR for the PID held in
    // count.
    while (packetBuffer.bytesLeft() >= 188) {
      val data = packetBuffer.data
      var packetStart = packetBuffer.position
      // Find the next sync byte.
      while (packetStart < limit && data[packetStart] != 71.toByte()) {
        packetStart++
      }
      val packetEnd = packetStart + 188
      // A sync byte less than 188 bytes before the limit, or none at all, ends the scan.
      if (packetEnd > limit) {
        break
      }
      val pcr = TsUtil.readPcrFromPacket(packetBuffer, packetStart, count)
      if (pcr != TIME_UNSET) {
        val pcrTimeUs = (first as TimestampAdjuster).adjustTsTimestamp(pcr)
        // A PCR past the target resolves the search: with an earlier PCR, the target lies at that
        // earlier packet; with none, the whole window is too late.
        if (pcrTimeUs > targetTimestamp) {
          if (lastPcrTimeUs == TIME_UNSET) {
            return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(pcrTimeUs, inputPosition)
          }
          return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + lastPcrPosition)
        }
        lastPcrTimeUs = pcrTimeUs
        // Within 100 ms below the target counts as found. With target 5,000,000 µs, a PCR at
        // 4,850,000 is recorded and the scan continues, while one at 4,920,000 returns that
        // packet's position.
        if (100000L + lastPcrTimeUs > targetTimestamp) {
          return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + packetStart)
        }
        lastPcrPosition = packetStart.toLong()
      }
      packetBuffer.setPosition(packetEnd)
      lastPacketEnd = packetEnd.toLong()
    }
    // Every PCR seen was more than 100 ms early, so the next search should start after the last
    // complete packet.
    if (lastPcrTimeUs != TIME_UNSET) {
      return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastPcrTimeUs, inputPosition + lastPacketEnd)
    }
    return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
  }

  fun notifyListeners(event: androidx.media3.common.util.Consumer<MediaSourceEventListener>) {
    for (entry in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = entry.listener
      // Each listener gets the event on its own handler; a listener that runs inline runs before
      // later listeners are posted.
      Util.postOrRun(entry.handler) { event.accept(listener) }
    }
  }

  fun downstreamFormatChanged(
    trackType: Int,
    format: Format?,
    selectionReason: Int,
    selectionData: Any?,
    mediaTimeUs: Long,
  ) {
    // Builds load data of data type 1 at the given media time, with no end time.
    downstreamFormatChanged(
      MediaLoadData(
        1,
        trackType,
        format,
        selectionReason,
        selectionData,
        Util.usToMs(mediaTimeUs),
        TIME_UNSET,
      ),
    )
  }

  fun downstreamFormatChanged(loadData: MediaLoadData) {
    for (entry in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = entry.listener
      // Both count and first are read when the lambda runs, not when it is posted.
      Util.postOrRun(entry.handler) { listener.onDownstreamFormatChanged(count, first as MediaSource.MediaPeriodId?, loadData) }
    }
  }

  fun valueFor(key: Int): Any? {
    // Both branches do the same lookup.
    when (variant) {
      5 -> {
        // first holds sorted keys that start ranges; count is a cursor kept between calls, so
        // lookups with nearby keys move only a few steps.
        val entries = first as SparseArray<*>
        // Constructors for this role start the cursor at -1, which is taken as index 0.
        if (count == -1) {
          count = 0
        }
        while (true) {
          val index = count
          // Steps back while the key is below the cursor's key, stopping at index 0.
          if (index <= 0 || key >= entries.keyAt(index)) {
            break
          }
          count--
        }
        // Steps forward while the next key still fits. With keys 0, 10 and 20 and the cursor at 2,
        // key 12 moves back to 1, cannot move to 2, and returns valueAt(1).
        while (count < entries.size() - 1 && key >= entries.keyAt(count + 1)) {
          count++
        }
        // A key below every stored key returns the value at index 0.
        return entries.valueAt(count)
      }
      else -> {
        val entries = first as SparseArray<*>
        if (count == -1) {
          count = 0
        }
        while (true) {
          val index = count
          if (index <= 0 || key >= entries.keyAt(index)) {
            break
          }
          count--
        }
        while (count < entries.size() - 1 && key >= entries.keyAt(count + 1)) {
          count++
        }
        return entries.valueAt(count)
      }
    }
  }

  fun path(): String {
    val builder = StringBuilder("\$")
    // count is the index of the innermost level, so count + 1 levels are printed.
    val depth = count + 1
    for (i in 0 until depth) {
      val element = (first as Array<Any?>)[i]
      if (element is kotlinx.serialization.descriptors.SerialDescriptor) {
        // List levels print [index] unless the index is -1, the fill value from grow; other
        // descriptors print .name only for a nonnegative index, so a level at [ClassDesc at 1
        // "items", ListDesc at 2] gives "$.items[2]".
        if (element.kind == kotlinx.serialization.descriptors.StructureKind.LIST) {
          if ((second as IntArray)[i] != -1) {
            builder.append("[")
            builder.append((second as IntArray)[i])
            builder.append("]")
          }
        } else {
          val index = (second as IntArray)[i]
          if (index >= 0) {
            builder.append(".")
            builder.append(element.getElementName(index))
          }
        }
      } else if (element !== app.reader.PathTombstone) {
        builder.append("['")
        builder.append(element)
        builder.append("']")
      }
    }
    return builder.toString()
  }

  fun createRequest(method: Int, sessionId: String?, headers: Map<String, String>, uri: Uri): rtsp.RtspRequest {
    val client = second as rtsp.RtspClient
    val userAgent = client.userAgent
    // count is post-incremented, so each request takes the next CSeq starting from the value the
    // holder began with.
    val cseq = count++
    val headersBuilder = l5.HeaderListBuilder(cseq, userAgent, sessionId)
    // When authorization fails to build, the error is sent through dispatchError and the request
    // is still returned, without an Authorization header.
    if (client.authInfo != null) {
      androidx.media3.common.util.Assertions.checkStateNotNull(client.userInfo)
      try {
        headersBuilder.add("Authorization", client.authInfo.authorizationHeader(client.userInfo, uri, method))
      } catch (e: androidx.media3.common.ParserException) {
        rtsp.RtspClient.dispatchError(client, ab.RtspPlaybackFailure(e))
      }
    }
    // Extra headers go after those the builder starts with; the request body is the empty string.
    for (entry in headers.entries) {
      headersBuilder.add(entry.key, entry.value)
    }
    val builtHeaders = rtsp.RtspHeaders(headersBuilder)
    return rtsp.RtspRequest(uri, method, builtHeaders, "")
  }

  fun modeFlags(): Int {
    // count 2 maps to 2048, count 3 to 512, and any other value to 0.
    val mode = count
    if (mode != 2) {
      if (mode != 3) {
        return 0
      }
      return 512
    }
    return 2048
  }

  fun addNode(
    id: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    parentId: Int = -1,
    flag61: Boolean,
    flag62: Boolean,
    flag63: Boolean,
    searchStart: Int = -1,
  ) {
    val nodes = first as LongArray
    val start = count
    val newCount = start + 3
    count = newCount
    val length = nodes.size
    // Grows the node array and the shiftOffsets stack together, doubling or to newCount at least;
    // with length 6 and count 3, newCount is 6, so both grow to 12.
    if (length <= newCount) {
      val newLength = Math.max(length * 2, newCount)
      first = nodes.copyOf(newLength)
      second = (second as LongArray).copyOf(newLength)
    }
    val data = first as LongArray
    // Left and right go in the high 32 bits, top and bottom in the low 32; the low half is masked
    // so a negative value does not set the high bits.
    data[start] = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
    data[start + 1] = (right.toLong() shl 32) or (bottom.toLong() and 0xffffffffL)
    // Bits 61 to 63 carry the three flags, bit 60 is always set, and bits 50 to 59 hold the
    // extent, which starts at zero.
    val flags =
      ((if (flag63) 1L else 0L) shl 63) or
        ((if (flag62) 1L else 0L) shl 62) or
        ((if (flag61) 1L else 0L) shl 61) or
        (1L shl 60) or
        (Math.min(0, 1023).toLong() shl 50)
    // A parentId of -1 masks to 0x1ffffff, so root nodes store all ones in the parent field.
    val parentBits = parentId and 0x1ffffff
    data[start + 2] = flags or (parentBits.toLong() shl 25) or (id and 0x1ffffff).toLong()
    if (parentId >= 0) {
      // Record the child count on the parent node.
      var index = if (searchStart == -1) start - 3 else searchStart
      while (index >= 0) {
        val flagIndex = index + 2
        val entry = data[flagIndex]
        if ((entry.toInt() and 0x1ffffff) == parentBits) {
          // The extent counts nodes from the parent up to this new one: a parent at 3 and a node
          // added at 12 gives (12 - 3) / 3 = 3. It is capped at 1023, the largest value bits 50 to
          // 59 can hold.
          val childCount = (start - index) / 3
          val cleared = entry and u3.LayoutMasks.WITHOUT_CHILD_COUNT
          data[flagIndex] = (Math.min(childCount, 1023).toLong() shl 50) or cleared
          return
        }
        index -= 3
      }
    }
  }

  /**
   * Failures of the future are ignored; only a successful result leads to further work.
   */
  override fun onFailure(t: Throwable) {}

  override fun onSuccess(result: Any?) {
    // The result must be a List; it is handed to a ControllerTask together with this holder and
    // the sequence number in count.
    val list = result as List<*>
    val session = (second as SessionStub).sessionHost
    val handler = session.applicationHandler
    val controller = first as ControllerRecord
    val sequence = count
    val task = ControllerTask(sequence, 1, this, list, controller)
    // The task is wrapped by callWithControllerForCurrentRequestSet with the controller from
    // first, then run on the session's application handler, inline if already on that thread.
    Util.postOrRun(handler, session.callWithControllerForCurrentRequestSet(controller, task))
  }

  fun isStateful(): Boolean {
    // Only the color-state-list form, which has no shader, can be stateful; a gradient always
    // returns false.
    if (first as Shader? == null) {
      val colors = second as ColorStateList?
      if (colors != null && colors.isStateful) {
        return true
      }
    }
    return false
  }

  fun loadCompleted(
    info: LoadEventInfo,
    dataType: Int,
    trackType: Int,
    format: Format?,
    selectionReason: Int,
    selectionData: Any?,
    startTimeUs: Long,
    endTimeUs: Long,
  ) {
    // Start and end times are converted from microseconds to milliseconds for the listeners.
    loadCompleted(
      info,
      MediaLoadData(
        dataType,
        trackType,
        format,
        selectionReason,
        selectionData,
        Util.usToMs(startTimeUs),
        Util.usToMs(endTimeUs),
      ),
    )
  }

  fun loadCompleted(info: LoadEventInfo, loadData: MediaLoadData) {
    for (entry in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = entry.listener
      Util.postOrRun(entry.handler) {
        listener.onLoadCompleted(count, first as MediaSource.MediaPeriodId?, info, loadData)
      }
    }
  }

  fun loadStarted(info: LoadEventInfo, dataType: Int) {
    // Fills the unknown fields with trackType -1, no format, reason 0, no selection data and unset
    // times.
    loadStarted(info, dataType, -1, null, 0, null, TIME_UNSET, TIME_UNSET)
  }

  fun loadStarted(
    info: LoadEventInfo,
    dataType: Int,
    trackType: Int,
    format: Format?,
    selectionReason: Int,
    selectionData: Any?,
    startTimeUs: Long,
    endTimeUs: Long,
  ) {
    loadStarted(
      info,
      MediaLoadData(
        dataType,
        trackType,
        format,
        selectionReason,
        selectionData,
        Util.usToMs(startTimeUs),
        Util.usToMs(endTimeUs),
      ),
    )
  }

  override fun toString(): String {
    when (variant) {
      1 -> {
        val builder = StringBuilder()
        // Prints a status line of protocol, code from count and message from second; with count
        // 404 and message "Not Found" it gives "HTTP/1.1 404 Not Found". Only HTTP_1_0 is told
        // apart, and every other protocol prints as HTTP/1.1.
        if (first === okhttp3.Protocol.HTTP_1_0) {
          builder.append("HTTP/1.0")
        } else {
          builder.append("HTTP/1.1")
        }
        return builder.append(' ').append(count).append(' ').append(second as String?).toString()
      }
      6 -> return path()
      else -> return super.toString()
    }
  }

  fun loadStarted(info: LoadEventInfo, loadData: MediaLoadData) {
    for (entry in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = entry.listener
      Util.postOrRun(entry.handler) {
        listener.onLoadStarted(count, first as MediaSource.MediaPeriodId?, info, loadData)
      }
    }
  }

  fun loadError(
    info: LoadEventInfo,
    dataType: Int,
    trackType: Int,
    format: Format?,
    selectionReason: Int,
    selectionData: Any?,
    startTimeUs: Long,
    endTimeUs: Long,
    error: IOException,
    wasCanceled: Boolean,
  ) {
    loadError(
      info,
      MediaLoadData(
        dataType,
        trackType,
        format,
        selectionReason,
        selectionData,
        Util.usToMs(startTimeUs),
        Util.usToMs(endTimeUs),
      ),
      error,
      wasCanceled,
    )
  }

  fun loadError(info: LoadEventInfo, dataType: Int, error: IOException, wasCanceled: Boolean) {
    // Fills the unknown fields with trackType -1, no format, reason 0, no selection data and unset
    // times before converting.
    loadError(info, dataType, -1, null, 0, null, TIME_UNSET, TIME_UNSET, error, wasCanceled)
  }

  fun loadError(info: LoadEventInfo, loadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
    for (entry in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = entry.listener
      Util.postOrRun(entry.handler) {
        listener.onLoadError(count, first as MediaSource.MediaPeriodId?, info, loadData, error, wasCanceled)
      }
    }
  }

  fun loadCanceled(
    info: LoadEventInfo,
    dataType: Int,
    trackType: Int,
    format: Format?,
    selectionReason: Int,
    selectionData: Any?,
    startTimeUs: Long,
    endTimeUs: Long,
  ) {
    loadCanceled(
      info,
      MediaLoadData(
        dataType,
        trackType,
        format,
        selectionReason,
        selectionData,
        Util.usToMs(startTimeUs),
        Util.usToMs(endTimeUs),
      ),
    )
  }

  fun loadCanceled(info: LoadEventInfo, loadData: MediaLoadData) {
    for (entry in second as CopyOnWriteArrayList<me.ListenerEntry>) {
      val listener = entry.listener
      Util.postOrRun(entry.handler) {
        listener.onLoadCanceled(count, first as MediaSource.MediaPeriodId?, info, loadData)
      }
    }
  }

  constructor(count: Int, variant: Int, first: Any?, second: String?) {
    this.variant = variant
    this.first = first
    this.count = count
    this.second = second
  }

  constructor(first: Any?, second: Any?, count: Int, variant: Int) {
    this.variant = variant
    this.first = first
    this.second = second
    this.count = count
  }

  constructor(listeners: CopyOnWriteArrayList<*>?, count: Int, first: Any?, variant: Int) {
    this.variant = variant
    this.second = listeners
    this.count = count
    this.first = first
  }

  /**
   * The lock pair: first is the gate that guards the reader count, second is the write lock, and
   * count starts at zero readers.
   */
  constructor() {
    variant = 12
    first = Mutex()
    second = Mutex()
  }

  constructor(changes: ArrayList<*>, count: Int, event: MotionEvent?) {
    variant = 3
    first = changes
    this.count = count
    second = event
    // The fields are assigned before this check, but an empty list still fails construction.
    if (changes.isEmpty()) {
      throw IllegalArgumentException("changes cannot be empty")
    }
  }

  constructor(count: Int, headers: rtsp.RtspHeaders?, reason: String?) {
    variant = 21
    this.count = count
    first = headers
    second = reason
  }

  constructor(removalCallback: com.google.gson.internal.RemovalCallback?) {
    variant = 5
    first = SparseArray<Any?>()
    second = removalCallback
    // -1 marks the valueFor cursor as unset.
    count = -1
  }

  constructor(removalListener: j5.RemovalListener?) {
    variant = 15
    first = SparseArray<Any?>()
    second = removalListener
    // -1 marks the valueFor cursor as unset.
    count = -1
  }

  constructor(pcrPid: Int, timestampAdjuster: TimestampAdjuster?) {
    variant = 16
    // count holds the PID whose PCRs searchForTimestamp reads, and the buffer is allocated empty.
    count = pcrPid
    first = timestampAdjuster
    second = ParsableByteArray()
  }

  constructor(id: Int, name: String?, count: Int, items: ArrayList<*>?, payload: ByteArray?) {
    variant = 17
    this.count = count
    // A null list becomes the shared empty list; otherwise the list is wrapped, not copied, so
    // later changes to items show through.
    first = if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items)
    second = payload
  }

  constructor(strategy: app.view.TaggedValue?) {
    variant = 9
    // first holds the no-op matcher CharMatcher.none() and count holds Int.MAX_VALUE, alongside
    // the split strategy in second.
    val trimmer = com.google.common.base.CharMatcher.none()
    second = strategy
    first = trimmer
    count = Int.MAX_VALUE
  }

  constructor(client: rtsp.RtspClient?) {
    variant = 20
    // count stays 0, so the first request built by createRequest gets CSeq 0.
    second = client
  }

  constructor(expectedSize: Int) {
    variant = 10
    // Preallocates room for expectedSize entries at two slots each, so that many puts need no
    // growth.
    first = arrayOfNulls<Any>(expectedSize * 2)
    count = 0
  }

  constructor(cacheProvider: bc.CacheProvider?) {
    variant = 7
    second = com.bumptech.glide.util.pool.FactoryPools.threadSafe(150, androidx.appcompat.app.PoolFactory(this))
    first = cacheProvider
  }

  constructor(stub: SessionStub?, controller: ControllerRecord?, count: Int) {
    variant = 0
    second = stub
    first = controller
    this.count = count
  }

  companion object {
    /**
     * The same value as media3's C.TIME_UNSET, Long.MIN_VALUE + 1, used as "no timestamp".
     */
    private const val TIME_UNSET = -9223372036854775807L

    @JvmStatic
    fun ofChar(c: Char): ResourceHolder {
      // Tagged with kind 12, so split takes the CharMatcher branch.
      val matcher = com.google.common.base.CharMatcher.`is`(c)
      return ResourceHolder(app.view.TaggedValue(matcher, 12))
    }

    @JvmStatic
    fun ofString(s: String): ResourceHolder {
      // An empty separator is rejected, and a one-character separator is routed to ofChar so it
      // splits on a matcher.
      com.google.common.base.Preconditions.checkArgument(s.isNotEmpty(), "The separator may not be the empty string.")
      if (s.length == 1) {
        return ofChar(s[0])
      }
      return ResourceHolder(app.view.TaggedValue(s, 11))
    }

    /**
     * Inflates a complex color resource: a selector becomes a ColorStateList in second, and a
     * gradient becomes a Shader in first; both results use variant 23.
     */
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun inflate(resId: Int, theme: Resources.Theme?, resources: Resources): ResourceHolder {
      val androidNs = "http://schemas.android.com/apk/res/android"
      val parser: XmlPullParser = resources.getXml(resId)
      val attrs: AttributeSet = Xml.asAttributeSet(parser)
      var next: Int
      // Skips ahead to the first START_TAG (2) or END_DOCUMENT (1); reaching the end of the
      // document first means the resource has no root element.
      do {
        next = parser.next()
      } while (next != 2 && next != 1)
      if (next != 2) {
        throw XmlPullParserException("No start tag found")
      }
      val name: String = parser.name
      if (name != "gradient") {
        if (name != "selector") {
          throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + name)
        }
        val colorStateList = androidx.core.content.res.ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
        return ResourceHolder(null, colorStateList, colorStateList.defaultColor, 23)
      }
      val tagName: String = parser.name
      if (tagName != "gradient") {
        throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + tagName)
      }
      val array: TypedArray =
        androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor)
      // Each gradient attribute is read only if it is present in the android namespace; otherwise
      // it falls back to 0.
      val startX =
        if (parser.getAttributeValue(androidNs, "startX") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_startX, 0.0f)
        } else {
          0.0f
        }
      val startY =
        if (parser.getAttributeValue(androidNs, "startY") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_startY, 0.0f)
        } else {
          0.0f
        }
      val endX =
        if (parser.getAttributeValue(androidNs, "endX") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_endX, 0.0f)
        } else {
          0.0f
        }
      val endY =
        if (parser.getAttributeValue(androidNs, "endY") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_endY, 0.0f)
        } else {
          0.0f
        }
      val centerX =
        if (parser.getAttributeValue(androidNs, "centerX") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_centerX, 0.0f)
        } else {
          0.0f
        }
      val centerY =
        if (parser.getAttributeValue(androidNs, "centerY") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_centerY, 0.0f)
        } else {
          0.0f
        }
      val type =
        if (parser.getAttributeValue(androidNs, "type") != null) {
          array.getInt(androidx.core.R.styleable.GradientColor_android_type, 0)
        } else {
          0
        }
      val startColor =
        if (parser.getAttributeValue(androidNs, "startColor") != null) {
          array.getColor(androidx.core.R.styleable.GradientColor_android_startColor, 0)
        } else {
          0
        }
      val hasCenterColor = parser.getAttributeValue(androidNs, "centerColor") != null
      val centerColor =
        if (parser.getAttributeValue(androidNs, "centerColor") != null) {
          array.getColor(androidx.core.R.styleable.GradientColor_android_centerColor, 0)
        } else {
          0
        }
      val endColor =
        if (parser.getAttributeValue(androidNs, "endColor") != null) {
          array.getColor(androidx.core.R.styleable.GradientColor_android_endColor, 0)
        } else {
          0
        }
      val tileMode =
        if (parser.getAttributeValue(androidNs, "tileMode") != null) {
          array.getInt(androidx.core.R.styleable.GradientColor_android_tileMode, 0)
        } else {
          0
        }
      val gradientRadius =
        if (parser.getAttributeValue(androidNs, "gradientRadius") != null) {
          array.getFloat(androidx.core.R.styleable.GradientColor_android_gradientRadius, 0.0f)
        } else {
          0.0f
        }
      array.recycle()
      // Only item tags one level below the gradient are collected; the loop stops at the end of
      // the document or at an END_TAG (3) shallower than the items, which is the gradient's own
      // closing tag.
      val innerDepth = parser.depth + 1
      val offsets = ArrayList<Float>(20)
      val colors = ArrayList<Int>(20)
      while (true) {
        val event = parser.next()
        if (event == 1) {
          break
        }
        val depth = parser.depth
        if (depth < innerDepth && event == 3) {
          break
        }
        if (event == 2 && depth <= innerDepth && parser.name == "item") {
          val itemArray =
            androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem)
          val hasColor = itemArray.hasValue(androidx.core.R.styleable.GradientColorItem_android_color)
          val hasOffset = itemArray.hasValue(androidx.core.R.styleable.GradientColorItem_android_offset)
          // Each item needs both a color and an offset; one missing attribute rejects the whole
          // resource.
          if (!hasColor || !hasOffset) {
            throw XmlPullParserException(
              parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!",
            )
          }
          val itemColor = itemArray.getColor(androidx.core.R.styleable.GradientColorItem_android_color, 0)
          val itemOffset = itemArray.getFloat(androidx.core.R.styleable.GradientColorItem_android_offset, 0.0f)
          itemArray.recycle()
          colors.add(itemColor)
          offsets.add(itemOffset)
        }
      }
      var stops: app.device.GradientStops? =
        if (colors.size > 0) {
          app.device.GradientStops(colors, offsets)
        } else {
          null
        }
      if (stops == null) {
        stops =
          if (hasCenterColor) {
            app.device.GradientStops(startColor, centerColor, endColor)
          } else {
            app.device.GradientStops(startColor, endColor)
          }
      }
      val shader: Shader
      // Type 1 is radial, type 2 sweep and anything else linear; tileMode 1 is REPEAT, 2 is MIRROR
      // and any other value CLAMP.
      if (type != 1) {
        shader =
          if (type != 2) {
            LinearGradient(
              startX,
              startY,
              endX,
              endY,
              stops.colors as IntArray,
              stops.offsets as FloatArray?,
              if (tileMode != 1) {
                if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
              } else {
                Shader.TileMode.REPEAT
              },
            )
          } else {
            SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray?)
          }
      } else {
        // A radial gradient needs a positive radius, so a missing gradientRadius, read as 0, is an
        // error.
        if (gradientRadius <= 0.0f) {
          throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
        }
        shader =
          RadialGradient(
            centerX,
            centerY,
            gradientRadius,
            stops.colors as IntArray,
            stops.offsets as FloatArray?,
            if (tileMode != 1) {
              if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
            } else {
              Shader.TileMode.REPEAT
            },
          )
      }
      return ResourceHolder(shader, null, 0, 23)
    }
  }
}

/** The legacy session stub's session (media3 keeps it private), by name. */
internal val SessionStub.sessionHost: MediaSessionImpl
  get() = LibraryMembers.get(this, "sessionImpl") as MediaSessionImpl
