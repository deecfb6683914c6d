/*
 * Holds two strings set once in the constructor and read only through getters. The empty-string
 * defaults are always overwritten, so null arguments come back as null from the getters.
 */
package unnamed;

public class StringPair {
    private String first = "";
    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return second;
    }

    public String getFirst() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return first;
    }
}
