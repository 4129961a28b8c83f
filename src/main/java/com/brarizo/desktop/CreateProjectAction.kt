/*
 * Gathers the post form's fields into a project request, creates it through Graph.projects and,
 * when the response carries a project id, publishes it in a second call. Every outcome is reported
 * by a toast. Whenever creation succeeds, whether or not publishing does, the post form is hidden
 * and projectsScreenLoad is called with the shared scope and projects state.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.Project
import com.brarizo.core.model.ProjectRequest
import com.brarizo.core.net.ApiResult
import kotlinx.coroutines.CoroutineScope

/** Creates a project from the post form, then tries to publish it. */
internal class CreateProjectAction(
    private val toast: Toast,
    private val titleState: MutableState<String>,
    private val descState: MutableState<String>,
    private val skillsState: MutableState<String>,
    private val budgetState: MutableState<String>,
    private val hourlyState: MutableState<Boolean>,
    private val showPostState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val projectsState: MutableState<List<Project>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val title = titleState.value.trim()
        val desc = descState.value.trim()
        // Skills are comma-separated: " kotlin, ,ui " becomes ["kotlin", "ui"], with blank entries
        // dropped.
        val skills = skillsState.value.split(",").map { it.trim() }.filter { it.isNotBlank() }
        // hourlyState chooses which of the two type strings is sent with the request.
        val type = if (hourlyState.value) "hourly" else "fixed"
        when (val r = Graph.projects.create(ProjectRequest(title, desc, skills, budgetState.value, type))) {
            is ApiResult.Err -> toast.show(r.message)
            is ApiResult.Ok -> {
                val id = r.data.project?.id
                // Publishing needs an id, so without one the server notice is shown, or a default
                // text if the notice is blank, and the form is closed early.
                if (id == null) {
                    toast.show(r.data.notice.ifBlank { "Project created" })
                    showPostState.value = false
                    projectsScreenLoad(scope, projectsState)
                    return
                }
                when (val pub = Graph.projects.publish(id)) {
                    is ApiResult.Ok -> toast.show("Project published")
                    is ApiResult.Err -> toast.show("Created as draft — ${pub.message}")
                }
                showPostState.value = false
                projectsScreenLoad(scope, projectsState)
            }
        }
    }
}
