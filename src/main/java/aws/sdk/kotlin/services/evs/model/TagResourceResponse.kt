/*
 * An empty response: the Builder holds no state, build() returns a field-less instance and
 * correctErrors does nothing.
 */
package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TagResourceResponse private constructor(builder: Builder) {
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        @PublishedApi internal fun build(): TagResourceResponse = TagResourceResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
