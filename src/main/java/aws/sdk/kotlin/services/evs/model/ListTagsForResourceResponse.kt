package aws.sdk.kotlin.services.evs.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceResponse private constructor(builder: Builder) {
    public val tags = builder.tags
    @SdkDsl public class Builder @PublishedApi internal constructor() {
        public var tags: Map<String, String>? = null
        @PublishedApi internal fun build() = ListTagsForResourceResponse(this)
        internal fun correctErrors(): Builder = this
    }
}
