package k.a.a;

/** Stand-in (events SDK, see c.u.a): reports a finished chain to its callback. */
public class g_2 implements sc.Step {
    private final fd callback;

    public g_2(fd callback) {
        this.callback = callback;
    }

    @Override
    public sc.Task run(sc.Task previous) {
        if (previous.error == null) callback.b();
        else callback.a(previous.error);
        return previous;
    }
}
