/*
 * Stand-in for the marketplace API server: the skills area.
 */
package com.brarizo.stubs

class SkillsArea(private val core: Core) {
    fun routes(r: Router) {
    }
}
