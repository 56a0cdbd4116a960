/**
 * Prints true, since a* matches the whole string a with one repetition.
 */
System.out.println("a".matches("a*"));
***********
