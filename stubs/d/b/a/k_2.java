package d.b.a;

import java.util.concurrent.Executor;

/** Stand-in (events SDK, see c.u.a): b runs a task on the calling thread. */
public class k_2 {
    public static final Executor b = Runnable::run;
}
