package usecase

/**
 * A facade that a presenter is built with: a holder of the repositories its screen reads (for
 * example RewardRepositoryProvider for the rewards inbox). The presenter casts it to the holder.
 */
interface Factory
