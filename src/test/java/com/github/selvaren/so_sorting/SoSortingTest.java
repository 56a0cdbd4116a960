/*
 * Tests the string queue, snippet parsing, answer ranking, page JSON, and the runner that loads
 * sample pages and writes re-ranked URLs. A one-time setup copies the sample tree under out/tmp
 * and adds one more query, and the loading and runner tests read those files. The runner test
 * reads a file under out/google_result that its own main call writes.
 */
package com.github.selvaren.so_sorting;

import com.github.selvaren.qa_sorting.adt.WorkingList;
import com.github.selvaren.so_sorting.api.QASorting;
import com.github.selvaren.so_sorting.document.webpage.WebPage;
import com.github.selvaren.so_sorting.document.webpage.WebPageRunner;
import com.github.selvaren.so_sorting.utils.ParseUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SoSortingTest {
    private static final String QUERY = "regex match";

    /**
     * Copies the README's sample input into the working directory, and adds a query whose code
     * file is missing.
     */
    @BeforeAll
    static void copySample() throws Exception {
        Path sample = Paths.get(System.getProperty("basedir", "."), "example", "out", "tmp");
        Path tmp = Paths.get("out", "tmp");
        // Files.walk lists a directory before its entries, so each target folder exists before
        // files are copied into it.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path from : files.collect(Collectors.toList())) {
                // The relative path is resolved as a string, so it lands under out/tmp with the
                // same layout.
                Path to = tmp.resolve(sample.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    // Existing copies are overwritten, so repeated runs start from the current
                    // sample.
                    Files.copy(from, to, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path missing = Files.createDirectories(tmp.resolve("demo/missing"));
        Files.writeString(missing.resolve("0URLList.txt"), "https://example.org/gone\n");
        // The log names gone_1.java, but no such file is written, so loading this query must give
        // one page with no codes.
        Files.writeString(missing.resolve("log.txt"), "0URLList.txt\ngone_1.java\n");
    }

    @Test
    void workingListIsFifoAndHoldsEachElementOnce() {
        WorkingList<String> list = new WorkingList<>();
        assertTrue(list.isEmpty());
        assertNull(list.pop());
        // Pushing an element that is still queued returns false and adds nothing.
        assertTrue(list.push("a"));
        assertFalse(list.push("a"));
        // a is still queued, so pushAll adds only b and c behind it, and the queue reads a, b, c.
        list.pushAll(List.of("b", "a", "c"));
        assertEquals("a", list.pop());
        assertTrue(list.push("a"));
        assertEquals(List.of("b", "c", "a"), List.of(list.pop(), list.pop(), list.pop()));
        assertTrue(list.isEmpty());
        list.pushAll(List.of("d"));
        list.clear();
        assertTrue(list.isEmpty());
        assertTrue(list.push("d"));
    }

    @Test
    void parseUtilReadsFileMembersOrStatements() {
        // A full class parses in the first form, giving one body per method.
        assertEquals(2, ParseUtil.getMethodBodys("class X { void a() { f(); } void b() { g(); } }").size());
        assertTrue(ParseUtil.getMethodBodys("class X { void a() { f(); } void b() { g(); } }").get(0).contains("f()"));
        assertEquals(1, ParseUtil.getMethodBodys("int f() { return 1; }").size());
        // Bare statements parse only in the third form, all in one wrapped body.
        List<String> statements = ParseUtil.getMethodBodys("Pattern p = Pattern.compile(\"a\"); Matcher m = p.matcher(s);");
        assertEquals(1, statements.size());
        assertTrue(statements.get(0).contains("Pattern.compile") && statements.get(0).contains("p.matcher(s)"));
        assertEquals(List.of(), ParseUtil.getMethodBodys("not java {"));
    }

    @Test
    void sortRanksByAgreementAndKeepsTies() {
        // A bare block parses as an initializer in the second form but holds no method, so it is
        // read in the third form.
        WebPage p1 = new WebPage("1", List.of("{ System.out.println(x); }"));
        WebPage p2 = new WebPage("2", List.of("{ Pattern p = Pattern.compile(r); System.out.println(p.matcher(s)); }"));
        WebPage p3 = new WebPage("3", List.of("{ Matcher m = Pattern.compile(r).matcher(s); }",
                "{ if (m.find()) System.out.println(m.group()); }"));
        WebPage p4 = new WebPage("4", List.of("not java { println(x);"));
        List<WebPage> given = new ArrayList<>(List.of(p1, p2, p3, p4));
        // p1 calls println, which two others call, so it scores 2; p2 scores 1 for compile, 2 for
        // println and 1 for matcher, so 4; p3 also scores 4; p4 parses in no form and scores 0. p2
        // and p3 tie and keep their given order.
        assertEquals(List.of(p2, p3, p1, p4), QASorting.sort(given));
        // Sorting returns a new list and leaves the argument in place.
        assertEquals(List.of(p1, p2, p3, p4), given);
    }

    @Test
    void pageJsonHoldsUrlAndCodes() {
        JSONObject json = new WebPage("https://example.org", List.of("{ f(); }")).toJson();
        assertEquals("{\"codes\":[\"{ f(); }\"],\"url\":\"https://example.org\"}", json.toString());
    }

    @Test
    void loadQueryReadsPagesInLogOrder() throws Exception {
        assertEquals("https://example.org/answers/4", WebPageRunner.loadUrls("demo", QUERY)[3]);
        List<WebPage> pages = WebPageRunner.loadQuery("demo", QUERY);
        assertEquals(List.of("https://example.org/answers/1", "https://example.org/answers/2",
                "https://example.org/answers/3", "https://example.org/answers/4"),
                pages.stream().map(WebPage::getUrl).collect(Collectors.toList()));
        assertEquals(1, pages.get(1).getCodes().size());
        assertTrue(pages.get(1).getCodes().get(0).contains("p.matcher(\"aaab\")"));
        List<WebPage> missing = WebPageRunner.loadQuery("demo", "missing");
        assertEquals(1, missing.size());
        assertEquals("https://example.org/gone", missing.get(0).getUrl());
        assertEquals(List.of(), missing.get(0).getCodes());
    }

    @Test
    void runnerWritesReRankedUrls() throws Exception {
        WebPageRunner.main(new String[0]);
        // Under QASorting's rule the four sample pages score 3, 5, 4 and 0, which gives this
        // order.
        assertEquals(List.of("https://example.org/answers/2", "https://example.org/answers/3",
                "https://example.org/answers/1", "https://example.org/answers/4"),
                Files.readAllLines(new File("out/google_result/demo/" + QUERY).toPath()));
    }
}
