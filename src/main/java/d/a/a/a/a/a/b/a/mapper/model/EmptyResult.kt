/*
 * Singleton ResultBase subtype carrying no data, standing for an empty result.
 */
package d.a.a.a.a.a.b.a.mapper.model

object EmptyResult : ResultBase()
