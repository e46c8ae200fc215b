/*
 * Generic content state: Idle, an Empty placeholder with resource IDs, or Loaded with a list;
 * covariance lets the Nothing-typed cases fit any ContentState<T>.
 */
package app.ui.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.state.base.ViewModelState

sealed class ContentState<out T> : ViewModelState {

    object Idle : ContentState<Nothing>()

    data class Empty(
        @DrawableRes val icon: Int,
        @StringRes val label: Int
    ) : ContentState<Nothing>()

    data class Loaded<T>(val data: List<T>) : ContentState<T>()
}
