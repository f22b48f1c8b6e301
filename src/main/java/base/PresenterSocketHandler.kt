package base

import app.ads.RewardViewWrapper

/** Hands a TV screen's lifecycle to its presenter, as RewardViewWrapper does for the phone screens. */
typealias PresenterSocketHandler = RewardViewWrapper
