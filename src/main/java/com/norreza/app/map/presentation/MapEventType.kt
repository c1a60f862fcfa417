/*
 * Defines the three values that a MapEvent's type field can take.
 */
package com.norreza.app.map.presentation

enum class MapEventType { STOP, CAR_ON, SPEED_ALARM }
