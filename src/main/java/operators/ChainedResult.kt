package operators

/** A source chained to the next one through a function (FlatMapObservable: kind 0 flatMap, 2 onErrorResumeNext). */
typealias ChainedResult = app.single.zip.FlatMapObservable
