/*
 * Names each node n plus its id, so id 7 becomes n7, and labels it with its quote-escaped label.
 */
package com.github.selvaren.graphlib.graphviz

import com.github.selvaren.graphlib.KotNode

class BasicNodeFormatter<N, E> : NodeFormatter<N, E> {
    override fun getNodeAttr(node: KotNode<N, E>): String {
        return "label = \"" + node.label.toString().replace("\"", "\\\"") + "\""
    }

    override fun getNodeName(node: KotNode<N, E>): String {
        return "n" + node.id
    }
}
