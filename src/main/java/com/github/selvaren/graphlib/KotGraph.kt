/*
 * Read-only view of a graph that exposes its nodes and edges, the neighbours of each node, and the
 * edges running from one node to another.
 */
package com.github.selvaren.graphlib

interface KotGraph<N, E> {

    fun getNodes(): Set<KotNode<N, E>>

    fun getEdges(): Set<KotEdge<N, E>>

    fun getIns(node: KotNode<N, E>): Set<KotNode<N, E>>

    fun getOuts(node: KotNode<N, E>): Set<KotNode<N, E>>

    fun getEdges(nodeA: KotNode<N, E>, nodeB: KotNode<N, E>): Set<KotEdge<N, E>>

}
