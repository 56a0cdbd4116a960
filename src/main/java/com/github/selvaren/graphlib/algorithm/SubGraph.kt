/*
 * Searches for a one-to-one mapping of the small graph's nodes onto equally labelled big-graph
 * nodes, where the edge sets between matched pairs compare equal in both directions. The public
 * function seeds a depth-first backtracking search with the first node of the small graph. The
 * helper tries each candidate, records it in a shared bidirectional map, recurses on the remaining
 * nodes and removes the entry if that fails.
 */
package com.github.selvaren.graphlib.algorithm

import com.github.selvaren.graphlib.KotGraph
import com.github.selvaren.graphlib.KotNode
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap

fun <N, E> subGraphJudge(big: KotGraph<N, E>, small: KotGraph<N, E>): Set<KotNode<N, E>>? {
    val smallNodeSet = small.getNodes()
    // An empty small graph matches trivially, which gives an empty set rather than null.
    if (smallNodeSet.isEmpty()) {
        return emptySet()
    }

    val startNode = smallNodeSet.first()
    val nodeMap: BiMap<KotNode<N, E>, KotNode<N, E>> = HashBiMap.create()

    return if (subGraphJudge(big, startNode, smallNodeSet.minus(startNode), nodeMap)) {
        // The keys are the big-graph nodes that were used, while null means no mapping was found.
        nodeMap.keys
    } else {
        null
    }
}

// Backtracking search; nodeMap maps nodes of the big graph to already matched nodes of the small graph.
private fun <N, E> subGraphJudge(
        big: KotGraph<N, E>, current: KotNode<N, E>,
        remain: Set<KotNode<N, E>>, nodeMap: BiMap<KotNode<N, E>, KotNode<N, E>>
): Boolean {

    for (i in big.getNodes()) {
        // Big nodes that are already used are skipped, so the mapping stays one-to-one.
        if (!nodeMap.contains(i) && i.label == current.label) {
            // true when the edges to every already matched out-neighbour agree
            val outAgree = current.outNodes.filter { nodeMap.containsValue(it) }.map { nodeMap.inverse()[it]!! to it }
                    .map { i.getOutNode(it.first) to current.getOutNode(it.second) }
                    .filter { it.first != it.second }.isEmpty()
            if (outAgree) {
                val inAgree = current.inNodes.filter { nodeMap.containsValue(it) }.map { nodeMap.inverse()[it]!! to it }
                        .map { i.getInNode(it.first) to current.getInNode(it.second) }
                        .filter { it.first != it.second }.isEmpty()
                if (inAgree) {
                    nodeMap[i] = current
                    if (remain.isEmpty()) {
                        return true
                    }

                    val next = remain.first()
                    if (subGraphJudge(big, next, remain.minus(next), nodeMap)) {
                        return true
                    }

                    // This choice is undone before the next candidate is tried, because nodeMap is
                    // shared across all recursion levels.
                    nodeMap.remove(i)
                }
            }
        }
    }

    return false
}
