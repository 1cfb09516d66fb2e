package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A host's network interface. */
public class NetworkInterface private constructor(builder: Builder) {
    public val networkInterfaceId: String? = builder.networkInterfaceId
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var networkInterfaceId: String? = null
        @PublishedApi internal fun build(): NetworkInterface = NetworkInterface(this)
        internal fun correctErrors(): Builder = this
    }
}
