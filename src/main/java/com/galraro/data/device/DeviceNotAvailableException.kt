package com.galraro.data.device

/** A call needs the device id while the device is not registered yet. */
class DeviceNotAvailableException : Exception("Device is not available")
