/*
 * Contract for producing DOT text from a graph and rendering it as PNG, JPG or GIF.
 */
package com.github.selvaren.graphlib.graphviz

import com.github.selvaren.graphlib.KotGraph

interface GraphFormatter<N, E> {
    enum class Type(val suffix: String) {
        PNG("png"), JPG("jpg"), GIF("gif")
    }

    fun toDot(graph: KotGraph<N, E>): String
    fun save(graph: KotGraph<N, E>, type: Type, filename: String)
}
