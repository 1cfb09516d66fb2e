/*
 * Reads a ConnectivityInfo JSON object into its builder. The only key it recognises is
 * privateRouteServerPeerings, an array of strings; any other key is skipped. The outer loop reads
 * members until findNextFieldIndex returns null. When the array key appears, an inner loop walks
 * the array and builds a Kotlin list from it, which is then assigned to the builder in one step.
 */
package aws.sdk.kotlin.services.evs.serde

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeConnectivityInfoDocument(deserializer: Deserializer): aws.sdk.kotlin.services.evs.model.ConnectivityInfo {
    val builder = aws.sdk.kotlin.services.evs.model.ConnectivityInfo.Builder()
    val PRIVATEROUTESERVERPEERINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("privateRouteServerPeerings"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRIVATEROUTESERVERPEERINGS_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // buildList gathers the elements, so the property receives the whole finished list
                // rather than one that grows as it is read.
                PRIVATEROUTESERVERPEERINGS_DESCRIPTOR.index -> builder.privateRouteServerPeerings = buildList {
                        deserializer.deserializeList(PRIVATEROUTESERVERPEERINGS_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // nextHasValue is false for a JSON null element. An input such as
                                // ["a", null] therefore throws at the second element and aborts
                                // the whole read instead of skipping it.
                                val el0 = if (nextHasValue()) {
                                    deserializeString()
                                } else {
                                    throw DeserializationException("Invalid server response, missing required field from 'privateRouteServerPeerings'.")
                                }
                                add(el0)
                            }
                        }
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // If the key never appeared, the builder property is left as it was before correctErrors and
    // build run.
    return builder.apply { correctErrors() }.build()
}
