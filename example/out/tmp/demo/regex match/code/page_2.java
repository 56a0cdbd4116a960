// a run of a, then b
Pattern p = Pattern.compile("a*b");
Matcher m = p.matcher("aaab");
/**
 * matches covers the whole input, so "aaab" fits and prints true.
 */
System.out.println(m.matches());
***********
