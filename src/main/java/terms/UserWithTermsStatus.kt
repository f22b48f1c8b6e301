package terms

/** A terms check's result (its status and the pending terms' link): TermsStatus2, under the name the landing callbacks use. */
typealias UserWithTermsStatus = TermsStatus2
