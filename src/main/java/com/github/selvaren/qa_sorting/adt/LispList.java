/*
 * Read-only cons-list view: an emptiness test, car for the head and cdr for the remaining list.
 */
package com.github.selvaren.qa_sorting.adt;

public interface LispList<T> {
    boolean isEmpty();
    T car();
    LispList<T> cdr();
}
