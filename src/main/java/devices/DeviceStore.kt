package devices

/** This device, under the TV player's name. */
typealias DeviceStore = com.galraro.data.device.DeviceRepository
