/*
 * Signals an invalid request. The only builder value, message, is passed straight to the
 * EvsException constructor, and only this module can build an instance.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

/** The request is not valid. */
public class ValidationException private constructor(builder: Builder) : EvsException(builder.message) {
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var message: String? = null
        @PublishedApi internal fun build(): ValidationException = ValidationException(this)
    }
}
