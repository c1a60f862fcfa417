package com.norreza.app.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MoneySerializer : KSerializer<Money> {
    /**
     * Encoded as formatted text such as "1,234.56", not the raw Long.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Money", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Money {
        // Blank text decodes as zero instead of failing.
        return decoder.decodeString().toMoneyOrNull() ?: Money.Zero
    }

    override fun serialize(encoder: Encoder, value: Money) {
        // Only two decimals are written, so decoding can lose the last two stored digits.
        encoder.encodeString(value.formatAsString())
    }
}
