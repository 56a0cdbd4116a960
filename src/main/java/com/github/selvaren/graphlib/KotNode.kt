/*
 * Base type for a labelled node that forwards every neighbour and edge query to its owning graph,
 * so nothing is cached here.
 */
package com.github.selvaren.graphlib

abstract class KotNode<N, E>(
        val label: N,
        val graph: KotGraph<N, E>,
        val id: Int
) {
    val inNodes: Set<KotNode<N, E>>
        get() = graph.getIns(this)

    val outNodes: Set<KotNode<N, E>>
        get() = graph.getOuts(this)

    /**
     * Looks up the edges running from inNode into this node.
     */
    fun getInNode(inNode: KotNode<N, E>) = graph.getEdges(inNode, this)

    fun getOutNode(outNode: KotNode<N, E>) = graph.getEdges(this, outNode)
}
