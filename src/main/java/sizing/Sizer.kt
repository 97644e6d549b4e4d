/*
 * An empty interface: implementing it adds only the type, no methods.
 */
package sizing

interface Sizer
