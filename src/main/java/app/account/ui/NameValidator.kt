/*
 * Accepts a name only if it is non-blank, at most 20 characters long, and contains no character
 * matching chinesePattern.
 */
package app.account.ui

object NameValidator {
    fun isValidName(str: String?): Boolean {
        // The length is taken before trimming, so surrounding spaces count toward the 20.
        if (str == null || str.trim().isEmpty() || str.length > 20) return false
        val chinesePattern = Regex("[\\u4e00-\\u9fa5]")
        return !str.any { chinesePattern.matches(it.toString()) }
    }
}
