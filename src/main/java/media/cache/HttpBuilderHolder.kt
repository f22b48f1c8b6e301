/*
 * Holds a Provider2 in the read-only httpBuilder property.
 */
package media.cache

import network.Provider2

class HttpBuilderHolder(val httpBuilder: Provider2)
