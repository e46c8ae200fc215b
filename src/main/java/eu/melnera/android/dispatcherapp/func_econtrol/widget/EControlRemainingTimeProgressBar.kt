/*
 * Shows a remaining-time bar with a title, the current time, the min and max bounds as text, and a
 * progress indicator spanning the min-to-max range. The views come from one inflated layout and
 * are looked up once in init. Assigning currentTime, minTime or maxTime calls updateViews, which
 * formats all three times with the injected formatter and recomputes the indicator. The other
 * setters change only the title text and colors.
 */
package eu.melnera.android.dispatcherapp.func_econtrol.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.inject

import com.google.android.material.progressindicator.LinearProgressIndicator

import d.a.a.a.a.view.DateTimeFormatter

import eu.melnera.android.dispatcherapp.R

class EControlRemainingTimeProgressBar(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), KoinComponent {

    /**
     * Initializers write straight to the backing fields without running these setters, so
     * updateViews never runs before init has found the views.
     */
    var currentTime: Int = 0
        set(value) {
            field = value
            updateViews()
            invalidate()
            requestLayout()
        }
    var minTime: Int = 0
        set(value) {
            field = value
            updateViews()
        }
    var maxTime: Int = 0
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Koin comes from the global context, so it must be started before the lazily injected
     * formatter is first read in updateViews.
     */
    override fun getKoin(): Koin = GlobalContext.get().koin
    private val timeFormatter: DateTimeFormatter by inject()

    private var titleText: TextView? = null
    private var currentTimeText: TextView? = null
    private var minTimeText: TextView? = null
    private var maxTimeText: TextView? = null
    private var progressIndicator: LinearProgressIndicator? = null

    init {

        inflate(context, R.layout.view_econtrol_chart, this)

        titleText = findViewById(R.id.textView_title)
        currentTimeText = findViewById(R.id.textView_current_time)
        minTimeText = findViewById(R.id.textview_min_time)
        maxTimeText = findViewById(R.id.textview_max_time)
        progressIndicator = findViewById(R.id.progressBar_current_time)
    }

    fun updateViews() {
        currentTimeText!!.text = timeFormatter.formatDuration(currentTime)
        minTimeText!!.text = timeFormatter.formatHoursMinutes(minTime)
        maxTimeText!!.text = timeFormatter.formatHoursMinutes(maxTime)
        // The indicator counts from minTime: min 60, max 180 and current 120 give max 120 and
        // progress 60, so the bar is half filled.
        progressIndicator!!.max = maxTime - minTime
        progressIndicator!!.progress = currentTime - minTime
    }

    var title: String
        get() = titleText!!.text.toString()
        set(value) {
            // The getter returns the stored text, so after title = "Load" it reads back "Load:".
            titleText!!.text = "$value:"
            invalidate()
            requestLayout()
        }

    fun setBaseColor(color: Int) {
        findViewById<View>(R.id.view).setBackgroundColor(color)
    }

    fun setColor(color: Int) {
        progressIndicator?.setIndicatorColor(color)
    }

    fun setTextColor(color: Int) {
        titleText?.setTextColor(color)
        currentTimeText?.setTextColor(color)
        minTimeText?.setTextColor(color)
        maxTimeText?.setTextColor(color)
    }
}
