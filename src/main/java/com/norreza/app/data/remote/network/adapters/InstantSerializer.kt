/*
 * Converts kotlin.time.Instant to and from a single string for kotlinx.serialization: serialize
 * writes the Instant's toString form and deserialize parses it back, so the two must stay inverse.
 */
package com.norreza.app.data.remote.network.adapters

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes an Instant as an ISO-8601 string, such as "2024-05-01T10:15:30Z".
 */
object InstantSerializer : KSerializer<Instant> {
    /**
     * STRING kind tells formats that the value is a primitive string, not a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.norreza.app.Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    /**
     * Instant.parse throws on text it cannot read, so a malformed timestamp fails decoding of the
     * enclosing object.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}
