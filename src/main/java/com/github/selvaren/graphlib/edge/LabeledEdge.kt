/*
 * Edge with a label of type E; two edges are equal when their endpoints' labels and their own
 * labels match, whatever their graph or id.
 */
package com.github.selvaren.graphlib.edge

import com.github.selvaren.graphlib.KotEdge
import com.github.selvaren.graphlib.KotGraph
import com.github.selvaren.graphlib.KotNode

class LabeledEdge<N, E : Any>(
        nodeA: KotNode<N, E>,
        nodeB: KotNode<N, E>,
        label: E,
        graph: KotGraph<N, E>,
        id: Int) : KotEdge<N, E>(nodeA, nodeB, label, graph, id) {
    override fun equals(other: Any?): Boolean {
        if (other !is LabeledEdge<*, *>) {
            return false
        }

        return nodeA.label == other.nodeA.label
                && nodeB.label == other.nodeB.label
                && label == other.label
    }

    override fun hashCode(): Int {
        // XOR ignores order, so an edge from a to b and one from b to a with the same label hash
        // alike.
        return nodeA.hashCode() xor nodeB.hashCode() xor label.hashCode()
    }
}
