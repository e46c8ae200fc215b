/*
 * A login failure result implementing AppContract, optionally carrying the Throwable behind it.
 */
package app.ui.login.result

import app.contract.AppContract

class LoginError(
    val cause: Throwable? = null
) : AppContract
