/*
 * Directed graph whose edges carry no label: outs maps each source node to its set of targets, so
 * one ordered pair holds at most one edge, and nodes and edges take their list size at insertion
 * as id. Incoming neighbours are found by scanning outs, outgoing ones by direct lookup.
 */
package com.github.selvaren.graphlib.graph

import com.github.selvaren.graphlib.KotEdge
import com.github.selvaren.graphlib.KotGraph
import com.github.selvaren.graphlib.KotNode
import com.github.selvaren.graphlib.edge.UnlabeledEdge
import com.github.selvaren.graphlib.node.Node
import com.google.common.collect.HashMultimap

class DirectedNodeGraph<N> : KotGraph<N, Unit> {
    private val nodes = arrayListOf<KotNode<N, Unit>>()

    private val edges = ArrayList<KotEdge<N, Unit>>()

    private val outs = HashMultimap.create<KotNode<N, Unit>, KotNode<N, Unit>>()

    fun addNode(label: N): KotNode<N, Unit> {
        return Node(label, this, nodes.size).also {
            nodes.add(it)
        }
    }

    fun addEdge(nodeA: KotNode<N, Unit>, nodeB: KotNode<N, Unit>): KotEdge<N, Unit> {
        // A false put means this ordered pair is already linked, so the stored edge is looked up
        // and returned.
        return if (outs.put(nodeA, nodeB)) {
            UnlabeledEdge(nodeA, nodeB, this, edges.size).also {
                edges.add(it)
            }
        } else {
            println("duplicated edge ${nodeA.label} -> ${nodeB.label}")
            edges.find { it.nodeA == nodeA && it.nodeB == nodeB }!!
        }

    }

    override fun getNodes(): Set<KotNode<N, Unit>> {
        return nodes.toSet()
    }

    override fun getEdges(): Set<KotEdge<N, Unit>> {
        return edges.toSet()
    }

    override fun getIns(node: KotNode<N, Unit>): Set<KotNode<N, Unit>> {
        return outs.entries().filter { it.value == node }.map { it.key }.toSet()
    }

    override fun getOuts(node: KotNode<N, Unit>): Set<KotNode<N, Unit>> {
        // Guava's get returns a view backed by outs, so edges added later from this node show up
        // in the returned set.
        return outs.get(node)
    }

    override fun getEdges(nodeA: KotNode<N, Unit>, nodeB: KotNode<N, Unit>): Set<KotEdge<N, Unit>> {
        return edges.filter { it.nodeA == nodeA && it.nodeB == nodeB }.toSet()
    }

}
