/*
 * Data-free AppContract. Because it is an object, every use shares one instance.
 */
package app.messages.newmessages.effect

import app.contract.AppContract

object NoOpEffect : AppContract
