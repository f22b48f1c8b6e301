/*
 * Holds a FenriRixRepository as its one public value, with no behavior.
 */
package app.mapping

import com.galraro.data.fenririx.FenriRixRepository

class FenriRixRepoHolder(
    val fenriRixRepository: FenriRixRepository
)
