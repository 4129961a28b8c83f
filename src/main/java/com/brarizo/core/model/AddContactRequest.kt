/*
 * Serializable request body; contactId and handle both default to null, so either may be omitted.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class AddContactRequest(val contactId: String? = null, val handle: String? = null)
