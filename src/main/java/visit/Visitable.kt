package visit

// A node whose indices an IndexVisitor visits.
interface Visitable
