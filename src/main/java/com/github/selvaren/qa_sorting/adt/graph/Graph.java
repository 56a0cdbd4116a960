/*
 * Graph exposed only as an immutable set of nodes; links are reached through each node.
 */
package com.github.selvaren.qa_sorting.adt.graph;

import com.google.common.collect.ImmutableSet;

public interface Graph {
    ImmutableSet<? extends Node> getNodes();
}
