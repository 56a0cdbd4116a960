/*
 * Edge exposing its two endpoint nodes, named A and B.
 */
package com.github.selvaren.qa_sorting.adt.graph;

public interface Edge<NodeType> {
    NodeType getNodeA();
    NodeType getNodeB();
}
