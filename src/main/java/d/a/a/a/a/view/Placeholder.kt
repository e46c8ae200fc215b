/*
 * Empty class with no members or behaviour.
 */
package d.a.a.a.a.view

class Placeholder
