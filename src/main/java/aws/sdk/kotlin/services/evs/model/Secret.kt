/*
 * Holds a nullable secretArn and is built only inside this module through the internal Builder.
 * correctErrors adds no default, so an absent ARN stays null.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** A credentials secret. */
public class Secret private constructor(builder: Builder) {
    public val secretArn: String? = builder.secretArn
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var secretArn: String? = null
        @PublishedApi internal fun build(): Secret = Secret(this)
        internal fun correctErrors(): Builder = this
    }
}
