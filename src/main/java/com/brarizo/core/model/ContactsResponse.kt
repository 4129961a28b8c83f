/*
 * Holds a contact list and an optional handle for kotlinx serialization, where absent fields
 * decode as an empty list or null.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactsResponse(
    val contacts: List<Contact> = emptyList(),
    val myHandle: String? = null,
)
