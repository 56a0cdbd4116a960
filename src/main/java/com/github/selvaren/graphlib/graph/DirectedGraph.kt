/*
 * Directed graph with labeled edges: nodes and edges sit in lists, and each new element takes the
 * list's size at insertion as its id, while outs maps each source to (target, label) pairs for
 * neighbour queries. One node pair may hold several edges with distinct labels.
 */
package com.github.selvaren.graphlib.graph

import com.github.selvaren.graphlib.KotEdge
import com.github.selvaren.graphlib.KotGraph
import com.github.selvaren.graphlib.KotNode
import com.github.selvaren.graphlib.edge.LabeledEdge
import com.github.selvaren.graphlib.node.Node
import com.google.common.collect.HashMultimap

class DirectedGraph<N : Any, E : Any> : KotGraph<N, E> {
    private val nodes = arrayListOf<KotNode<N, E>>()
    private val edges = arrayListOf<KotEdge<N, E>>()

    private val outs = HashMultimap.create<KotNode<N, E>, Pair<KotNode<N, E>, E>>()

    fun addNode(label: N): KotNode<N, E> {
        return Node(label, this, nodes.size).also {
            nodes.add(it)
        }
    }

    fun addEdge(nodeA: KotNode<N, E>, nodeB: KotNode<N, E>, label: E): KotEdge<N, E> {
        // put returns false when this source already holds the same (target, label) pair; then the
        // edge made earlier is returned instead of a new one, so adding a to b with label x twice
        // yields one edge.
        return if (outs.put(nodeA, Pair(nodeB, label))) {
            LabeledEdge(nodeA, nodeB, label, this, edges.size).also {
                edges.add(it)
            }
        } else {
            println("duplicated edge ${nodeA.label} -> ${nodeB.label}")
            edges.find { it.nodeA == nodeA && it.nodeB == nodeB && it.label == label }!!
        }
    }

    override fun getNodes(): Set<KotNode<N, E>> {
        return nodes.toSet()
    }

    override fun getEdges(): Set<KotEdge<N, E>> {
        return edges.toSet()
    }

    override fun getIns(node: KotNode<N, E>): Set<KotNode<N, E>> {
        // Scans every entry of outs, so the cost grows with the edge count.
        return outs.entries().filter { it.value.first == node }.map { it.key }.toSet()
    }

    override fun getOuts(node: KotNode<N, E>): Set<KotNode<N, E>> {
        return outs.get(node).map { it.first }.toSet()
    }

    override fun getEdges(nodeA: KotNode<N, E>, nodeB: KotNode<N, E>): Set<KotEdge<N, E>> {
        return edges.filter { it.nodeA == nodeA && it.nodeB == nodeB }.toSet()
    }
}
