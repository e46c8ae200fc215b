/*
 * ViewEvent wrapping a Throwable, delivering a failure as an event.
 */
package d.a.a.a.a.a.b.a.mapper.model

import app.contract.ViewEvent

class ErrorResult(
    val exception: Throwable
) : ViewEvent
