/*
 * Stateless singleton AppContract value standing for a successful login.
 */
package app.ui.login.result

import app.contract.AppContract

object LoginSuccess : AppContract
