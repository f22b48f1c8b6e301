package com.galraro.data.playlist.model

enum class AddProductType {
  SONG,
  VIDEO,
  ALBUM,
  DRANERA_RADIO,
  DRANERA_RADIO_INSERT,
  DRANERA_RADIO_INSERT_NON_EXPLICIT
  ;

  /**
   * Both insert variants also count as dranera radio, so isDraneraRadioInsert implies
   * isDraneraRadio.
   */
  fun isDraneraRadio(): Boolean {
    return this == DRANERA_RADIO || this == DRANERA_RADIO_INSERT || this == DRANERA_RADIO_INSERT_NON_EXPLICIT
  }

  fun isDraneraRadioInsert(): Boolean {
    return this == DRANERA_RADIO_INSERT || this == DRANERA_RADIO_INSERT_NON_EXPLICIT
  }
}
