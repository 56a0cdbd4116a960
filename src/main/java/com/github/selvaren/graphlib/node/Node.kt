/*
 * Concrete graph node whose hash comes solely from its label; a null label makes hashCode throw.
 */
package com.github.selvaren.graphlib.node

import com.github.selvaren.graphlib.KotGraph
import com.github.selvaren.graphlib.KotNode

class Node<N, E>(label: N, graph: KotGraph<N, E>, id: Int) : KotNode<N, E>(label, graph, id) {
    override fun hashCode(): Int {
        return label!!.hashCode()
    }
}
