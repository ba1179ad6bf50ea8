/*
 * Converts objects to and from JSON through one lazily built instance. Its mapper is configured
 * once and then shared by every caller.
 */
package common.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * JSON through one shared Jackson ObjectMapper; unknown properties are skipped when reading.
 */
class JsonSerializer private constructor() {
    private val mapper: ObjectMapper =
        ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * Throws Jackson's processing exception when the value cannot be written.
     */
    fun toJson(value: Any): String = mapper.writeValueAsString(value)

    /** Null or blank json gives null. */
    fun <T> fromJson(json: String?, type: TypeReference<T>): T? =
        if (json.isNullOrBlank()) null else mapper.readValue(json, type)

    companion object {
        private val shared: JsonSerializer by lazy { JsonSerializer() }

        // Always returns the same instance; the shown code never returns null.
        @JvmStatic
        fun getInstance(): JsonSerializer? = shared
    }
}
