/*
 * Holds a business function's codes with its own and shared car ids, merging them on demand.
 */
package d.a.a.a.a.session

data class BusinessFunction(val code: String,
                            val technicalCode: String,
                            val ownCars: List<Int>?,
                            val sharedCars: List<Int>?)
{
    fun getAllCars(): List<Int>?
    {
        // Null only when both lists are null; otherwise a fresh list with own cars first, e.g.
        // [1,2] and [3] give [1,2,3], and [1,2] and null give [1,2].
        return if (ownCars == null && sharedCars == null)
            null
        else ArrayList<Int>().apply {
            ownCars?.let { this.addAll(it) }
            sharedCars?.let { this.addAll(it) }
        }
    }
}
