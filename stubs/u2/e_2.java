/* Stand-in for the ad SDK's ad request and its builder a_2. */
package u2;

public final class e_2 {
    public static final class a_2 {
        public e_2 c() {
            return new e_2();
        }
    }
}
