/*
 * Sealed base type for results, extended by the EmptyResult object.
 */
package d.a.a.a.a.a.b.a.mapper.model

sealed class ResultBase
