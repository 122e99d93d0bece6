package k.a.a;

/** Stand-in (events SDK, see c.u.a): a subscriber's result callback. */
public interface mc<T> {
    void b(T response);

    void a(wp error);
}
