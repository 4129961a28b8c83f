/*
 * Stand-in for the marketplace API server: the projects area.
 */
package com.brarizo.stubs

class ProjectsArea(private val core: Core) {
    fun routes(r: Router) {
    }
}
