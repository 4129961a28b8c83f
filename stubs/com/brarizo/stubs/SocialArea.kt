/*
 * Stand-in for the marketplace API server: the social area.
 */
package com.brarizo.stubs

class SocialArea(private val core: Core) {
    fun routes(r: Router) {
    }
}
