package k.a.a;

/** Stand-in (events SDK, see c.u.a): completion callback, a() on failure, b() on success. */
public interface fd {
    void a(wp error);

    void b();
}
