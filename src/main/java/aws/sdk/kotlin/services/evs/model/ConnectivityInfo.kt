/*
 * Carries a list of private route server peering strings, and unlike the request types its field
 * is non-null: the constructor passes the builder value through required with the field name.
 * correctErrors replaces a null list with an empty one, so calling it before build keeps a missing
 * list from reaching required as null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** Route server peerings. */
public class ConnectivityInfo private constructor(builder: Builder) {
    public val privateRouteServerPeerings: List<String> = required(builder.privateRouteServerPeerings, "privateRouteServerPeerings")
    public companion object { public operator fun invoke(block: Builder.() -> Unit): ConnectivityInfo = Builder().apply(block).build() }
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var privateRouteServerPeerings: List<String>? = null
        @PublishedApi internal fun build(): ConnectivityInfo = ConnectivityInfo(this)
        internal fun correctErrors(): Builder {
            if (privateRouteServerPeerings == null) privateRouteServerPeerings = emptyList()
            return this
        }
    }
}
