/*
 * Single-method search source returning documents for a query and a requested count num, so a
 * lambda can serve as an indexer.
 */
package com.github.selvaren.qa_sorting.document;

import java.util.List;

@FunctionalInterface
public interface IIndexer<T extends IDocument> {
    List<T> getDocuments(String query, int num);
}
