/*
 * Serializable class with no properties, so it encodes as an object without fields.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
class EmptyBody
