/*
 * Demo entry point that builds a three-node directed graph, prints its DOT text and saves a PNG
 * image of it.
 */
package com.github.selvaren.graphlib

import com.github.selvaren.graphlib.graph.DirectedGraph
import com.github.selvaren.graphlib.graphviz.BasicDirectedEdgeFormatter
import com.github.selvaren.graphlib.graphviz.BasicGraphFormatter
import com.github.selvaren.graphlib.graphviz.BasicNodeFormatter
import com.github.selvaren.graphlib.graphviz.GraphFormatter

fun main(args: Array<String>) {

    val nodeFormatter = BasicNodeFormatter<String, String>()
    // The edge formatter reuses the node formatter, and both are then handed to the graph
    // formatter.
    val edgeFormatter = BasicDirectedEdgeFormatter<String, String>(nodeFormatter, true)
    val graphFormatter = BasicGraphFormatter<String, String>(nodeFormatter, edgeFormatter)

    val g1 = DirectedGraph<String, String>()

    val nodeA = g1.addNode("a")
    val nodeB = g1.addNode("b")
    val nodeC = g1.addNode("c")

    // Adds the edges a→b, a→c and c→b, labelled f1 to f3.
    g1.addEdge(nodeA, nodeB, "f1")
    g1.addEdge(nodeA, nodeC, "f2")
    g1.addEdge(nodeC, nodeB, "f3")

    val dot = graphFormatter.toDot(g1)
    println(dot)

    // The output path is relative to the working directory.
    graphFormatter.save(g1, GraphFormatter.Type.PNG, "out/test.png")

}
