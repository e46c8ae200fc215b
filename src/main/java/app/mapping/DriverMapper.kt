/*
 * Maps each driver row to a DriverSimple through CommonUtils.toDriverSimple, keeping input order,
 * so it can serve as an RxJava map step.
 */
package app.mapping

import app.dashboard.models.DriverSimple
import app.db.driver.entity.DriverWithCarAndEventStatusEntity
import app.ui.util.CommonUtils
import io.reactivex.functions.Function

object DriverMapper : Function<List<DriverWithCarAndEventStatusEntity>, List<DriverSimple>> {
    override fun apply(t: List<DriverWithCarAndEventStatusEntity>): List<DriverSimple> = t.map {
        CommonUtils.toDriverSimple(it)
    }
}
