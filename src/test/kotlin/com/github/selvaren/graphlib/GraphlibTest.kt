/*
 * Tests the graph library: its demo entry point, node and edge bookkeeping in labelled and
 * unlabelled directed graphs, DOT text, image saving and sub-graph matching. One helper redirects
 * standard output into a buffer to check printed text. Another polls for an image file, because
 * saving returns before the file appears.
 */
package com.github.selvaren.graphlib

import com.github.selvaren.graphlib.algorithm.subGraphJudge
import com.github.selvaren.graphlib.graph.DirectedGraph
import com.github.selvaren.graphlib.graph.DirectedNodeGraph
import com.github.selvaren.graphlib.graphviz.BasicDirectedEdgeFormatter
import com.github.selvaren.graphlib.graphviz.BasicGraphFormatter
import com.github.selvaren.graphlib.graphviz.BasicNodeFormatter
import com.github.selvaren.graphlib.graphviz.GraphFormatter
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class GraphlibTest {

    /**
     * Swaps System.out for an auto-flushing buffer and restores it in finally, so a throwing block
     * cannot leave later output captured.
     */
    private fun captureOut(block: () -> Unit): String {
        val original = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try {
            block()
        } finally {
            System.setOut(original)
        }
        return buffer.toString()
    }

    // save does not wait for dot, so the file is waited for.
    private fun awaitFile(file: File): ByteArray {
        // Polls up to 100 times at 100 ms, about ten seconds. Once the file has bytes, it waits
        // 200 ms more so writing can finish.
        for (i in 0 until 100) {
            if (file.length() > 0) {
                Thread.sleep(200)
                return file.readBytes()
            }
            Thread.sleep(100)
        }
        fail<Unit>("$file was not written")
        return ByteArray(0)
    }

    private fun formatter(showLabel: Boolean = true): BasicGraphFormatter<String, String> {
        val nodeFormatter = BasicNodeFormatter<String, String>()
        return BasicGraphFormatter(nodeFormatter, BasicDirectedEdgeFormatter(nodeFormatter, showLabel))
    }

    @Test
    fun demoPrintsDotAndWritesPng() {
        File("out").mkdirs()
        File("out/test.png").delete()
        // main is this package's top-level demo, run here with no arguments.
        val printed = captureOut { main(arrayOf()) }
        assertEquals("digraph G {\n\tn0[label = \"a\"];\n\tn1[label = \"b\"];\n\tn2[label = \"c\"];\n" +
                "\tn0->n1[label = \"f1\"];\n\tn0->n2[label = \"f2\"];\n\tn2->n1[label = \"f3\"];\n}\n", printed)
        val png = awaitFile(File("out/test.png"))
        // Bytes 1 to 3 of any PNG file spell PNG in ASCII.
        assertEquals("PNG", String(png, 1, 3))
    }

    @Test
    fun labelledGraphKeepsIdsDuplicatesAndNeighbours() {
        val g = DirectedGraph<String, String>()
        val a = g.addNode("a")
        val b = g.addNode("b")
        val c = g.addNode("c")
        assertEquals(listOf(0, 1, 2), listOf(a, b, c).map { it.id })
        val ab = g.addEdge(a, b, "x")
        val ac = g.addEdge(a, c, "y")
        var again: KotEdge<String, String>? = null
        // Adding an edge with the same ends and label prints a notice and returns the existing
        // edge.
        assertEquals("duplicated edge a -> b\n", captureOut { again = g.addEdge(a, b, "x") })
        assertSame(ab, again)
        val ab2 = g.addEdge(a, b, "z")
        // A new label between the same ends makes a new edge, and edge ids count from 0 apart from
        // node ids.
        assertEquals(listOf(0, 1, 2), listOf(ab, ac, ab2).map { it.id })
        assertEquals(setOf(a, b, c), g.getNodes())
        assertEquals(setOf(ab, ac, ab2), g.getEdges())
        assertEquals(setOf(ab, ab2), g.getEdges(a, b))
        assertEquals(emptySet<KotEdge<String, String>>(), g.getEdges(b, a))
        assertEquals(setOf(b, c), a.outNodes)
        assertEquals(setOf(a), b.inNodes)
        assertEquals(setOf(a), g.getIns(c))
        assertEquals(setOf(ab, ab2), b.getInNode(a))
        assertEquals(setOf(ac), a.getOutNode(c))
    }

    @Test
    fun unlabelledGraphKeepsOneEdgePerPair() {
        val g = DirectedNodeGraph<String>()
        val a = g.addNode("a")
        val b = g.addNode("b")
        // Without labels only one edge per ordered pair exists, but the reverse pair is a separate
        // edge.
        val ab = g.addEdge(a, b)
        val ba = g.addEdge(b, a)
        var again: KotEdge<String, Unit>? = null
        assertEquals("duplicated edge a -> b\n", captureOut { again = g.addEdge(a, b) })
        assertSame(ab, again)
        assertEquals(listOf(0, 1), listOf(ab, ba).map { it.id })
        assertEquals(setOf(ab, ba), g.getEdges())
        assertEquals(setOf(ab), g.getEdges(a, b))
        assertEquals(setOf(b), a.outNodes)
        assertEquals(setOf(b), a.inNodes)
        assertEquals(setOf(ba), a.getInNode(b))
    }

    @Test
    fun dotEscapesQuotesHidesLabelsAndKeepsEmptyGraphs() {
        val g = DirectedGraph<String, String>()
        val a = g.addNode("say \"hi\"")
        g.addEdge(a, a, "q\"")
        // Quotes in labels are escaped with a backslash, and with showLabel false the edge keeps
        // empty brackets.
        assertEquals("digraph G {\n\tn0[label = \"say \\\"hi\\\"\"];\n\tn0->n0[label = \"q\\\"\"];\n}", formatter().toDot(g))
        assertEquals("digraph G {\n\tn0[label = \"say \\\"hi\\\"\"];\n\tn0->n0[];\n}", formatter(false).toDot(g))
        assertTrue(formatter().toDot(DirectedGraph()).matches(Regex("digraph G \\{\\s*}")))
    }

    @Test
    fun saveWritesEachImageType() {
        val g = DirectedGraph<String, String>()
        g.addNode("a")
        File("out").mkdirs()
        val magic = mapOf(GraphFormatter.Type.PNG to "89504e47", GraphFormatter.Type.JPG to "ffd8ff",
                GraphFormatter.Type.GIF to "47494638")
        for ((type, prefix) in magic) {
            val file = File("out/save." + type.suffix)
            file.delete()
            formatter().save(g, type, file.path)
            val bytes = awaitFile(file)
            // %02x prints a negative byte as two unsigned digits, so 0x89 reads as 89.
            assertTrue(bytes.joinToString("") { "%02x".format(it) }.startsWith(prefix), type.name)
        }
    }

    @Test
    fun subGraphMatchesLabelsAndEdges() {
        val big = DirectedGraph<String, String>()
        val x = big.addNode("x")
        val y1 = big.addNode("y")
        val y2 = big.addNode("y")
        big.addEdge(x, y1, "e")
        big.addEdge(x, y2, "f")

        val small = DirectedGraph<String, String>()
        // An empty pattern yields an empty set, not null.
        assertEquals(emptySet<KotNode<String, String>>(), subGraphJudge(big, small))
        val sx = small.addNode("x")
        val sy = small.addNode("y")
        small.addEdge(sx, sy, "f")
        // Only y2 fits, since the edge to y1 carries label e, not f, and the result holds the
        // matched nodes of the big graph.
        assertEquals(setOf(x, y2), subGraphJudge(big, small))

        val other = DirectedGraph<String, String>()
        other.addEdge(other.addNode("y"), other.addNode("x"), "f")
        // The edge runs the wrong way, so there is no match and null is returned.
        assertNull(subGraphJudge(big, other))
        other.addNode("z")
        // An extra node z with no counterpart still finds no match.
        assertNull(subGraphJudge(big, other))
    }
}
