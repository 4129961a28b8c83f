/*
 * Serializable request body carrying a list of MilestoneInput entries.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class AcceptRequest(val milestones: List<MilestoneInput>)
