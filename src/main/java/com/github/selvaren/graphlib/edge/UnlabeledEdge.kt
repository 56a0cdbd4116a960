/*
 * Edge whose label is always Unit; equality compares only the labels of the two endpoint nodes, so
 * graph and id play no part.
 */
package com.github.selvaren.graphlib.edge

import com.github.selvaren.graphlib.KotEdge
import com.github.selvaren.graphlib.KotGraph
import com.github.selvaren.graphlib.KotNode

class UnlabeledEdge<N>(
        nodeA: KotNode<N, Unit>,
        nodeB: KotNode<N, Unit>,
        graph: KotGraph<N, Unit>,
        id: Int) : KotEdge<N, Unit>(nodeA, nodeB, Unit, graph, id) {
    override fun equals(other: Any?): Boolean {
        if (other !is UnlabeledEdge<*>) {
            return false
        }

        return nodeA.label == other.nodeA.label
                && nodeB.label == other.nodeB.label
    }

    override fun hashCode(): Int {
        // Because XOR ignores order, swapping the endpoints gives the same hash.
        return nodeA.hashCode() xor nodeB.hashCode()
    }
}
