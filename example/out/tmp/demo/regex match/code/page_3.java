/**
 * Finds the first digit run in "abc 123" and prints its group 1, which is 123.
 */
public class RegexMatch {
    public static void main(String[] args) {
        Matcher m = Pattern.compile("(\\d+)").matcher("abc 123");
        if (m.find()) {
            System.out.println(m.group(1));
        }
    }
}
***********
