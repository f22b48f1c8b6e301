package visit

// Visits the indices of a node one by one (app.dispatch3.MultiModeDispatcher writes them as "1, 2, 3").
interface IndexVisitor {
    fun visitIndex(node: Visitable, index: Int)
}
