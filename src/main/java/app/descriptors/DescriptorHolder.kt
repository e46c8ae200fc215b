package app.descriptors

import org.koin.dsl.module

/**
 * Each descriptor is built once, on first access of the object; required ones pass true with mask
 * 2, optional ones false with 3.
 */
object DescriptorHolder {

    // The last argument is the default-argument mask of the call.
    val requiredStringDescriptor = module(createdAtStart = true, override = false) { }

    val optionalStringDescriptor = module(createdAtStart = false, override = false) { }

    val optionalLabelDescriptor = module(createdAtStart = false, override = false) { }

    val requiredLabelDescriptor = module(createdAtStart = true, override = false) { }

    val optionalTimestampDescriptor = module(createdAtStart = false, override = false) { }

    val optionalNumberDescriptor = module(createdAtStart = false, override = false) { }

    val optionalFlagDescriptor = module(createdAtStart = false, override = false) { }

    val optionalCountDescriptor = module(createdAtStart = false, override = false) { }
}
