/*
 * Converts a JSON object into a HashMap from each field name to that field's raw JsonElement, as a
 * stateless Gson deserializer singleton.
 */
package app.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * HaoTuMapDeserializer  将JSON对象的字段值原样保存为JsonElement
 */
object HaoTuMapDeserializer:JsonDeserializer<HashMap<String, Any>> {
    /**
     * typeOfT and context go unused, so the requested map type has no effect on the result.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // A non-object element makes asJsonObject throw; nested values stay unconverted
        // JsonElements.
        for (entry in json.asJsonObject.entrySet()) {
            map[entry.key] = entry.value
        }
        return map
    }
}
