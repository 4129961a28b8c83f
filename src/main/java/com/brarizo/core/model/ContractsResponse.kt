/*
 * Serializable wrapper for a contracts list; a missing contracts key decodes as an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class ContractsResponse(val contracts: List<Contract> = emptyList())
