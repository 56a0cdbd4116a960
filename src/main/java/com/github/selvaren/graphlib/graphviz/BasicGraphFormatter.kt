/*
 * Builds a single digraph of DOT text from a graph and has the dot program render it to a file.
 */
package com.github.selvaren.graphlib.graphviz

import com.github.selvaren.graphlib.KotGraph
import com.google.common.base.Joiner

class BasicGraphFormatter<N, E>(val nodeFormatter: NodeFormatter<N, E>, val edgeFormatter: EdgeFormatter<N, E>) : GraphFormatter<N, E> {

    override fun toDot(graph: KotGraph<N, E>): String {
        // Node lines come first, then edge lines, each from its formatter's convert; an empty
        // graph still gives a valid block with two empty lines inside the braces.
        return StringBuilder().append("digraph G {\n")
                .append(Joiner.on("\n").join(graph.getNodes().map { nodeFormatter.convert(it) })).append("\n")
                .append(Joiner.on("\n").join(graph.getEdges().map { edgeFormatter.convert(it) })).append("\n")
                .append("}")
                .toString()
    }

    override fun save(graph: KotGraph<N, E>, type: GraphFormatter.Type, filename: String) {
        // The dot source is fed through stdin so no shell ever parses labels or the file name
        val cmd = arrayOf("dot", "-T" + type.suffix, "-o", filename)
        val process = Runtime.getRuntime().exec(cmd)
        // Closing the writer through use ends dot's stdin, which lets it see the end of input and
        // write the file.
        process.outputStream.bufferedWriter().use { it.write(this.toDot(graph) + "\n") }
    }
}
