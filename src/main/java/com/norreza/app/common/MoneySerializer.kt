package com.norreza.app.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MoneySerializer : KSerializer<Money> {
    /**
     * Encoded as formatted text with all four decimals, such as "1,234.5678", not the raw Long.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Money", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Money {
        // Blank text decodes as zero instead of failing.
        return decoder.decodeString().toMoneyOrNull() ?: Money.Zero
    }

    override fun serialize(encoder: Encoder, value: Money) {
        // The two decimals that formatting drops are appended, so decoding gives back the same value.
        encoder.encodeString(value.formatAsString() + (value.fraction % Money.displayFractionDivision).toString()
            .padStart(Money.fractionLength - Money.displayFractionLength, '0'))
    }
}
