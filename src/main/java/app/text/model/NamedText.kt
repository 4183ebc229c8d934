/*
 * Holds a piece of text content together with an optional tag.
 */
package app.text.model

class NamedText(
    val tag: String?,
    val content: CharSequence,
)
