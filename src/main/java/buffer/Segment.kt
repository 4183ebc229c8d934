package buffer

/**
 * A segment of a buffer.
 *
 * Each segment in a buffer is a circularly-linked list node referencing the following and
 * preceding segments in the buffer.
 *
 * The underlying byte arrays of segments may be shared between segments. When a segment's byte
 * array is shared its byte data may not be changed. The lone exception is that the owner segment
 * is allowed to append to the segment, writing data at `limit` and beyond. There is a single
 * owning segment for each byte array. Positions, limits, [shared], and [owner] are not shared.
 */
class Segment {
    /** The next segment in a linked or circularly-linked list.  */
    @JvmField
    var next: Segment? = null

    /** The previous segment in a circularly-linked list.  */
    @JvmField
    var prev: Segment? = null

    /** The segment data.  */
    @JvmField
    val data: ByteArray

    /** The first byte of available data ready to be read from.  */
    @JvmField
    var pos: Int = 0

    /** The first byte of available data ready to be written to.  */
    @JvmField
    var limit: Int = 0

    /**
     * True if other segments or byte strings use the same byte array.
     */
    @JvmField
    var shared: Boolean = false

    /** True if this segment owns the byte array and can append to it, extending `limit`.  */
    @JvmField
    val owner: Boolean

    /**
     * A new segment owns a fresh SIZE-byte array that nothing else references, so it may append
     * until limit reaches SIZE.
     */
    constructor() {
        this.data = ByteArray(Segment.SIZE)
        this.owner = true
        this.shared = false
    }

    constructor(
        data: ByteArray,
        pos: Int,
        limit: Int,
        shared: Boolean,
        owner: Boolean
    ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    fun pop(): Segment? {
        // A segment whose next is itself is the only node, so popping it leaves the list empty and
        // null is returned.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends `segment` after this segment in the circularly-linked list.
     */
    fun push(segment: Segment) {
        // This segment must already be in a circular list, because its next is dereferenced.
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        var byteCount = byteCount
        // For example, sink pos 5000, limit 8000 and byteCount 1000 give 9000 > 8192, so the 3000
        // readable bytes move to 0..3000 and the write lands at 3000..4000.
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Even after compaction, the readable bytes plus byteCount must fit in SIZE.
            if (sink.limit + byteCount - sink.pos > SIZE) throw java.lang.IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        // Only pos advances on this segment; its bytes are left as they are.
        pos.let { data!!.copyInto(sink.data!!, sink!!.limit, it, it+ byteCount) }
        sink.limit += byteCount
        pos += byteCount
    }

    /**
     * Marks this segment as shared and returns a non-owning segment over the same bytes.
     */
    fun share(): Segment {
        // From now on these bytes must not be rewritten in place, such as by the compaction in
        // writeTo.
        shared = true
        // The copy never owns the array, so it cannot append; its pos and limit move
        // independently.
        return Segment(data, pos, limit, true, false)
    }

    companion object {

        /**
         * The size of all segments in bytes.
         */
        const val SIZE = 8192
    }
}
