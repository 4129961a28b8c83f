/*
 * Stand-in for the marketplace API server: the gigs area.
 */
package com.brarizo.stubs

class GigsArea(private val core: Core) {
    fun routes(r: Router) {
    }
}
