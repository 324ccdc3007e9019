package json

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** Gson types the bridge handlers parse their JSON arguments with. */
object TypeTokens {
    /** The type List<elementType>, for Gson.fromJson. */
    @JvmStatic
    fun listTypeOf(elementType: Class<*>): Type =
        TypeToken.getParameterized(List::class.java, elementType).type
}
