/*
 * Stateless singleton implementing HandleByActivity, adding no members of its own.
 */
package d.a.a.a.a.handlers

import app.handler.HandleByActivity

object DefaultEventHandler : HandleByActivity
