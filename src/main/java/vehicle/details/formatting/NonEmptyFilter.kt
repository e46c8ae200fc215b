/*
 * Rx predicate that lets through only lists with at least one element.
 */
package vehicle.details.formatting

import io.reactivex.functions.Predicate

object NonEmptyFilter : Predicate<List<*>> {
    override fun test(value: List<*>): Boolean {
        return value.isNotEmpty()
    }
}
