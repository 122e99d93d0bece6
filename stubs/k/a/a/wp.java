package k.a.a;

/** Stand-in (events SDK, see c.u.a): the SDK's error. */
public class wp extends Exception {
    public wp(String message) {
        super(message);
    }
}
