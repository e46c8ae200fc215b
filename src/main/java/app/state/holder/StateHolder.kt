/*
 * A process-wide singleton that keeps the last UiState passed to setState.
 */
package app.state.holder

import app.state.model.UiState

object StateHolder: StateSetter{

    private lateinit var state: UiState

    override fun setState(state: UiState){
        this.state = state
    }


}
