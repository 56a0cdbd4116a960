/*
 * Defines how an edge becomes one tab-indented DOT line; implementers supply only the name and
 * attribute text.
 */
package com.github.selvaren.graphlib.graphviz

import com.github.selvaren.graphlib.KotEdge

interface EdgeFormatter<N, E> {
    fun getEdgeAttr(edge: KotEdge<N, E>): String
    fun getEdgeName(edge: KotEdge<N, E>): String
    fun convert(edge: KotEdge<N, E>): String {
        return "\t" + getEdgeName(edge) + "[" + getEdgeAttr(edge) + "];"
    }
}
