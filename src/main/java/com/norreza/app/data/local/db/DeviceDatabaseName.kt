/*
 * Holds the file name under which the device database is stored.
 */
package com.norreza.app.data.local.db

const val DEVICE_DATABASE_NAME = "payesh_devices.db"
