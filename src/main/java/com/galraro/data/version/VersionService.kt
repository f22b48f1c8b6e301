package com.galraro.data.version

import Cc.f_2
import Cc.t_2
import Ya.k_2
import com.galraro.data.version.model.VersionInfo

interface VersionService {
  /**
   * The id is sent under the name ApplicationID; VersionManager supplies config.applicationId.
   */
  @f_2("application/checkversion")
  fun checkVersion(@t_2("ApplicationID") id: Int): k_2<VersionInfo>
}
