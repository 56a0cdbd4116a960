package com.github.selvaren.so_sorting.utils;

import com.github.javaparser.ParseProblemException;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.stmt.BlockStmt;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ParseUtil {

    /**
     * The ways a snippet is read, in order: a whole Java file, the members of a class, the statements
     * of one method.
     */
    private static final String[] FORMS = {"%s", "class Snippet { %s }", "class Snippet { void snippet() { %s } }"};

    /**
     * Returns the body block of each method in the snippet as source text, in source order.
     */
    public static List<String> getMethodBodys(String snippet) {
        // JavaParser prints the block, so spacing can differ from the snippet.
        return getMethodBlocks(snippet).stream().map(BlockStmt::toString).collect(Collectors.toList());
    }

    /**
     * Returns the body block of each method in the snippet, in source order, from the first form that
     * parses and holds a method with a body; empty when no form does.
     */
    public static List<BlockStmt> getMethodBlocks(String snippet) {
        // A whole file is tried first, so a snippet that already is a class is not wrapped again.
        for (String form : FORMS) {
            try {
                // The snippet is a format argument, so a '%' inside it is not read as a format
                // sign.
                List<BlockStmt> bodies = StaticJavaParser.parse(String.format(form, snippet))
                        .findAll(MethodDeclaration.class).stream()
                        .map(MethodDeclaration::getBody)
                        .flatMap(Optional::stream)
                        .collect(Collectors.toList());
                // A form can parse yet hold no body, e.g. "Pattern p = ...;" reads as a field
                // among members; then the statement form is tried.
                if (!bodies.isEmpty()) {
                    return bodies;
                }
            } catch (ParseProblemException e) {
                // try the next form
            }
        }
        // Only reached when no form parses with a method body.
        return List.of();
    }
}
