/*
 * Stand-in for the marketplace API server: the contests area.
 */
package com.brarizo.stubs

class ContestsArea(private val core: Core) {
    fun routes(r: Router) {
    }
}
