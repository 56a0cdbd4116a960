package com.github.selvaren.so_sorting.api;

import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.selvaren.qa_sorting.document.IDocument;
import com.github.selvaren.so_sorting.utils.ParseUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class QASorting {

    /**
     * Ranks the documents by how much their code agrees with the others': a document scores, for
     * each distinct method name its codes call, the number of other documents calling it too.
     * Highest score first; equal scores keep the given order. The given list is left as it is.
     */
    public static <T extends IDocument> List<T> sort(List<T> documents) {
        // Each document's calls are gathered once, then compared pairwise below.
        List<Set<String>> calls = documents.stream().map(QASorting::calledMethods).collect(Collectors.toList());
        int[] scores = new int[documents.size()];
        for (int i = 0; i < scores.length; i++) {
            for (String name : calls.get(i)) {
                // j != i keeps a document from scoring on its own calls. Example: A calls {f, g},
                // B {f}, C {f, g}; A scores 2 for f plus 1 for g, so 3.
                for (int j = 0; j < scores.length; j++) {
                    if (j != i && calls.get(j).contains(name)) {
                        scores[i]++;
                    }
                }
            }
        }
        // The stream sort is stable, so ties stay in the given order.
        return IntStream.range(0, scores.length).boxed()
                .sorted(Comparator.comparingInt(i -> -scores[i]))
                .map(documents::get)
                .collect(Collectors.toList());
    }

    /**
     * Names go into a set, so each counts once per document however often it is called; codes that
     * yield no method body add nothing.
     */
    private static Set<String> calledMethods(IDocument document) {
        return document.getCodes().stream()
                .flatMap(code -> ParseUtil.getMethodBlocks(code).stream())
                .flatMap(body -> body.findAll(MethodCallExpr.class).stream())
                .map(MethodCallExpr::getNameAsString)
                .collect(Collectors.toSet());
    }
}
