package k.a.a;

/** Stand-in (events SDK, see c.u.a): the settings client. */
public interface pp {
}
