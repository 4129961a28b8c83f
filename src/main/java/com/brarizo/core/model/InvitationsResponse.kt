/*
 * Holds a serializable list of invitations, which decodes as an empty list when the field is
 * absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class InvitationsResponse(val invitations: List<Invitation> = emptyList())
