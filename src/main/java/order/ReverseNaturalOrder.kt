/*
 * Orders values descending by swapping the compareTo operands; reversed() returns NaturalOrder.
 */
package order

import java.util.Comparator

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
