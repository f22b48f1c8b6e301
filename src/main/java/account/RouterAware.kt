package account

/** The support page in its role of opening the screens its rows lead to (AccountPresenter2's router). */
interface RouterAware
