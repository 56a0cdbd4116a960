/*
 * Work queue used for repeated processing: push adds an element only if it is not already waiting,
 * and pop takes the oldest one. A set mirrors the queue's contents so membership checks don't scan
 * the queue, which means every insert or removal must update both collections.
 */
package com.github.selvaren.qa_sorting.adt;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * FIFO queue that holds each element at most once at a time.
 */
public class WorkingList<E> {

    private Queue<E> queue = new LinkedList<>();
    private Set<E> belong = new HashSet<>();

    public boolean push(E elm) {
        if (belong.contains(elm)) {
            return false;
        } else {
            queue.add(elm);
            belong.add(elm);
            return true;
        }
    }

    public E pop() {
        // On an empty queue, poll gives null and removing null from the set changes nothing, so
        // pop returns null.
        E e = queue.poll();
        belong.remove(e);
        return e;
    }

    public void clear() {
        queue.clear();
        belong.clear();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void pushAll(Iterable<E> ite) {
        // Duplicates in the iterable, or elements already queued, are silently dropped by push.
        ite.forEach(this::push);
    }

}
