/*
 * A single stateless ViewEvent value that carries no data.
 */
package app.evrefen.model

import app.contract.ViewEvent

object EvreFenDataSingleton : ViewEvent
