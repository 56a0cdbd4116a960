/*
 * Renders a directed edge as a DOT statement, naming its two ends through the node formatter it
 * was given.
 */
package com.github.selvaren.graphlib.graphviz

import com.github.selvaren.graphlib.KotEdge

class BasicDirectedEdgeFormatter<N, E>(val nodeFormatter: BasicNodeFormatter<N, E>, val showLabel: Boolean = true) : EdgeFormatter<N, E> {
    override fun getEdgeAttr(edge: KotEdge<N, E>): String {
        // Double quotes are backslash-escaped so the label stays one quoted string; with showLabel
        // false the brackets stay empty, as in n1->n2[];
        return if (showLabel) "label = \"" + edge.label.toString().replace("\"", "\\\"") + "\"" else ""
    }

    override fun getEdgeName(edge: KotEdge<N, E>): String {
        return nodeFormatter.getNodeName(edge.nodeA) + "->" + nodeFormatter.getNodeName(edge.nodeB)
    }
}
