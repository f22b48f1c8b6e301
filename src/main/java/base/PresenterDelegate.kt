package base

/** A presenter that follows its screen's lifecycle. */
typealias PresenterDelegate = app.ads.RewardViewWrapper
