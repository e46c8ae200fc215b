/*
 * Wraps a StringResolver so the driver mapper can fetch fallback text.
 */
package app.driver.personal.presentation

import d.a.a.a.a.view.StringResolver

class DriverStringProvider(val stringProvider: StringResolver)
