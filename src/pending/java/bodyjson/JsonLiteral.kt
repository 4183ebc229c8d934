/*
 * Holds a primitive JSON value as text together with a flag saying whether it is a string.
 * Equality and hashing use both, so JsonLiteral(1, false) equals JsonLiteral("1", false), but
 * JsonLiteral("1", true) does not. b returns the stored content.
 */
package bodyjson

import kotlinx.serialization.json.e_2
import kotlinx.serialization.json.internal.w_2

public class JsonLiteral(body: Any, public val isString: Boolean) : e_2() {
    public val content: String = body.toString()

    override fun b(): String = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes exactly means an instance of a subclass never equals a plain
        // JsonLiteral.
        if (other == null || this::class != other::class) {
            return false
        }
        other as JsonLiteral
        if (isString != other.isString) {
            return false
        }
        if (content != other.content) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    // String literals are printed quoted and escaped
    override fun toString(): String =
        if (isString) buildString { w_2.a(content, this) } else content
}
