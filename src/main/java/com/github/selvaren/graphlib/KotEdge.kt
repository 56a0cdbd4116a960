/*
 * Base type for a labelled edge joining two nodes of one graph.
 */
package com.github.selvaren.graphlib

abstract class KotEdge<N, E>(
        val nodeA: KotNode<N, E>,
        val nodeB: KotNode<N, E>,
        val label: E,
        val graph: KotGraph<N, E>,
        val id: Int
) {

}
