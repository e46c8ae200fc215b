/*
 * Forwards to the app's Kotlin extensions and top-level helpers so Java code can call them as
 * static methods. Each @JvmStatic member becomes a real static method, while dataBinding,
 * viewBound, fragmentArgument and createTimerFlow need CommonUtils.INSTANCE from Java. A few
 * members build their result here instead of forwarding: the dial intent, the timer flow, the
 * template data and the driver model.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dashboard.models.DriverSimple
import app.dashboard.models.MessageTemplate
import app.ui.messagetemplate.state.MessageTemplateData
import app.dashboard.models.EvreFenItem
import app.data.model.POIWithCoordinatesEntity
import app.data.model.VehicleDetailsDatabaseView
import app.db.driver.entity.DriverWithCarAndEventStatusEntity
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.fragmentArgument
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.android.dispatcherapp.app.util.timer
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * The app's util holder, for callers that name the helpers through it; the view helpers are the
 * extensions beside it.
 */
object CommonUtils {

    @JvmStatic fun setVisible(view: View) = view.setVisible()

    @JvmStatic fun setGone(view: View) = view.setGone()

    @JvmStatic fun visible(view: View) = view.visible()

    @JvmStatic fun gone(view: View) = view.gone()

    /**
     * Calls the top-level function by its full name, because an unqualified dpToPixels inside this
     * object would resolve to this member and recurse.
     */
    @JvmStatic fun dpToPixels(dp: Int): Int = app.ui.util.dpToPixels(dp)

    @JvmStatic fun dpToPixelsFloat(dp: Int): Float = dp.dpToPixelsFloat()

    @JvmStatic fun withAlpha(color: Int, alpha: Int): Int = color.withAlpha(alpha)

    @JvmStatic fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    /**
     * Another name for getColor: both end in ContextCompat.getColor.
     */
    @JvmStatic fun getColorFromResource(context: Context, @ColorRes color: Int): Int = getColor(context, color)

    @JvmStatic fun showSessionExpiredDialog(activity: Activity) = activity.showSessionExpiredDialog()

    @JvmStatic fun toVehicleDetails(view: VehicleDetailsDatabaseView) = view.toVehicleDetails()

    @JvmStatic fun toEvreFenEntity(item: EvreFenItem) = item.toEvreFenEntity()

    @JvmStatic fun toPOI(entity: POIWithCoordinatesEntity) = entity.toPOI()

    fun <T : ViewDataBinding> dataBinding(fragment: Fragment, factory: (View) -> T) = fragment.dataBinding(factory)

    fun <T> viewBound(fragment: Fragment, initializer: () -> T) = fragment.viewBound(initializer)

    /**
     * Passes the template's fields in MessageTemplateData's constructor order (title, content,
     * id), the same as the toMessageTemplateData extension.
     */
    @JvmStatic fun toMessageTemplateData(template: MessageTemplate) = MessageTemplateData(template.title, template.content, template.id)

    fun <T> fragmentArgument(fragment: Fragment, key: String): Lazy<T> = fragment.fragmentArgument(key)

    /** Ticks every [period] ms, the first one after a period, for as long as it is collected. */
    fun createTimerFlow(period: Long): Flow<Unit> = channelFlow {
        // consumeEach cancels the timer's channel when its loop ends, including when collection of
        // the flow is cancelled.
        timer(period, period).consumeEach { send(it) }
    }

    /** Opens the dialer with the number; without a dialer nothing happens. */
    @JvmStatic fun callPhoneNumber(context: Context, phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        // resolveActivity returns null when no app handles ACTION_DIAL, and startActivity would
        // then throw ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /** A driver row of the database as the list and personal screens show it. */
    @JvmStatic fun toDriverSimple(entity: DriverWithCarAndEventStatusEntity): DriverSimple = with(entity) {
        // The arguments are positional, so their order must follow DriverSimple's constructor.
        DriverSimple(driverId, driverCard, driverName, driverNameUnaccent, driverPhoneNumber, driverEmail,
            remainingDriveTime, tachoSlot, tachoStatus, plateNumber, eventStatus)
    }
}
