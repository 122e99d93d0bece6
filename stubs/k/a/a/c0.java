package k.a.a;

/** Stand-in (events SDK, see c.u.a): switches one setting of the client on. */
public class c0 implements sc.Step {
    private final sc client;
    private final String setting;

    public c0(sc client, String setting) {
        this.client = client;
        this.setting = setting;
    }

    @Override
    public sc.Task run(sc.Task previous) {
        client.active.add(setting);
        return previous;
    }
}
