package bufferutil

import buffer.BufferedSource
import buffer.Options
import buffer.Segment

internal val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * Reads a line of `newlineByteCount` bytes and skips its line terminator, which is either
 * '\r\n' or '\n'.
 */
fun BufferedSource.readUtf8LineStrict(newlineByteCount: Long): String {
    // For example, "ab\r\n" gives newlineByteCount 3 with '\r' at index 2, so "ab" is read and 2
    // bytes are skipped. A count of 0 reads an empty line and skips the '\n'.
    return if (newlineByteCount > 0 && this[newlineByteCount - 1] == '\r'.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newlineByteCount - 1)
        skip(2L)
        result

    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newlineByteCount)
        skip(1L)
        result
    }
}

/**
 * Attempt to match the options at the start of the buffer.
 *
 * Returns the index of the matching option, or -1 if no option matches. If the data ends before
 * a match can be decided, the result is -2 when `selectTruncated` is true. An empty buffer gives
 * -2 when `selectTruncated` is true and -1 otherwise.
 */
fun BufferedSource.select(options: Options, selectTruncated: Boolean): Int {
    // A missing head means the buffer is empty.
    val head: Segment = this.head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    var triePos = 0
    var result = -1
    navigate@ while (true) {
        // Each trie node starts with a byte code and an option index, where -1 means no option
        // ends at this node.
        val byteCode = options.trie[triePos++]
        val nextResult = options.trie[triePos++]
        // Keeps the latest option that ends here, so a shorter match is returned when a longer
        // path fails.
        if (nextResult != -1) result = nextResult

        // A null s means the data ran out on the previous step.
        if (s == null) break

        val nextStep: Int
        if (byteCode < 0) {
            // Scan a run of bytes that must all match.
            val scanByteCount = -1 * byteCode
            val trieLimit = triePos + scanByteCount
            while (true) {
                // Masking gives 0..255, so the byte compares equal to the trie's int values.
                val b = data[pos++].toInt() and 0xff
                if (b != options.trie[triePos++]) return result
                val scanComplete = triePos == trieLimit

                // Advance to the next buffer segment if this one is exhausted.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    // Wrapping back to head means every byte in the buffer has been read.
                    if (s === head) {
                        if (!scanComplete) break@navigate // We were exhausted before the scan completed.
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = options.trie[triePos]
                    break
                }
            }
        } else {
            // Pick the branch whose byte matches among `selectChoiceCount` choices.
            val selectChoiceCount = byteCode
            val b = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return result

                if (b == options.trie[triePos]) {
                    nextStep = options.trie[triePos + selectChoiceCount]

                    // Advance to the next buffer segment if this one is exhausted.
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative step is a final option index; a negative step is the next node's trie
        // position, negated.
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    // Reaching here means the data ended mid-match.
    if (selectTruncated) return -2
    return result
}
