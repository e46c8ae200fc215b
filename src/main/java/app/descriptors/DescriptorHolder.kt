package app.descriptors

import x.n.r.a.s.m.a1.a_2

/**
 * Each descriptor is built once, on first access of the object; required ones pass true with mask
 * 2, optional ones false with 3.
 */
object DescriptorHolder {

    // The last argument is the default-argument mask of the call.
    val requiredStringDescriptor = a_2.u0(true, false, { }, 2)

    val optionalStringDescriptor = a_2.u0(false, false, { }, 3)

    val optionalLabelDescriptor = a_2.u0(false, false, { }, 3)

    val requiredLabelDescriptor = a_2.u0(true, false, { }, 2)

    val optionalTimestampDescriptor = a_2.u0(false, false, { }, 3)

    val optionalNumberDescriptor = a_2.u0(false, false, { }, 3)

    val optionalFlagDescriptor = a_2.u0(false, false, { }, 3)

    val optionalCountDescriptor = a_2.u0(false, false, { }, 3)
}
