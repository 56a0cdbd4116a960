/*
 * Shared settings for the analysis: output locations under out, resolved against the working
 * directory, for cache, code data, scores, rankings and evaluation, plus a fixed list of search
 * query phrases.
 */
package com.github.selvaren.qa_sorting.analyze;

public class Constant {
    public static final String CACHE = "out/cache";
    public static final String CODE_DATA = "out/code_datas";
    public static final String SCORE = "out/score";
    public static final String MINE_RANK = "out/mine_rank";
    public static final String MINE_RANK_BY_RATIO = "out/mine_ratio";
    public static final String SO_RANK = "out/so_rank";
    public static final String EVALUATION = "out/evaluation";

    public static final String[] QUERIES = {"parse json array", "regex match", "create tcp server", "delete directory",
            "poi get cell value", "scanner read file", "object to byte array", "jetty create server"};
}
