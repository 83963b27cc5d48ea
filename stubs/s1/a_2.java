/* Stand-in for the AppBrain-style ad id. */
package s1;

public enum a_2 {
    p
}
