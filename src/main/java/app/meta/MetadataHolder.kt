/*
 * Exposes the Metadata annotation class and a lock object as static fields.
 */
package app.meta

import kotlin.Metadata

object MetadataHolder {
    @JvmField
    val metadataClass: Class<Metadata> = Metadata::class.java

    @JvmField
    val lock: Any = Any()
}
