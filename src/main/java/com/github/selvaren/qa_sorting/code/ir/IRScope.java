/*
 * Container that accepts IR statements one at a time through addStatement.
 */
package com.github.selvaren.qa_sorting.code.ir;

import com.github.selvaren.qa_sorting.code.ir.statement.IRAbstractStatement;

public interface IRScope {
    void addStatement(IRAbstractStatement statement);
}
