/*
 * Defines how a node becomes one DOT line: a tab, the name, then the attributes in brackets, e.g.
 * n3[label = "x"];
 */
package com.github.selvaren.graphlib.graphviz

import com.github.selvaren.graphlib.KotNode

interface NodeFormatter<N, E> {
    fun getNodeAttr(node: KotNode<N, E>): String
    fun getNodeName(node: KotNode<N, E>): String
    fun convert(node: KotNode<N, E>): String {
        return "\t" + getNodeName(node) + "[" + getNodeAttr(node) + "];"
    }
}
