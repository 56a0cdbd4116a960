/*
 * Batch job that rebuilds search-result pages from files under out/tmp/<project>/<query>, ranks
 * them and writes out the ranked URLs. runAll walks every project and query directory. loadQuery
 * reads the code file names from log.txt and pairs each one with a URL from loadUrls, and
 * loadWebPage splits that file into snippets and extracts method bodies. QASorting.sort then
 * orders the pages, and each query gets an output file listing one URL per line.
 */
package com.github.selvaren.so_sorting.document.webpage;

import com.github.selvaren.so_sorting.api.QASorting;
import com.github.selvaren.so_sorting.utils.ParseUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebPageRunner {
    private static Logger logger = LoggerFactory.getLogger(WebPageRunner.class);

    public static List<WebPage> loadQuery(String project, String query) throws FileNotFoundException {
        File logFile = new File("out/tmp/" + project + "/" + query + "/log.txt");
        //load the url of code
        String[] urls = loadUrls(project, query);

        List<WebPage> results = new ArrayList<>();

        try (Scanner logReader = new Scanner(logFile)) {

            while (logReader.hasNextLine()) {
                String codePath = logReader.nextLine();
                // Entries starting with '0' are not treated as code files and are skipped.
                if (codePath.startsWith("0")) {
                    continue;
                }
                // The first '_' followed by digits gives the 1-based result number, e.g.
                // 'page_7.txt' yields index 6, the seventh URL. A name without an underscore makes
                // group throw, and an underscore with no digits makes parseInt throw.
                Matcher m = Pattern.compile("_(?<id>\\d*)").matcher(codePath);
                m.find();
                int index = Integer.parseInt(m.group("id")) - 1;
                logger.debug("        {}/50", index+1);
                results.add(loadWebPage(project, query, codePath, urls[index]));
            }
        }
        return results;
    }

    public static String[] loadUrls(String project, String query) throws FileNotFoundException {
        // Room for 50 URLs, matching the '/50' progress count; a longer list overflows the array,
        // and unused slots stay null.
        String[] urls = new String[50];
        int index = 0;
        File dir = new File("out/tmp/" + project + "/" + query);
        // Needs the directory to exist and contain 0URLList.txt; otherwise listFiles returns null
        // or the [0] access throws.
        File urlFile = dir.listFiles(s -> s.getName().equals("0URLList.txt"))[0];
        try (Scanner sc = new Scanner(urlFile)) {
            while (sc.hasNextLine()) {
                urls[index++] = sc.nextLine();
            }
        }
        return urls;
    }

    public static WebPage loadWebPage(String project, String query, String codePath, String url) {
        File codeFile = new File("out/tmp/" + project + "/" + query + "/code/" + codePath);
        List<String> codes = new ArrayList<>();
        try (Scanner codeScanner = new Scanner(codeFile)) {
            String code = "";

            while (codeScanner.hasNextLine()) {
                String line = codeScanner.nextLine();
                // A line of eleven asterisks ends one snippet; text after the last separator is
                // never added.
                if (line.equals("***********")) {
                    codes.add(code);
                    code = "";
                } else {
                    code += line + "\n";
                }
            }
        } catch (FileNotFoundException e) {
            // A missing code file still yields a page, just one with no snippets.
            logger.warn("        {} no code file", url);
        }

        // Each raw snippet can expand to zero or more method bodies, and their order follows the
        // snippet order.
        return new WebPage(url, codes.stream()
                .flatMap(c -> ParseUtil.getMethodBodys(c).stream())
                .collect(Collectors.toList()));
    }

    public static void runAll() throws FileNotFoundException {
        File tmp = new File("out/tmp");
        File google = new File("out/google_result");

        // mkdir creates only this last level, so out must already exist.
        if(!google.exists()) google.mkdir();

        for (File projectDir : tmp.listFiles()) {
            String project = projectDir.getName();
            logger.info("Start processing project {}", project);

            File projectResult = new File(google.getAbsolutePath() + "/" + project);
            // Must exist before the PrintStream below opens a file inside it.
            if (!projectResult.exists()) projectResult.mkdir();

            for (File queryDir : projectDir.listFiles()) {
                String query = queryDir.getName();
                logger.info("    {}", query);

                List<WebPage> webpages = loadQuery(project, query);
                List<WebPage> result = QASorting.sort(webpages);
                // projectResult prints as its absolute path, so the file lands at
                // out/google_result/<project>/<query> and replaces any earlier result.
                try (PrintStream ps = new PrintStream(projectResult + "/" + query)) {
                    result.stream().map(WebPage::getUrl)
                            .forEach(ps::println);
                }
            }
        }
    }

    public static void main(String[] args) throws FileNotFoundException {
        runAll();
    }
}
