package vehicle.details.formatting

import v.a.s.g

/**
 * Returns false only for an empty list, so empty lists do not pass.
 */
object NonEmptyFilter : g<List<*>> {
    override fun a(value: List<*>): Boolean {
        return value.isNotEmpty()
    }
}
