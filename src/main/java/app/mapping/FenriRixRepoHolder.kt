package app.mapping

import repository.FamilyProfileRepository

/**
 * Only carries the family profile repository; it defines no behaviour.
 */
class FenriRixRepoHolder(
    val fenriRixRepository: FamilyProfileRepository
)
