/*
 * Describes a session: the user, its token, one required business function and several optional
 * ones, with query methods that report which optional features are present.
 */
package d.a.a.a.a.session

data class WESession(val user: WEUser,
                     val sessionToken: String,
                     val businessFunction: BusinessFunction,
                     val businessFunctionMDT: BusinessFunction?,
                     val businessFunctionEControl: BusinessFunction?,
                     val businessFunctionStationReport: BusinessFunction?,
                     val businessFunctionEventServer: BusinessFunction?,
                     val businessParameters: List<String>,
                     val enabledDisabledCarsForBusFunc: Map<String, Pair<Set<Int>?, Set<Int>?>>?)
{

    /**
     * Availability is judged solely by whether the optional business function is non-null; its
     * contents are not inspected.
     */
    fun hasEControl(): Boolean
    {
        return businessFunctionEControl != null
    }

    fun hasEventServer(): Boolean
    {
        return businessFunctionEventServer != null
    }

    fun hasSensorParameter(): Boolean
    {
        // Exact, case-sensitive match against whole list entries, so an entry such as "Sensors" or
        // "sensor" does not count.
        return businessParameters.contains("Sensor")
    }
}
