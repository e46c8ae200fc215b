/*
 * Groups exactly four required EvreFenItem slots in fixed order.
 */
package app.dashboard.models

data class EvreFenSecondary(
    val first: EvreFenItem,
    val second: EvreFenItem,
    val third: EvreFenItem,
    val fourth: EvreFenItem,
)
