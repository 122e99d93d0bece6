package k.a.a;

/** Stand-in (events SDK, see c.u.a): gives the one settings client. */
public class zo {
    private static final zo INSTANCE = new zo();
    private final sc client = new sc();

    public static zo c() {
        return INSTANCE;
    }

    public pp b() {
        return client;
    }
}
