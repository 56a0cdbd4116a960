package com.github.selvaren.qa_sorting.code.ir.statement;

/**
 * A statement that an IRScope holds.
 */
public abstract class IRAbstractStatement {
}
