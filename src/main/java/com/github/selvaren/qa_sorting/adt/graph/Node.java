/*
 * Graph node giving immutable sets of its successor and predecessor nodes.
 */
package com.github.selvaren.qa_sorting.adt.graph;

import com.google.common.collect.ImmutableSet;

public interface Node {
    ImmutableSet<? extends Node> getNexts();

    ImmutableSet<? extends Node> getPrevs();
}
