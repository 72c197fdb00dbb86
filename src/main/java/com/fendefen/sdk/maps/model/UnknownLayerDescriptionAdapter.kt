package com.fendefen.sdk.maps.model

import L7.G_2
import L7.K_2
import L7.t_2
import L7.y_2

import N7.b_2

/**
 * Only reads, since f always throws. Decoding goes through a K_2 instance built here, not a shared
 * one.
 */
internal class UnknownLayerDescriptionAdapter : t_2<Any>() {

    private val delegate: t_2<UnknownLayerDescription> = K_2(K_2.a_2()).b(
        UnknownLayerDescription::class.java,
        b_2.a
    )

    override fun a(reader: y_2): UnknownLayerDescription? {
        return delegate.a(reader)
    }

    override fun f(writer: G_2, value: Any?) {
        throw RuntimeException("Not implemented as not needed")
    }
}
