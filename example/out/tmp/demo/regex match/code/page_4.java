/**
 * True when s begins with a, so "abc" gives true and "ba" gives false.
 */
boolean isMatch(String s) {
    return s.startsWith("a");
}
***********
